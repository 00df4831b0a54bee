/*
 * Groups a list of message entries under one at string; each entry holds a body, id, created_at
 * text, user_mobile, cate_id and small_title.
 */
package com.example.myapplication.bean;

import java.util.List;

public class MessageGroupBean {

    public String at;
    public List<MessagesDTO> messages;

    public static class MessagesDTO {

        public String body;
        public int id;
        public String created_at;
        public String user_mobile;
        public int cate_id;
        public String small_title;
    }
}
