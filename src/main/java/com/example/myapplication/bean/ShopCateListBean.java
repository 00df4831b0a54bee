/*
 * Plain record with an _id, shop_id, name, sort and two int flags, is_show and is_del.
 */
package com.example.myapplication.bean;

public class ShopCateListBean {
    public int _id;
    public int shop_id;
    public String name;
    public int sort;
    public int is_show;
    public int is_del;
}
