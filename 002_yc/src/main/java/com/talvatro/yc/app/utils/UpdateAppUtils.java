package com.talvatro.yc.app.utils;

/**
 * Settings of the app update download.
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
}
