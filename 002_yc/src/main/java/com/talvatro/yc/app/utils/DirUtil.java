/*
 * Picks a writable root folder for the app, preferring external storage and falling back to
 * internal storage.
 */
package com.talvatro.yc.app.utils;

import android.content.Context;

import java.io.File;

public final class DirUtil {

    private DirUtil() {
    }

    public static String getRootDir(Context context) {
        String rootDir = null;

        // Uses the app's external files dir when external storage is present and the folder exists
        // or can be created.
        if (SdcardUtils.hasSdcard()) {
            File file = context.getExternalFilesDir(null);
            if (null != file) {
                rootDir = file.getPath() + "/";

                if (!FileUtils.exists(context, rootDir)) {
                    if (new File(rootDir).mkdirs()) {
                        // ok
                    } else {
                        // If mkdirs fails, rootDir is cleared so the internal files dir is used
                        // instead.
                        rootDir = null;
                    }
                }
            }
        }

        if (null == rootDir) {
            rootDir = context.getFilesDir().getPath() + "/";
        }

        return rootDir;
    }

    public static String getImageCacheDir(Context context) {
        // Only the path is returned; the image subfolder is not created here.
        return getRootDir(context) + "image/";
    }
}
