/*
 * Maps one reply in a comment thread. The SerializedName keys bind the snake_case JSON names. Only
 * likenum and likeStatus have setters, so a like can change a loaded reply's count and state while
 * every other field stays as the server sent it.
 */
package com.user.quhua.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A reply under a comment. fromUid wrote it; toUserinfo holds the user it answers.
 */
public class CommentDetailEntity {
    @SerializedName("id")
    private int id;
    @SerializedName("from_uid")
    private int fromUid;
    @SerializedName("username")
    private String username;
    @SerializedName("userface")
    private String userface;
    @SerializedName("content")
    private String content;
    /**
     * This is the server's time text, kept as it was sent and never parsed into a date.
     */
    @SerializedName("create_time")
    private String create_time;
    @SerializedName("likenum")
    private int likenum;
    @SerializedName("like_status")
    private int likeStatus;
    /**
     * Although a reply answers one user, the JSON has a list here. It may be empty or null for a
     * reply made straight to the comment.
     */
    @SerializedName("to_userinfo")
    private List<ToUserinfoBean> toUserinfo;

    public int getId() {
        return id;
    }

    public int getFromUid() {
        return fromUid;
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

    public int getLikenum() {
        return likenum;
    }

    /**
     * Lets the row update its count after a like without fetching the reply again. The caller must
     * keep this and likeStatus in step.
     */
    public void setLikenum(int likenum) {
        this.likenum = likenum;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public List<ToUserinfoBean> getToUserinfo() {
        return toUserinfo;
    }

    /**
     * Holds the user a reply answers. Its id is a long, while the outer ids are ints.
     */
    public static class ToUserinfoBean {
        @SerializedName("id")
        private long id;
        @SerializedName("username")
        private String username;

        public long getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }
    }
}
