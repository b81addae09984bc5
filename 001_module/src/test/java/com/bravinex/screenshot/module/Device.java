package com.bravinex.screenshot.module;

import android.app.ActivityOptions;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.hardware.display.DisplayManagerGlobal;
import android.hardware.display.IVirtualDisplayCallback;
import android.hardware.display.VirtualDisplay;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Surface;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-ins for the device's parts that Robolectric lacks (test scope): the media store's image
 * collections, the system's MediaProjection grant, and the compositor that mirrors the screen into
 * a projection's virtual display.
 */
final class Device {
    private Device() {
    }

    /** The media store's images, internal and external, kept in an in-memory SQLite table. */
    public static class MediaStoreProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, volume TEXT,"
                    + " _data TEXT, _display_name TEXT, date_added INTEGER, datetaken INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                            String sortOrder) {
            return db.query("images", projection,
                    DatabaseUtils.concatenateWhere("volume = ?", selection),
                    DatabaseUtils.appendSelectionArgs(new String[]{volume(uri)},
                            selectionArgs == null ? new String[0] : selectionArgs),
                    null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            row.put("volume", volume(uri));
            long id = db.insert("images", null, row);
            getContext().getContentResolver().notifyChange(uri, null);
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return "vnd.android.cursor.dir/image";
        }

        private static String volume(Uri uri) {
            return uri.getPathSegments().get(0);
        }
    }

    /** The system saves an image (a screenshot, a photo) taken at {@code takenAt}, as the media store records it. */
    static void saveImage(Context context, String path, long takenAt) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DATA, path);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, path.substring(path.lastIndexOf('/') + 1));
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, takenAt);
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, takenAt / 1000);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** The system's grant of a screen capture, as the permission dialog returns it when the user allows. */
    static Intent allowScreenCapture(SystemProjection projection) {
        Intent data = new Intent();
        data.putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", projection.asBinder());
        return data;
    }

    /** The system side of one MediaProjection: started by the app, stopped by the app or the system. */
    static class SystemProjection extends IMediaProjection.Stub {
        private IMediaProjectionCallback callback;
        boolean started;
        boolean stopped;

        @Override
        public void start(IMediaProjectionCallback callback) {
            this.callback = callback;
            started = true;
        }

        @Override
        public void stop() throws RemoteException {
            if (started && !stopped) {
                stopped = true;
                callback.onStop();
            }
        }

        @Override
        public boolean canProjectAudio() {
            return false;
        }

        @Override
        public boolean canProjectVideo() {
            return true;
        }

        @Override
        public boolean canProjectSecureVideo() {
            return false;
        }

        @Override
        public int applyVirtualDisplayFlags(int flags) {
            return flags;
        }

        @Override
        public void registerCallback(IMediaProjectionCallback callback) {
        }

        @Override
        public void unregisterCallback(IMediaProjectionCallback callback) {
        }

        @Override
        public ActivityOptions.LaunchCookie getLaunchCookie() {
            return null;
        }

        @Override
        public int getTaskId() {
            return -1;
        }

        @Override
        public void setLaunchCookie(ActivityOptions.LaunchCookie cookie) {
        }

        @Override
        public void setTaskId(int taskId) {
        }

        @Override
        public boolean isValid() {
            return started && !stopped;
        }

        @Override
        public void notifyVirtualDisplayCreated(int displayId) {
        }
    }

    /**
     * The compositor's view of virtual displays: Robolectric renders nothing into them, so this
     * shadow keeps each one and {@link #mirror} draws the screen into those still alive.
     */
    @Implements(VirtualDisplay.class)
    public static class ScreenMirror {
        private static final List<VirtualDisplay> displays = new ArrayList<>();
        @RealObject
        private VirtualDisplay realDisplay;

        @Implementation
        protected void __constructor__(DisplayManagerGlobal global, Display display,
                                       IVirtualDisplayCallback token, Surface surface) {
            Shadow.invokeConstructor(VirtualDisplay.class, realDisplay,
                    ClassParameter.from(DisplayManagerGlobal.class, global),
                    ClassParameter.from(Display.class, display),
                    ClassParameter.from(IVirtualDisplayCallback.class, token),
                    ClassParameter.from(Surface.class, surface));
            displays.add(realDisplay);
        }

        static void reset() {
            displays.clear();
        }

        /** Draws the screen (the window's decor view) into every live virtual display's surface. */
        static void mirror(View screen) {
            for (VirtualDisplay display : new ArrayList<>(displays)) {
                Surface surface = display.getSurface();
                if (display.getDisplay().isValid() && surface != null && surface.isValid()) {
                    // Robolectric's software lockCanvas draws nowhere; its hardware canvas reaches the buffer.
                    Canvas canvas = surface.lockHardwareCanvas();
                    screen.draw(canvas);
                    surface.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
