/*
 * Read-only holder of the user's standing on one work. It has no setters or constructor, so only a
 * reflective mapper such as Gson can fill it.
 */
package com.user.quhua.model.entity;

import java.util.List;

/**
 * What the user holds of one work: the ids of the chapters bought, the follow flag and the VIP
 * level (above 1 = VIP).
 */
public class BoughtEntity {
    /**
     * Gson leaves this null when the answer has no ids key, so callers get null rather than an
     * empty list.
     */
    private List<Integer> ids;
    private int isFollow;
    private int isVip;

    public List<Integer> getIds() {
        return ids;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsVip() {
        return isVip;
    }
}
