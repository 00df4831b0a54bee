/*
 * Flat record of one rider's fields, embedded in Orderinfobean as rider_info.
 */
package com.example.myapplication.bean;

public class RiderinfoBean {

    public int id;
    public int user_id;
    public String name;
    public int status;
    public int now_order_id;
    public int rate;
    /**
     * A double, so sums carry binary rounding: for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    public double money;
    public String mobile;
    public String id_card_z;
    public String id_card_f;
    public String emergency_contact_name;
    public String emergency_contact_mobile;
    public int fd;
    public String now_lat;
    public String now_lng;
    /**
     * Typed Object, so it accepts any value, and readers must check the runtime type before
     * casting.
     */
    public Object push_token;
    public int in_line;
    public int is_del;
    public String area;
    public String lat;
    public String lng;
    public String sheng;
    public String shi;
    public String qu;
    public String last_at;
    public int count_order;
    public String created_at;
    public String updated_at;
    public String token;
}
