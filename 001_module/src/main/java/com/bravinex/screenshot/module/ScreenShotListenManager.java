package com.bravinex.screenshot.module;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.weex.bridge.JSCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Watches the media store's images (internal and external) for a system screenshot: a new row whose
 * path or file name carries a screenshot keyword and that was taken after startListen(). Each one
 * reaches the listener once, on the main thread, with its path and the JS callback given to
 * newInstance.
 */
public class ScreenShotListenManager {
    private static final String TAG = "ScreenShotListenManager";

    private static final String[] MEDIA_PROJECTIONS = {
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.DATE_ADDED,
    };

    private static final String[] KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap", "截屏", "截图"
    };

    /** Paths already reported, so that several change notices for one file report it once. */
    private final List<String> reportedPaths = new ArrayList<>();

    private final Context context;
    private final JSCallback jsCallback;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private OnScreenShotListener listener;
    private long startListenTime;
    private MediaContentObserver internalObserver;
    private MediaContentObserver externalObserver;

    private ScreenShotListenManager(Context context, JSCallback jsCallback) {
        if (context == null) {
            throw new IllegalArgumentException("The context must not be null.");
        }
        this.context = context;
        this.jsCallback = jsCallback;
    }

    public static ScreenShotListenManager newInstance(Context context, JSCallback jsCallback) {
        return new ScreenShotListenManager(context, jsCallback);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        reportedPaths.clear();
        startListenTime = System.currentTimeMillis();
        internalObserver = new MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        externalObserver = new MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver);
        context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver);
    }

    public void stopListen() {
        if (internalObserver != null) {
            context.getContentResolver().unregisterContentObserver(internalObserver);
            internalObserver = null;
        }
        if (externalObserver != null) {
            context.getContentResolver().unregisterContentObserver(externalObserver);
            externalObserver = null;
        }
        startListenTime = 0;
        reportedPaths.clear();
    }

    /** Looks at the newest image of the changed collection. */
    private void handleMediaContentChange(Uri contentUri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri, MEDIA_PROJECTIONS, null, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME));
            long dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN));
            if (dateTaken == 0) {
                // date_added is in seconds
                dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED)) * 1000;
            }
            if (TextUtils.isEmpty(path)) {
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                path = Uri.withAppendedPath(contentUri, String.valueOf(id)).toString();
            }
            handleMediaRowData(path, name, dateTaken);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot read the media store", e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private void handleMediaRowData(String path, String name, long dateTaken) {
        if (startListenTime == 0 || dateTaken < startListenTime) {
            return;
        }
        if (!isScreenShot(path) && !isScreenShot(name)) {
            return;
        }
        if (reportedPaths.contains(path)) {
            return;
        }
        reportedPaths.add(path);
        Log.d(TAG, "screenshot: " + path);
        if (listener != null) {
            listener.onShot(path, jsCallback);
        }
    }

    private static boolean isScreenShot(String text) {
        if (text == null) {
            return false;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private class MediaContentObserver extends ContentObserver {
        private final Uri contentUri;

        MediaContentObserver(Uri contentUri) {
            super(uiHandler);
            this.contentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleMediaContentChange(contentUri);
        }
    }

    public interface OnScreenShotListener {
        void onShot(String imagePath, JSCallback jsCallback);
    }
}
