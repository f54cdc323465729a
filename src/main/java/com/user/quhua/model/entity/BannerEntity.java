/*
 * Plain holder for one home banner. tag chooses which of work_id, chapter_id or url a tap uses,
 * and thumb is the image to show.
 */
package com.user.quhua.model.entity;

/**
 * A home banner. tag 2 opens the work, 3 the chapter, 4 the url. adEntity is set only on the
 * banners the app builds from ads.
 */
public class BannerEntity {
    private int tag;
    private int work_id;
    private int chapter_id;
    private String url;
    private String thumb;
    /**
     * Of the fields, only thumb and adEntity have setters, so code outside can only change the
     * image and the attached ad.
     */
    private AdEntity adEntity;

    public int getTag() {
        return tag;
    }

    public int getWork_id() {
        return work_id;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public String getUrl() {
        return url;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public AdEntity getAdEntity() {
        return adEntity;
    }

    public void setAdEntity(AdEntity adEntity) {
        this.adEntity = adEntity;
    }
}
