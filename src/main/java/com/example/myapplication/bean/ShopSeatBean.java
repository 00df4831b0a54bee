package com.example.myapplication.bean;

import java.util.List;

/**
 * A dine-in seat. status 0 means free; imgs are the seat's photo URLs and may be absent.
 */
public class ShopSeatBean {

    public int id;
    public String title;
    public int number;
    public List<String> imgs;
    public int status;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getNumber() {
        return number;
    }

    public List<String> getImgs() {
        return imgs;
    }
}
