// Stand-in for the app-update library's UpdateAppBean: what the version check says about the newest build.
package com.vector.update_app;

public class UpdateAppBean {

    private String update;
    private String newVersion;
    private String apkFileUrl;
    private String updateLog;
    private String targetSize;
    private boolean allowChoose;

    /** "Yes" when there is a newer build. */
    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public UpdateAppBean setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    public UpdateAppBean setTargetSize(String targetSize) {
        this.targetSize = targetSize;
        return this;
    }

    /** True when the user may decline the update. */
    public UpdateAppBean setAllowChoose(boolean allowChoose) {
        this.allowChoose = allowChoose;
        return this;
    }

    public boolean isUpdate() {
        return "Yes".equals(update);
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getTargetSize() {
        return targetSize;
    }

    public boolean isAllowChoose() {
        return allowChoose;
    }
}
