/*
 * Holds the signed-in user's account. Token, idnumber, type and ispassword have no setters and
 * change only when a new object is read. Setters exist only for the editable profile fields,
 * mobile, nickname, sex and thumb, so an edit can update the stored copy.
 */
package com.user.quhua.model.entity;

/**
 * The signed-in user, stored as JSON by SPUtil. type 1 = details still to fill in,
 * ispassword 1 = no password set yet, sex 1 = man.
 */
public class UserEntity {
    /**
     * Read-only here. The Http calls send SPUtil.getToken() with their requests.
     */
    private String token;
    private String idnumber;
    private String mobile;
    private String nickname;
    private int sex;
    private String thumb;
    private int type;
    private int ispassword;

    public String getToken() {
        return token;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * These setters change only this object. The stored JSON changes only when the object is
     * written back.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getType() {
        return type;
    }

    public int getIspassword() {
        return ispassword;
    }
}
