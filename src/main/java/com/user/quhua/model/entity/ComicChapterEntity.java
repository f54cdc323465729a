/*
 * Maps one chapter row of a work onto fields. The SerializedName keys turn the snake_case JSON
 * names into camelCase fields. adEntity carries an ad on the row the list adds itself.
 */
package com.user.quhua.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A chapter of a work. adEntity is set only on the ad row the chapter list inserts.
 */
public class ComicChapterEntity {
    /**
     * Gson reads the key named in the annotation and ignores the field name, so renaming a field
     * is safe but changing the string is not.
     */
    @SerializedName("chapter_id")
    private int chapterId;
    @SerializedName("work_id")
    private int workId;
    @SerializedName("title")
    private String title;
    @SerializedName("thumb")
    private String thumb;
    /**
     * status has no setter, so it keeps whatever value the server sent for this chapter.
     */
    @SerializedName("status")
    private int status;
    /**
     * With no annotation, Gson would match this field only by the key adEntity. Server chapters
     * therefore normally leave it null.
     */
    private AdEntity adEntity;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getWorkId() {
        return workId;
    }

    public void setWorkId(int workId) {
        this.workId = workId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getStatus() {
        return status;
    }

    public AdEntity getAdEntity() {
        return adEntity;
    }

    public void setAdEntity(AdEntity adEntity) {
        this.adEntity = adEntity;
    }
}
