/*
 * Read-only pair for a pinned post: the id it opens and the text shown for it.
 */
package com.user.quhua.model.entity;

/**
 * A post pinned on top of a topic: its id and the text shown.
 */
public class RoofPlacementEntity {
    private int id;
    private String text;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
