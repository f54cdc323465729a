/*
 * Generic page of a paged list. T is the list type, and page with pagecount tells whether more
 * pages exist.
 */
package com.user.quhua.model.entity;

/**
 * A page of a paged list: list, the page number and the page count (last page when
 * page >= pagecount).
 */
public class ResultListBean<T> {
    private T list;
    private int page;
    /**
     * Example: page 3 with pagecount 3 is the last page. If pagecount is missing it reads as 0, so
     * any page counts as last.
     */
    private int pagecount;

    public T getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPagecount() {
        return pagecount;
    }
}
