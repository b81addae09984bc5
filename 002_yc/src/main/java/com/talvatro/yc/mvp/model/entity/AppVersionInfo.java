/*
 * Has no setters or constructor, so its fields are filled only by deserialising the reply;
 * SplashActivity passes it to the update check, the update dialog and the download.
 */
package com.talvatro.yc.mvp.model.entity;

import java.io.Serializable;

/**
 * Version check reply (data of BaseJson&lt;AppVersionInfo&gt;): the latest version, what is new
 * in it and where its APK is downloaded; the about us screen shows its name.
 */
public class AppVersionInfo implements Serializable {
    private int versionCode;
    private String versionName;
    private String description;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
