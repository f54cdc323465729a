/*
 * Read-only holder for one circle feed tab: id, title and the type value its page passes on when
 * loading.
 */
package com.user.quhua.model.entity;

/**
 * A tab of the circle feed. type is the list type its page loads.
 */
public class CircleCategoryEntity {
    private int id;
    private String title;
    private int type;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
