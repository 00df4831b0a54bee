/*
 * Wraps an is_hide int and a desc string two levels deep, read through shop.live; either level may
 * be null.
 */
package com.example.myapplication.bean;

public class UpHideBean {

    public ShopDTO shop;

    public static class ShopDTO {

        public LiveDTO live;

        public static class LiveDTO {

            public int is_hide;
            public String desc;
        }
    }
}
