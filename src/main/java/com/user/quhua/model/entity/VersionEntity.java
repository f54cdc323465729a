/*
 * Holds the newest version record: versioncode, display name, apk link, log, size and a constraint
 * flag. All are private fields with no accessors.
 */
package com.user.quhua.model.entity;

/**
 * The newest app version, as the update check reads it.
 */
public class VersionEntity {
    private int versioncode;
    private String version;
    private String apkurl;
    private String updatelog;
    private String filesize;
    private int constraint;
}
