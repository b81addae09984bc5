/*
 * Resolves an image Uri to a file system path. getPath tries three shapes in order: document URIs
 * from the external storage and media document providers, then other content URIs, then file URIs.
 * Both content cases read the MediaStore DATA column through queryData, which swallows runtime
 * query failures and always closes its cursor. Any other source gives null.
 */
package com.talvatro.yc.app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 图片路径
 */
public class PhotoUtils {

    /**
     * The file path behind an image URI: file URIs, media content URIs and the documents of the
     * external storage and media providers. Null when the URI has no file behind it.
     */
    public static String getPath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // A document id has the form "type:rest", for example "primary:Pictures/a.jpg" or
            // "image:42".
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Only the primary volume is mapped: "primary:Pictures/a.jpg" gives the external
                // storage directory plus "/Pictures/a.jpg". Any other volume returns null.
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // An "image:42" id is looked up by _ID 42 in the external images table. Video,
                // audio and other media documents return null.
                if (split.length > 1 && "image".equals(split[0])) {
                    return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
                }
                return null;
            }
            // Documents from any other provider give null.
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            // A plain content URI is queried directly for its DATA column; a provider without that
            // column gives null through the index check in queryData.
            return queryData(context, uri, null, null);
        }
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String queryData(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Only the DATA column is requested, and only the first matching row is read.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an early return or an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
