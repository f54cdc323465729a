/*
 * One class serves both the server's work lists and the local read-history table. LiteOrm maps the
 * annotated columns, and @Ignore keeps the list-only flags out of the table. compareTo sorts
 * history by historyDate, newest first, so a sorted list starts with the work read last.
 */
package com.user.quhua.model.entity;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * A work, from the server's lists and as a row of the read history (work_history table, one row
 * per work id). In the history subTitle is the chapter last read, chapter_id its id and
 * historyDate the time it was read. The natural order is the newest read first.
 */
@Table("work_history")
public class WorkEntity implements Comparable<WorkEntity> {
    /**
     * BY_MYSELF makes the work's own id the primary key instead of an ORM-generated one. That is
     * why each work has at most one history row.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @Column("id")
    private int id;
    @Column("title")
    private String title;
    @Column("sub_title")
    private String subTitle;
    @Column("thumb")
    private String thumb;
    @Column("category")
    private String category;
    @Column("chapter_id")
    private int chapter_id;
    /**
     * historyDate has only a setter. Ordering through compareTo is the only place it is read in
     * this class.
     */
    @Column("history_date")
    private long historyDate;
    /**
     * Ignored fields are not stored, so rows read back from the table always have isFollow 0 and
     * checked false.
     */
    @Ignore
    private int isFollow;
    /**
     * Selection state for the list's edit mode. It is held only in memory.
     */
    @Ignore
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getCategory() {
        return category;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setHistoryDate(long historyDate) {
        this.historyDate = historyDate;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int compareTo(WorkEntity o) {
        // The arguments are reversed to give descending order. With this at 200 and o at 100,
        // Long.compare(100, 200) is -1, so this comes first. Long.compare cannot overflow the way
        // subtracting two longs can.
        return Long.compare(o.historyDate, historyDate);
    }
}
