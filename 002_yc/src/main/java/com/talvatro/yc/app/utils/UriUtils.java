/*
 * Turns a picked image Uri into a file path by handing it to PhotoUtils.getPath unchanged.
 */
package com.talvatro.yc.app.utils;

import android.app.Activity;
import android.net.Uri;

/**
 * Uri 转换
 */
public class UriUtils {

    /**
     * The file path of a picked image URI; the same rules as PhotoUtils.getPath.
     */
    public static String formatUri(Activity activity, Uri uri) {
        return PhotoUtils.getPath(activity, uri);
    }
}
