/*
 * Holds one chapter comment. The content fields are read-only. num and isPraise have setters, so a
 * praise toggle can update the row in place, and the two values must change together.
 */
package com.user.quhua.model.entity;

/**
 * A comment on a chapter. isPraise 1 = praised by the user, num = praise count.
 */
public class CommentEntity {
    private int id;
    private String username;
    private String userface;
    private String content;
    /**
     * This is the server's time text, shown as it was sent.
     */
    private String create_time;
    private int num;
    private int isPraise;

    public int getId() {
        return id;
    }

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

    public int getNum() {
        return num;
    }

    /**
     * Only num and isPraise can be changed, so a praise can be shown without fetching the comment
     * again.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }
}
