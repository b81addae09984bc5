/*
 * Asks through ChooseImageDialog where a picture should come from and forwards the camera or album
 * choice to the caller's callback; the class only holds this static helper.
 */
package com.talvatro.yc.mvp.ui.widget.dialog;

import android.app.Activity;

import com.talvatro.yc.app.utils.ChooseImageDialog;

/**
 * Where a picture comes from: the camera or the album (ChooseImageDialog's choice; cancelling
 * tells nobody).
 */
public class PhotoSourceDialog {

    private PhotoSourceDialog() {
    }

    public interface PhotoSourceCallback {
        void onCameraSelected();

        void onAlbumSelected();
    }

    /**
     * The callback is called without a null check, so it must not be null when a camera or album
     * choice arrives.
     */
    public static void show(Activity activity, final PhotoSourceCallback callback) {
        ChooseImageDialog.newInstance(activity, new ChooseImageDialog.ChooseImageFromListener() {
            @Override
            public void fromCamera() {
                callback.onCameraSelected();
            }

            @Override
            public void fromAlbum() {
                callback.onAlbumSelected();
            }

            @Override
            public void cancel() {
            }
        }).showChooseDialog();
    }
}
