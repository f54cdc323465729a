/*
 * Holds one user row of a fans or following list. Only gzStatus has a setter, so a follow or
 * unfollow from the row can flip it in place.
 */
package com.user.quhua.model.entity;

/**
 * A row of a fans or following list. gzStatus 1 = the user follows this one.
 */
public class FansEntity {
    /**
     * uid is a long here, while many ids in these entities are ints.
     */
    private long uid;
    private String username;
    private String userface;
    private String sign;
    private int gzStatus;

    public long getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getUserface() {
        return userface;
    }

    public String getSign() {
        return sign;
    }

    public int getGzStatus() {
        return gzStatus;
    }

    public void setGzStatus(int gzStatus) {
        this.gzStatus = gzStatus;
    }
}
