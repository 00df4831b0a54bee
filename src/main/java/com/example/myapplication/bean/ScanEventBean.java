package com.example.myapplication.bean;

/**
 * EventBus event carrying a scanned text; SonTypeFragment reacts to the text "go_three".
 */
public class ScanEventBean {

    public String type;

    public ScanEventBean(String type) {
        this.type = type;
    }
}
