/*
 * Read-only holder of a work's introduction page: title, cover, description, author, counts and
 * category names. All fields come from the server and nothing here changes them.
 */
package com.user.quhua.model.entity;

import java.util.List;

/**
 * The introduction of a work. sum (popularity) and follow_sum are shown as given.
 */
public class ComicThemeEntity {
    private String title;
    private String thumb;
    private String desc;
    private String author;
    /**
     * sum and follow_sum are Strings, so the counts are shown exactly as the server formats them
     * and are never parsed as numbers.
     */
    private String sum;
    private String follow_sum;
    /**
     * An int flag kept with its raw server value, with no mapping in this class.
     */
    private int have_content_thumb;
    /**
     * Holds category names as plain strings, not CategoryEntity objects. It is null when the key
     * is missing.
     */
    private List<String> categories;

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getDesc() {
        return desc;
    }

    public String getAuthor() {
        return author;
    }

    public String getSum() {
        return sum;
    }

    public String getFollow_sum() {
        return follow_sum;
    }

    public int getHave_content_thumb() {
        return have_content_thumb;
    }

    public List<String> getCategories() {
        return categories;
    }
}
