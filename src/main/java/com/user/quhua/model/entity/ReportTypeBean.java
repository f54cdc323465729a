/*
 * Read-only pair of a user report reason: its id and the text shown for it.
 */
package com.user.quhua.model.entity;

/**
 * A reason a user can be reported for.
 */
public class ReportTypeBean {
    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
