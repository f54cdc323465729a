/*
 * Read-only holder for the signed-in user's own page: identity, role flags, counters and balances.
 * All values come from the server and nothing here changes them.
 */
package com.user.quhua.model.entity;

/**
 * The user's own page. isVip above 1 = VIP, isAuthor 1 = author, haveMsg = unread messages.
 */
public class SelfCenterEntity {
    /**
     * The id is a long, matching the uid type used in FansEntity.
     */
    private long id;
    private String sign;
    private int isVip;
    private int isAuthor;
    private int fansNum;
    private int praiseNum;
    /**
     * xcoin and integral are two separate balances, each shown as the server sent it.
     */
    private int xcoin;
    /**
     * Both balances are plain ints with no unit conversion here.
     */
    private int integral;
    private int works;
    private int articleNum;
    private int haveMsg;

    public long getId() {
        return id;
    }

    public String getSign() {
        return sign;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getXcoin() {
        return xcoin;
    }

    public int getIntegral() {
        return integral;
    }

    public int getWorks() {
        return works;
    }

    public int getArticleNum() {
        return articleNum;
    }

    public int getHaveMsg() {
        return haveMsg;
    }
}
