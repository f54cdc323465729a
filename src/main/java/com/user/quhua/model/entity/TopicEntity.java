/*
 * Holds one category of the topic chooser with its topics. The topics are TopicsBean objects
 * nested in CircleMsgEntity.
 */
package com.user.quhua.model.entity;

import java.util.List;

/**
 * A category of the topic chooser with its topics. selected marks the chosen category.
 */
public class TopicEntity {
    private String categoryTitle;
    private List<CircleMsgEntity.TopicsBean> topics;
    /**
     * Not part of the server data, so it starts false. Only setSelected changes it.
     */
    private boolean selected;

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public List<CircleMsgEntity.TopicsBean> getTopics() {
        return topics;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
