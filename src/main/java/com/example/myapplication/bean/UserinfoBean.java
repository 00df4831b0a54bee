/*
 * The shop profile: business hours, balance, contact, open state and the take and out modes as int
 * codes.
 */
package com.example.myapplication.bean;

/**
 * The shop profile from shop/user/info. business_start/business_end are "HH:mm"; business_status
 * 1 = open; take_type and out_type 1 = automatic, 2 = manual.
 */
public class UserinfoBean {

    public String business_start;
    public String business_end;
    /**
     * A double, so the balance keeps fractional values.
     */
    public double balance;
    public String cover;
    public String mobile;
    public String name;
    /**
     * 1 means open; any other value is treated as not open.
     */
    public int business_status;
    public int take_type;
    /**
     * Like take_type, 1 means automatic and 2 means manual.
     */
    public int out_type;

    public double getBalance() {
        return balance;
    }

    public String getCover() {
        return cover;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public int getBusiness_status() {
        return business_status;
    }

    public int getTake_type() {
        return take_type;
    }
}
