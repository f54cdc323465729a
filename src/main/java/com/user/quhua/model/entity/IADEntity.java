/*
 * Holds ad placement settings: one id string and one int type each for the splash screen, the
 * comic reader's banner, the comic reader's native-express slot and a task reward video, plus open
 * flags for the first three. Values come in only through the setters and go out through the
 * getters. The class does no checking or deriving of its own.
 */
package com.user.quhua.model.entity;

public class IADEntity {


    /**
     * All three flags start false, so a placement stays closed until its setter is called with
     * true. The reward video has no open flag here at all.
     */
    private boolean splashAdPosOpen = false;
    private boolean comicReadBannerOpen = false;
    private boolean comicReadNativeExpressOpen = false;

    /**
     * The ids start null and the types start 0 until they are set. A caller that reads an unset
     * placement gets those defaults, not an error.
     */
    private String comicReadBannerId, comicReadNativeExpressId, splashAdPosId, taskRewardVideoId;
    private int comicReadBannerType, comicReadNativeExpressType, splashAdPosType, taskRewardVideoType;


    public String getComicReadBannerId() {
        return comicReadBannerId;
    }

    public int getComicReadBannerType() {
        return comicReadBannerType;
    }

    public String getComicReadNativeExpressId() {
        return comicReadNativeExpressId;
    }

    public int getComicReadNativeExpressType() {
        return comicReadNativeExpressType;
    }

    public String getSplashAdPosId() {
        return splashAdPosId;
    }

    public int getSplashAdPosType() {
        return splashAdPosType;
    }

    public String getTaskRewardVideoId() {
        return taskRewardVideoId;
    }

    public int getTaskRewardVideoType() {
        return taskRewardVideoType;
    }

    public boolean isComicReadBannerOpen() {
        return comicReadBannerOpen;
    }

    public boolean isComicReadNativeExpressOpen() {
        return comicReadNativeExpressOpen;
    }

    public boolean isSplashAdPosOpen() {
        return splashAdPosOpen;
    }

    public void setComicReadBannerId(String comicReadBannerId) {
        this.comicReadBannerId = comicReadBannerId;
    }

    public void setComicReadBannerOpen(boolean comicReadBannerOpen) {
        this.comicReadBannerOpen = comicReadBannerOpen;
    }

    public void setComicReadBannerType(int comicReadBannerType) {
        this.comicReadBannerType = comicReadBannerType;
    }

    public void setComicReadNativeExpressId(String comicReadNativeExpressId) {
        this.comicReadNativeExpressId = comicReadNativeExpressId;
    }

    public void setComicReadNativeExpressOpen(boolean comicReadNativeExpressOpen) {
        this.comicReadNativeExpressOpen = comicReadNativeExpressOpen;
    }

    public void setComicReadNativeExpressType(int comicReadNativeExpressType) {
        this.comicReadNativeExpressType = comicReadNativeExpressType;
    }

    public void setSplashAdPosId(String splashAdPosId) {
        this.splashAdPosId = splashAdPosId;
    }

    public void setSplashAdPosOpen(boolean splashAdPosOpen) {
        this.splashAdPosOpen = splashAdPosOpen;
    }

    public void setSplashAdPosType(int splashAdPosType) {
        this.splashAdPosType = splashAdPosType;
    }

    /**
     * Setting the reward video id changes no open flag, so whether the video is shown is left to
     * the caller.
     */
    public void setTaskRewardVideoId(String taskRewardVideoId) {
        this.taskRewardVideoId = taskRewardVideoId;
    }

    public void setTaskRewardVideoType(int taskRewardVideoType) {
        this.taskRewardVideoType = taskRewardVideoType;
    }

}
