package com.example.myapplication.bean;

/**
 * One withdrawal of shop/balance/log: when, how much and its state as text.
 */
public class WithDrawRecordBean {

    public String created_at;
    public String number;
    public String status_zh;

    public String getCreated_at() {
        return created_at;
    }

    public String getNumber() {
        return number;
    }

    public String getStatus_zh() {
        return status_zh;
    }
}
