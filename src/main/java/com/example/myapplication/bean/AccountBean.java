package com.example.myapplication.bean;

import java.io.Serializable;

/**
 * A withdrawal account (bank card or Alipay). It travels in intents and fragment arguments, so it
 * is Serializable. type is "bank" or "alipay".
 */
public class AccountBean implements Serializable {

    public int id;
    public String type;
    public String name;
    public String no;
    public String bank_name;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getNo() {
        return no;
    }

    public String getBank_name() {
        return bank_name;
    }
}
