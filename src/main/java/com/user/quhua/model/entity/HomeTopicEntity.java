/*
 * Holds one topic of the topics tab in five private fields and has no methods.
 */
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
}
