package com.user.quhua.model.entity;

/**
 * A topic of the topics tab.
 */
public class HomeTopicEntity {
    private int id;
    private String title;
    private String thumb;
    private String topic_desc;
    private int topicNum;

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
}
