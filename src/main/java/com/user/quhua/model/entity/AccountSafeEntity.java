/*
 * Holds the account's binding flags returned by getAccountSafe. There are getters only, so a field
 * that is never set reads 0.
 */
package com.user.quhua.model.entity;

/**
 * Binding flags of the account, 1 = bound.
 */
public class AccountSafeEntity {
    private int qq;
    private int wechat;
    private int weibo;
    private int mobile;
    private int password;

    public int getQq() {
        return qq;
    }

    public int getWechat() {
        return wechat;
    }

    public int getWeibo() {
        return weibo;
    }

    public int getMobile() {
        return mobile;
    }

    public int getPassword() {
        return password;
    }
}
