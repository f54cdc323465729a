/*
 * Models one comic chapter's reading data: its id, title and status, the neighbouring chapter ids
 * and flags, the comment count, the work's title and thumbnail, and the list of page images. Most
 * fields are bound from JSON through @SerializedName. videocount, boughtEntity and priceBean have
 * no annotation, so callers can set them through setters after parsing. The nested PriceBean holds
 * two price-related ints, and ContentsBean holds one image's URL and size.
 */
package com.user.quhua.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComicContentEntity {

    @SerializedName("status")
    private int status;
    @SerializedName("chapter_id")
    private int chapterId;
    @SerializedName("title")
    private String title;
    /**
     * is_next and is_prev are kept as separate ints next to next_chapter_id and prev_chapter_id;
     * nothing in this class links a flag to its id.
     */
    @SerializedName("is_next")
    private int isNext;
    @SerializedName("is_prev")
    private int isPrev;
    @SerializedName("next_chapter_id")
    private int nextChapterId;
    @SerializedName("prev_chapter_id")
    private int prevChapterId;
    @SerializedName("comment_sum")
    private int commentSum;
    @SerializedName("work_title")
    private String workTitle;
    @SerializedName("work_thumb")
    private String workThumb;
    /**
     * The JSON key is "content" while the field is contents; when the key is absent Gson leaves
     * this list null, so callers must check for null before iterating.
     */
    @SerializedName("content")
    private List<ContentsBean> contents;
    private int videocount;
    private BoughtEntity boughtEntity;
    private PriceBean priceBean;

    public BoughtEntity getBoughtEntity() {
        return boughtEntity;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getCommentSum() {
        return commentSum;
    }

    public List<ContentsBean> getContents() {
        return contents;
    }

    public int getIsNext() {
        return isNext;
    }

    public int getIsPrev() {
        return isPrev;
    }

    public int getNextChapterId() {
        return nextChapterId;
    }

    public int getPrevChapterId() {
        return prevChapterId;
    }

    public PriceBean getPriceBean() {
        return priceBean;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getVideocount() {
        return videocount;
    }

    public String getWorkThumb() {
        return workThumb;
    }

    public String getWorkTitle() {
        return workTitle;
    }

    public void setBoughtEntity(BoughtEntity boughtEntity) {
        this.boughtEntity = boughtEntity;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setCommentSum(int commentSum) {
        this.commentSum = commentSum;
    }

    public void setContents(List<ContentsBean> contents) {
        this.contents = contents;
    }

    public void setIsNext(int isNext) {
        this.isNext = isNext;
    }

    public void setIsPrev(int isPrev) {
        this.isPrev = isPrev;
    }

    public void setNextChapterId(int nextChapterId) {
        this.nextChapterId = nextChapterId;
    }

    public void setPrevChapterId(int prevChapterId) {
        this.prevChapterId = prevChapterId;
    }

    public void setPriceBean(PriceBean priceBean) {
        this.priceBean = priceBean;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideocount(int videocount) {
        this.videocount = videocount;
    }

    public void setWorkThumb(String workThumb) {
        this.workThumb = workThumb;
    }

    public void setWorkTitle(String workTitle) {
        this.workTitle = workTitle;
    }

    /**
     * Pairs the my_xcoin and price values from JSON as plain ints; no comparison or arithmetic
     * between them happens here.
     */
    public static class PriceBean {


        @SerializedName("my_xcoin")
        private int myXcoin;
        @SerializedName("price")
        private int price;

        public int getMyXcoin() {
            return myXcoin;
        }

        public int getPrice() {
            return price;
        }

        public void setMyXcoin(int myXcoin) {
            this.myXcoin = myXcoin;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }

    /**
     * One page image: its URL plus width and height as ints. Both sizes default to 0 when the JSON
     * omits them, so code that divides by either must handle zero.
     */
    public static class ContentsBean {
        @SerializedName("url")
        private String url;
        @SerializedName("width")
        private int width;
        @SerializedName("height")
        private int height;

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
