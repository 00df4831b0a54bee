/*
 * Record of a path with its id, type, desc and cycle_count.
 */
package com.example.myapplication.bean;

public class VoiceBean {

    public int id;
    public String path;
    public String type;
    public String desc;
    public int cycle_count;
}
