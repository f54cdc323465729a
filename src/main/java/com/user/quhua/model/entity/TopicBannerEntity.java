/*
 * Holds one topics-tab banner, a topic id and an image, as two private fields with no methods.
 */
package com.user.quhua.model.entity;

/**
 * A banner of the topics tab, opening the topic id.
 */
public class TopicBannerEntity {
    private int id;
    private String thumb;
}
