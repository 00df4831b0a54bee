package com.example.myapplication.bean;

/**
 * One notice of shop/notice/lists, as NoiftyAdapter shows it; a tap marks it read by its id.
 */
public class NotifyBean {

    public int id;
    public String title;
    public String content;
    public String created_at;
}
