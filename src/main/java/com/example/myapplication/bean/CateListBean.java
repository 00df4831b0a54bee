package com.example.myapplication.bean;

import java.io.Serializable;

/**
 * A goods category as the category screens use it. _id is kept as a String (the adapter parses
 * it and hands it on as text); it travels to EditClassifyActivity as an intent extra.
 */
public class CateListBean implements Serializable {

    public String _id;
    public String name;
    public int sort;
    public int is_show;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public int getIs_show() {
        return is_show;
    }
}
