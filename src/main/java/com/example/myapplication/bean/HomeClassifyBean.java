/*
 * Describes one top-level entry with an id, a name, an is_flag int and a list of sub-entries, each
 * carrying its own id, name and an int number.
 */
package com.example.myapplication.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HomeClassifyBean {

    public int big_type_id;
    public String big_type_name;
    public int is_flag;
    /**
     * May be null when never set. getSon_type returns this same ArrayList, so a caller that edits
     * the returned list changes this bean's list.
     */
    public ArrayList<SonTypeDTO> son_type;

    public int getBig_type_id() {
        return big_type_id;
    }

    public void setBig_type_id(int big_type_id) {
        this.big_type_id = big_type_id;
    }

    public String getBig_type_name() {
        return big_type_name;
    }

    public void setBig_type_name(String big_type_name) {
        this.big_type_name = big_type_name;
    }

    public int getIs_flag() {
        return is_flag;
    }

    public void setIs_flag(int is_flag) {
        this.is_flag = is_flag;
    }

    public ArrayList<SonTypeDTO> getSon_type() {
        return son_type;
    }

    public void setSon_type(ArrayList<SonTypeDTO> son_type) {
        this.son_type = son_type;
    }

    /**
     * Declared as an inner, non-static class, so each instance is tied to an enclosing
     * HomeClassifyBean and must be created as outer.new SonTypeDTO().
     */
    public class SonTypeDTO implements Parcelable {

        public int son_type_id;
        public String son_type_name;
        public int number;

        public int getSon_type_id() {
            return son_type_id;
        }

        public void setSon_type_id(int son_type_id) {
            this.son_type_id = son_type_id;
        }

        public String getSon_type_name() {
            return son_type_name;
        }

        public void setSon_type_name(String son_type_name) {
            this.son_type_name = son_type_name;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        /**
         * Returns 0, the Parcelable value meaning the object holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }
}
