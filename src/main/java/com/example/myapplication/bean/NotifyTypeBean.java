package com.example.myapplication.bean;

/**
 * A notice type (shop/notice/cate) with its unread mark.
 */
public class NotifyTypeBean {

    public int id;
    public String title;
    public String cover;
    public String son_title;
    public int is_mark;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIs_mark() {
        return is_mark;
    }
}
