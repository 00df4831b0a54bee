/*
 * Holds a single type string that is set only in the constructor; no accessor exposes it.
 */
package com.example.myapplication.bean;

public class WebSendBean {

    private String type;

    public WebSendBean(String type) {
        this.type = type;
    }
}
