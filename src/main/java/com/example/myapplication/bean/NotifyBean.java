package com.example.myapplication.bean;

/**
 * One notice of shop/notice/lists. The app only counts and lists these rows (NoiftyAdapter binds
 * no field), so no field is read.
 */
public class NotifyBean {
}
