/*
 * Read-only holder for another user's home page: name, avatar, cover, signature, counters and the
 * viewer's follow state. There are no setters, so a follow toggle needs a fresh copy.
 */
package com.user.quhua.model.entity;

/**
 * Someone's home page. gzNum = users followed, gzStatus 1 = followed by the viewer.
 */
public class UserHomeEntity {
    private String username;
    private String userface;
    private String cover_img;
    private String sign;
    private int articleNum;
    private int fansNum;
    private int gzNum;
    private int gzStatus;

    public String getUsername() {
        return username;
    }

    public String getUserface() {
        return userface;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getSign() {
        return sign;
    }

    public int getArticleNum() {
        return articleNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getGzNum() {
        return gzNum;
    }

    public int getGzStatus() {
        return gzStatus;
    }
}
