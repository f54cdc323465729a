/*
 * Holds one message row. Getters cover only the four fields a row displays: sender name, avatar,
 * text and the server's time text.
 */
package com.user.quhua.model.entity;

/**
 * A message of one of the four kinds (official, like, comment, follow).
 */
public class MessageEntity {
    private int id;
    private long uid;
    private String username;
    private String userface;
    private String content;
    private String create_time;

    public String getUsername() {
        return username;
    }

    public String getUserface() {
        return userface;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
