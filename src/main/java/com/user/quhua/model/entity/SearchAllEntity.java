/*
 * Read-only holder for the first block of search results, with works in comic and posts in
 * article. Either list is null when its key is missing.
 */
package com.user.quhua.model.entity;

import java.util.List;

/**
 * The first results of a search, works and posts.
 */
public class SearchAllEntity {
    private List<WorkEntity> comic;
    private List<CircleMsgEntity> article;

    public List<WorkEntity> getComic() {
        return comic;
    }

    public List<CircleMsgEntity> getArticle() {
        return article;
    }
}
