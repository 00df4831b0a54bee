/*
 * Holds one order as public fields, with nested types for the seat, the cost lines, the ordered
 * products and the user, plus a RiderinfoBean in rider_info.
 */
package com.example.myapplication.bean;

import java.util.List;

public class Orderinfobean {

    public int id;
    public String no;
    public int user_id;
    public SeatBean seat;
    public String user_remark;
    /**
     * The price fields (total_price, order_total_price, actual_income, product_price) are Strings,
     * so arithmetic needs parsing, and a null or non-numeric value fails at that step.
     */
    public String total_price;
    public String you_hui;
    public String user_address;
    public int order_type;
    public String created_at;
    public String order_type_zh;
    public String order_total_price;
    public String actual_income;
    public String product_price;
    public String default_mobile;
    public String get_code;
    public int is_help_platform;
    public String to_ymd;
    public String to_at;
    public String order_rider_pei_song_ok;
    public RiderinfoBean rider_info;
    public List<CostDTO> cost;
    public List<OrderProductDTO> order_product;
    public UserDTO user;

    public static class SeatBean {

        /**
         * The seat id is a String, unlike the int ids elsewhere in this class.
         */
        public String id;
        public int number;
        public String title;
    }

    public static class CostDTO {

        public String value;
        public String key;
        public int type;
        public int is_calculate;
    }


    public static class OrderProductDTO {

        public String name;
        public int number;
        public String cover;
        public String render_attr;
        public int shop_order_id;
    }

    public static class UserDTO {

        public String username;
        public String nickname;
    }
}
