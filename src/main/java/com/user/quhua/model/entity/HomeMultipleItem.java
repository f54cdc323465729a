/*
 * Models the comic home page both as a section and as the works inside it, with one class for both
 * levels. getItemType picks the adapter row kind from style and from the work flag that
 * buildListToHomeItemStyle sets. getSpanSize turns that kind into a width in a six-column grid. A
 * section row must be flattened with buildListToHomeItemStyle before its works show with the
 * section's layout.
 */
package com.user.quhua.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of the comic home page, or one work in it. A section row (TITLE) opens the list of
 * its type and category; its works come in list and are laid out by the section's style. A style
 * 4 section is a single jump entry (AD). The comic page's "you may like" works get style LIKE.
 */
public class HomeMultipleItem implements MultiItemEntity {
    public static final int TITLE = 0;
    /** Works three a row. */
    public static final int STYLE_THREE = 1;
    /** Works two a row. */
    public static final int STYLE_TWO = 2;
    /** Works one a row. */
    public static final int STYLE_ONE = 3;
    public static final int AD = 4;
    /**
     * LIKE is checked before the work flag matters, so a LIKE item is its own row kind even when
     * it never went through buildListToHomeItemStyle.
     */
    public static final int LIKE = 30;

    private int id;
    private int type;
    private String category;
    private String title;
    private String subTitle;
    private String thumb;
    private int style;
    private int book_id;
    private int chapter_id;
    private int jump_type;
    private String web_url;
    /**
     * The works of a section come in the same class and are nested one level. For a work row this
     * is normally null.
     */
    private List<HomeMultipleItem> list;
    /** Set on the works buildListToHomeItemStyle hands out. */
    private transient boolean work;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getThumb() {
        return thumb;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getBook_id() {
        return book_id;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getWeb_url() {
        return web_url;
    }

    /**
     * A work takes its style as item type; a section is a TITLE row, or AD for style 4.
     */
    @Override
    public int getItemType() {
        // For example, a section with style 2 has work false and style not 30, so it falls
        // through. The same object's works, after buildListToHomeItemStyle, have work true and
        // style 2, so they return 2.
        if (work || style == LIKE) {
            return style;
        }
        // A section row is TITLE unless its style is 4. A style 4 section becomes one AD row,
        // whatever its list holds.
        return style == AD ? AD : TITLE;
    }

    /**
     * Width in the home page's six-column grid.
     */
    public int getSpanSize() {
        // Example: a work with style 1 takes 2 of 6 columns, so three fit a row. Style 2 takes 3,
        // so two fit. Style 3, TITLE, AD and LIKE take the full 6.
        switch (getItemType()) {
            case STYLE_THREE:
                return 2;
            case STYLE_TWO:
                return 3;
            default:
                return 6;
        }
    }

    /**
     * The section's works, each carrying the section's style.
     */
    public List<HomeMultipleItem> buildListToHomeItemStyle() {
        List<HomeMultipleItem> items = new ArrayList<>();
        // A section without works gives an empty list, not null, so callers can addAll without
        // checking.
        if (list == null) {
            return items;
        }
        for (HomeMultipleItem item : list) {
            // This changes the nested objects in place and does not copy them. work is transient,
            // so Gson never fills it and it stays false until this line runs.
            item.work = true;
            // The copied style is what makes the section's layout reach its works. A work's own
            // style from the server is overwritten here.
            item.style = style;
            items.add(item);
        }
        return items;
    }
}
