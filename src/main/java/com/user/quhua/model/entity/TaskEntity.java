/*
 * Describes one row of a multi-type list: a title row, a divider line or a task row. A task row
 * carries a gold reward, progress out of total, a decoration string and button text. The row kind
 * is kept in type.
 */
package com.user.quhua.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TaskEntity implements MultiItemEntity {
    /**
     * The row kinds are plain static ints, not final, so they cannot be used as switch case
     * labels. Compare them with if tests instead.
     */
    public static int TYPE_TITLE = 1;
    public static int TYPE_LINE = 2;
    public static int TYPE_TASK = 3;
    private String title;
    private int gold;
    private String decoration;
    private int progress;
    private int total;
    private int type;
    private String btnText;

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The adapter reads the same value that setType stored, so 1, 2 or 3 picks the title, line or
     * task layout. A type that was never set reads as 0.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
