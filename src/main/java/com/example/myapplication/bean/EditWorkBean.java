/*
 * Holds one editable job record as flat public fields, each also reachable through a getter and
 * setter pair that reads or writes the field directly with no conversion or check. A nested
 * FilterInfoDTO carries a fuller snapshot of the same record, and _filterInfo links the two. They
 * share most field names but not all types. Code that copies values between them must convert
 * trade, scale, experience and education, which are int here and String in the nested class, and
 * must not expect job_time on the nested side.
 */
package com.example.myapplication.bean;

public class EditWorkBean {

    /**
     * Starts null and is set only through set_filterInfo or direct assignment. Nothing in this
     * class fills it from the flat fields or keeps the two in step, so changing one copy leaves
     * the other as it was.
     */
    public FilterInfoDTO _filterInfo;
    /**
     * The int fields default to 0 when never set, so 0 cannot be told apart from a value that was
     * never supplied. The String fields default to null instead.
     */
    public int id;
    public String jobid;
    public String age;
    public String amount;
    public String contents;
    public String cityid;
    public String provid;
    /**
     * sex and the other int fields hold numbers whose meaning is not defined in this class, and
     * their setters store whatever int is passed.
     */
    public int sex;
    public String job_post;
    /**
     * Has no counterpart in FilterInfoDTO, so a record built only from the nested snapshot leaves
     * this null.
     */
    public String job_time;
    public String jobs_name;
    /**
     * Stored as int here but as String in FilterInfoDTO.trade. Copying across needs
     * Integer.parseInt one way and String.valueOf the other, and parseInt throws
     * NumberFormatException on null, empty or non-numeric text.
     */
    public int trade;
    /**
     * scale has the same int-versus-String split as trade, with the same conversion when copying.
     */
    public int scale;
    public String email;
    public String lang;
    /**
     * Coordinates are kept as text, not numbers. Any numeric use has to parse them, and a null or
     * malformed value only surfaces at that parse.
     */
    public String lat;
    public String lng;
    public String address;
    public String linkman;
    public String linktel;
    public String marriage;
    /**
     * maxwage and minwage are independent ints, and the setters accept any pair. For example,
     * setMinwage(8000) after setMaxwage(5000) is stored as given, so callers that need minwage <=
     * maxwage must enforce it themselves.
     */
    public int maxwage;
    public int minwage;
    public int salary_type;
    public int emergency;
    /**
     * deadline is a plain int with no conversion here; anything that turns it into a date does so
     * outside this class.
     */
    public int deadline;
    public int is_graduate;
    /**
     * experience and education are ints here but Strings in FilterInfoDTO, so copying them needs
     * the same parse-and-format step as trade.
     */
    public int experience;
    public int education;
    public int isemail;
    public String report;
    public String duty;
    public int islink;
    public String district;
    public String postid;
    public String jobcid;

    /**
     * Returns the linked snapshot by reference, so edits made through the returned object change
     * the one held here.
     */
    public FilterInfoDTO get_filterInfo() {
        return _filterInfo;
    }

    /**
     * Stores the given object itself, not a copy; passing null detaches the snapshot.
     */
    public void set_filterInfo(FilterInfoDTO _filterInfo) {
        this._filterInfo = _filterInfo;
    }

    /**
     * Each getter and setter below reads or writes its same-named public field directly, so direct
     * field access and the accessors behave identically and neither checks values.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJobid() {
        return jobid;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getProvid() {
        return provid;
    }

    public void setProvid(String provid) {
        this.provid = provid;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getJob_post() {
        return job_post;
    }

    public void setJob_post(String job_post) {
        this.job_post = job_post;
    }

    public String getJob_time() {
        return job_time;
    }

    public void setJob_time(String job_time) {
        this.job_time = job_time;
    }

    public String getJobs_name() {
        return jobs_name;
    }

    public void setJobs_name(String jobs_name) {
        this.jobs_name = jobs_name;
    }

    public int getTrade() {
        return trade;
    }

    public void setTrade(int trade) {
        this.trade = trade;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Stores the string as given with no format check, so any validation must happen before the
     * call.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinktel() {
        return linktel;
    }

    public void setLinktel(String linktel) {
        this.linktel = linktel;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public int getMaxwage() {
        return maxwage;
    }

    /**
     * Accepts any int, including negatives and values below minwage; ordering between the two wage
     * fields is the caller's concern.
     */
    public void setMaxwage(int maxwage) {
        this.maxwage = maxwage;
    }

    public int getMinwage() {
        return minwage;
    }

    public void setMinwage(int minwage) {
        this.minwage = minwage;
    }

    public int getSalary_type() {
        return salary_type;
    }

    public void setSalary_type(int salary_type) {
        this.salary_type = salary_type;
    }

    public int getEmergency() {
        return emergency;
    }

    public void setEmergency(int emergency) {
        this.emergency = emergency;
    }

    public int getDeadline() {
        return deadline;
    }

    public void setDeadline(int deadline) {
        this.deadline = deadline;
    }

    public int getIs_graduate() {
        return is_graduate;
    }

