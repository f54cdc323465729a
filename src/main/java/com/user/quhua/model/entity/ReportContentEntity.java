/*
 * Read-only pair of a post report reason: its id and the text shown for it.
 */
package com.user.quhua.model.entity;

/**
 * A reason a post can be reported for.
 */
public class ReportContentEntity {
    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
