/*
 * Holds a code, a message and nested data. data.data carries the same path, type, desc and
 * cycle_count fields as VoiceBean, plus an order_id.
 */
package com.example.myapplication.bean;

public class WebsocketBean {

    public int code;
    public String message;
    public DataDTO data;

    public static class DataDTO {

        public int fd;
        public TypeBean data;

        public static class TypeBean {

            public int id;
            public int order_id;
            public String path;
            public String type;
            public String desc;
            public int cycle_count;
        }
    }
}
