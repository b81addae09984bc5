package com.talvatro.yc.mvp.model.entity;

import java.io.Serializable;

/**
 * Version check reply (data of BaseJson&lt;AppVersionInfo&gt;): the latest version's name, which
 * the about us screen shows.
 */
public class AppVersionInfo implements Serializable {
    private String versionName;

    public String getVersionName() {
        return versionName;
    }
}