    public void setIs_graduate(int is_graduate) {
        this.is_graduate = is_graduate;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public int getIsemail() {
        return isemail;
    }

    public void setIsemail(int isemail) {
        this.isemail = isemail;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public int getIslink() {
        return islink;
    }

    public void setIslink(int islink) {
        this.islink = islink;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPostid() {
        return postid;
    }

    public void setPostid(String postid) {
        this.postid = postid;
    }

    public String getJobcid() {
        return jobcid;
    }

    public void setJobcid(String jobcid) {
        this.jobcid = jobcid;
    }

    /**
     * A static nested class, so instances can be created without an EditWorkBean. It adds fields
     * the flat record lacks (uid, addtime, refreshtime, display, rec, famous, audit, job_status,
     * click, like_num) and omits job_time.
     */
    public static class FilterInfoDTO {

        public int id;
        public int uid;
        public String jobid;
        public String age;
        public String amount;
        public String contents;
        public String cityid;
        public String provid;
        public int sex;
        public String job_post;
        public String jobs_name;
        /**
         * String here but int in the outer class; see the outer trade field for the conversion
         * needed when copying.
         */
        public String trade;
        public String scale;
        /**
         * addtime and refreshtime are held as plain ints with no conversion here; anything that
         * turns them into dates does so outside this class.
         */
        public int addtime;
        public int refreshtime;
        public String email;
        public String lang;
        public String lat;
        public String lng;
        public String address;
        public String linkman;
        public String linktel;
        public String marriage;
        public int maxwage;
        public int minwage;
        public int salary_type;
        public int display;
        public int rec;
        public int famous;
        public int audit;
        public int job_status;
        public int emergency;
        public int deadline;
        public int is_graduate;
        /**
         * experience and education are Strings here, though the outer class stores them as int.
         */
        public String experience;
        public String education;
        public int isemail;
        public int click;
        public String report;
        public String duty;
        public int islink;
        public String district;
        public String postid;
        public String jobcid;
        /**
         * like_num, like click and the other int counters here, reads 0 when never set.
         */
        public int like_num;

        /**
         * The nested accessors mirror the outer ones: plain pass-through to the same-named field
         * with no validation, so String setters also accept null.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getJobid() {
            return jobid;
        }

        public void setJobid(String jobid) {
            this.jobid = jobid;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getProvid() {
            return provid;
        }

        public void setProvid(String provid) {
            this.provid = provid;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getJob_post() {
            return job_post;
        }

        public void setJob_post(String job_post) {
            this.job_post = job_post;
        }

        public String getJobs_name() {
            return jobs_name;
        }

        public void setJobs_name(String jobs_name) {
            this.jobs_name = jobs_name;
        }

        public String getTrade() {
            return trade;
        }

        public void setTrade(String trade) {
            this.trade = trade;
        }

        public String getScale() {
            return scale;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }

        public int getAddtime() {
            return addtime;
        }

        public void setAddtime(int addtime) {
            this.addtime = addtime;
        }

        public int getRefreshtime() {
            return refreshtime;
        }

        public void setRefreshtime(int refreshtime) {
            this.refreshtime = refreshtime;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getLinktel() {
            return linktel;
        }

        public void setLinktel(String linktel) {
            this.linktel = linktel;
        }

        public String getMarriage() {
            return marriage;
        }

        public void setMarriage(String marriage) {
            this.marriage = marriage;
        }

        public int getMaxwage() {
            return maxwage;
        }

        public void setMaxwage(int maxwage) {
            this.maxwage = maxwage;
        }

        public int getMinwage() {
            return minwage;
        }

        public void setMinwage(int minwage) {
            this.minwage = minwage;
        }

        public int getSalary_type() {
            return salary_type;
        }

        public void setSalary_type(int salary_type) {
            this.salary_type = salary_type;
        }

        public int getDisplay() {
            return display;
        }

        public void setDisplay(int display) {
            this.display = display;
        }

        public int getRec() {
            return rec;
        }

        public void setRec(int rec) {
            this.rec = rec;
        }

        public int getFamous() {
            return famous;
        }

        public void setFamous(int famous) {
            this.famous = famous;
        }

        public int getAudit() {
            return audit;
        }

        public void setAudit(int audit) {
            this.audit = audit;
        }

        public int getJob_status() {
            return job_status;
        }

        public void setJob_status(int job_status) {
            this.job_status = job_status;
        }

        public int getEmergency() {
            return emergency;
        }

        public void setEmergency(int emergency) {
            this.emergency = emergency;
        }

        public int getDeadline() {
            return deadline;
        }

        public void setDeadline(int deadline) {
            this.deadline = deadline;
        }

        public int getIs_graduate() {
            return is_graduate;
        }

        public void setIs_graduate(int is_graduate) {
            this.is_graduate = is_graduate;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public int getIsemail() {
            return isemail;
        }

        public void setIsemail(int isemail) {
            this.isemail = isemail;
        }

        public int getClick() {
            return click;
        }

        public void setClick(int click) {
            this.click = click;
        }

        public String getReport() {
            return report;
        }

        public void setReport(String report) {
            this.report = report;
        }

        public String getDuty() {
            return duty;
        }

        public void setDuty(String duty) {
            this.duty = duty;
        }

        public int getIslink() {
            return islink;
        }

        public void setIslink(int islink) {
            this.islink = islink;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getPostid() {
            return postid;
        }

        public void setPostid(String postid) {
            this.postid = postid;
        }

        public String getJobcid() {
            return jobcid;
        }

        public void setJobcid(String jobcid) {
            this.jobcid = jobcid;
        }

        public int getLike_num() {
            return like_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }
    }
}
