/*
 * Holds one topic's header and, when an endpoint includes them, one page of its posts with page
 * and pagecount. Answers with only the header leave list null and both counters at 0.
 */
package com.user.quhua.model.entity;

import java.util.List;

/**
 * A topic: its header (is_follow 1 = followed) and, from the post list endpoints, one page of its
 * posts.
 */
public class TopicDetailEntity {
    private int id;
    private String title;
    private String thumb;
    private String topic_desc;
    private int topicNum;
    /**
     * A flag read as the server sends it. There is no setter, so a follow change needs a fresh
     * copy.
     */
    private int is_follow;
    /**
     * Null when the answer only carries the header, so check it before adding it to a list.
     */
    private List<CircleMsgEntity> list;
    private int page;
    private int pagecount;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTopic_desc() {
        return topic_desc;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public List<CircleMsgEntity> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPagecount() {
        return pagecount;
    }
}
