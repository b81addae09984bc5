/*
 * Holds two global switches for downloading an app update, and builds the dialog that offers a
 * newer version.
 */
package com.talvatro.yc.app.utils;

import com.talvatro.yc.mvp.model.entity.AppVersionInfo;
import com.talvatro.yc.mvp.ui.widget.dialog.ConfirmDialog3;

/**
 * Settings of the app update download, and the offer of a newer version.
 */
public class UpdateAppUtils {
    /**
     * Show the download progress as a notification.
     */
    public static boolean showNotification = true;
    /**
     * Hand the downloaded APK to the installer through the FileProvider on Android 7.0 and later.
     */
    public static boolean needFitAndroidN = true;

    /**
     * The offer of a newer version: its name and what is new in it, with 以后再说 (left) and
     * 立即更新 (right).
     */
    public static ConfirmDialog3 updateDialog(AppVersionInfo versionInfo) {
        // The message takes the name, then the description on the next line; for versionName 1.2
        // the first line reads 发现新版本 1.2.
        return ConfirmDialog3.newInstance("以后再说", "立即更新",
                "发现新版本 " + versionInfo.getVersionName() + "\n" + versionInfo.getDescription());
    }
}
