/*
 * Launches the system package installer for the APK whose path DownloadAppUtils keeps in
 * downloadUpdateApkFilePath. UpdateAppUtils.needFitAndroidN, together with the running Android
 * version, decides whether a content URI or a file URI is handed over.
 */
package com.talvatro.yc.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 安装应用
 */
public class MyAppUtils {

    /**
     * Opens the installer for the APK DownloadAppUtils last downloaded; nothing happens when there
     * is none.
     */
    public static void installApp(Context context) {
        String path = DownloadAppUtils.downloadUpdateApkFilePath;
        if (path == null || !new File(path).exists()) {
            return;
        }
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (UpdateAppUtils.needFitAndroidN && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Apps targeting Android N or later may not pass file URIs to other apps, so the file
            // is shared through FileProvider. The authority must match the provider declared as
            // packageName + ".fileprovider", and the read grant lets the installer open the file.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets this start the installer from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
