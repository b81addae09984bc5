/*
 * Works through a queue of chosen image Uris, opening one crop screen at a time. Each step first
 * records the crop on screen as kept (start) or drops it (recrop), then takes the next image and
 * gives it a new output file in the cache. Kept crops collect in order, so for images A, B and C
 * with B cancelled, the result holds A's and C's crop files.
 */
package com.talvatro.yc.app.support;

import android.app.Activity;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Crops the chosen images one after the other on CustomCropImageActivity (its results come back to
 * the activity's onActivityResult). The activity calls start() first and after each crop it accepts,
 * recrop() after a cancelled one (that image is left out), and reads the cropped images once no crop
 * is pending.
 */
public class ImageCropper {
    private final Activity activity;
    private List<Uri> uris = new ArrayList<>();
    /**
     * pending holds the images not yet sent to a crop screen; croppedUris holds the output files
     * of accepted crops.
     */
    private final Deque<Uri> pending = new ArrayDeque<>();
    private final Deque<Uri> croppedUris = new ArrayDeque<>();
    /** Where the crop on screen writes its image; null when none is on screen. */
    private Uri cropping;
    /** Numbers the crops' files, so a new crop never writes over an image a slot still shows. */
    private static int count;

    public ImageCropper(Activity activity) {
        this.activity = activity;
    }

    /** The images to crop, in order. */
    public ImageCropper setUris(List<Uri> uris) {
        // The list is copied, so later changes to the caller's list do not affect the queue, and
        // it must not be null. Any earlier progress is reset.
        this.uris = new ArrayList<>(uris);
        pending.clear();
        pending.addAll(this.uris);
        croppedUris.clear();
        cropping = null;
        return this;
    }

    /** Accepts the crop on screen (if any) and crops the next image, at most width x height. */
    public void start(int width, int height) throws IOException {
        accept();
        next(width, height);
    }

    /** Leaves the cancelled crop out and crops the next image. */
    public void recrop(int width, int height) throws IOException {
        cropping = null;
        next(width, height);
    }

    public boolean hasPendingCrop() {
        return !pending.isEmpty();
    }

    /** True once every image has had its crop and at least one was kept. */
    public boolean hasCroppedResults() {
        // Right after the last image's crop opens, pending is empty and cropping is set, so this
        // is already true before that crop is accepted.
        return pending.isEmpty() && (cropping != null || !croppedUris.isEmpty());
    }

    /** The cropped images, in order (the crop on screen counts as accepted). */
    public Deque<Uri> getCroppedUris() {
        accept();
        return croppedUris;
    }

    /** The images chosen. */
    public List<Uri> getCurrentUris() {
        return uris;
    }

    private void accept() {
        if (cropping != null) {
            croppedUris.addLast(cropping);
            cropping = null;
        }
    }

    private void next(int width, int height) throws IOException {
        // With nothing pending, no crop screen opens and cropping stays null.
        Uri image = pending.pollFirst();
        if (image == null) {
            return;
        }
        // Falls back to the internal cache when there is no external cache directory.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        // The time plus the static counter keeps file names distinct, even for two crops in the
        // same millisecond.
        File output = new File(dir, "crop_" + System.currentTimeMillis() + "_" + (++count) + ".png");
        if (!output.exists() && !output.createNewFile()) {
            throw new IOException("Cannot create " + output);
        }
        cropping = Uri.fromFile(output);
        // The last argument is evaluated after the poll, so it is true only for the final image.
        CustomCropImageActivity.startCrop(activity, image, cropping, width, height, pending.isEmpty());
    }
}
