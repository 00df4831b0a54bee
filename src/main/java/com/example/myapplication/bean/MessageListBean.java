package com.example.myapplication.bean;

/**
 * A message category row (shop/notice/cates), whose show_mark is 1 while it has unread messages; the
 * same type carries show_mark, the unread flag of shop/notice/get_mark (1 = unread messages exist).
 */
public class MessageListBean {

    public int id;
    public String title;
    public String cover;
    public String small_title;
    public String at;
    public int show_mark;
}
