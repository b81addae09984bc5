/* Stand-in for Laevatein's Laevatein (library not served): picks images with the system picker.
 * from(activity) starts a request: .choose(Set<MimeType>) the types, .count(min, max) how many, .a(boolean)
 * whether the camera is offered too, .resume(List<Uri>) images already chosen, .forResult(requestCode) opens the
 * picker; obtainResult(Intent) in onActivityResult gives the chosen images (those already chosen first, at most max). */
package com.laevatein;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class Laevatein {

    /** What the last opened picker was asked for, to shape its result. */
    private static int lastMax = Integer.MAX_VALUE;
    private static List<Uri> lastResumed = Collections.emptyList();
    private static Uri lastCaptureUri;

    private Laevatein() {
    }

    /** A new picking request. */
    public static Request from(Activity activity) {
        return new Request(activity);
    }

    /** The chosen images. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> result = new ArrayList<>(lastResumed);
        if (data != null) {
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    addOnce(result, data.getClipData().getItemAt(i).getUri());
                }
            } else {
                addOnce(result, data.getData());
            }
        }
        if (result.size() == lastResumed.size() && lastCaptureUri != null) {
            // the camera answered: its picture was written to the capture address
            addOnce(result, lastCaptureUri);
        }
        while (result.size() > lastMax) {
            result.remove(result.size() - 1);
        }
        return result;
    }

    private static void addOnce(List<Uri> list, Uri uri) {
        if (uri != null && !list.contains(uri)) {
            list.add(uri);
        }
    }

    /** One picking request. */
    public static final class Request {
        private final Activity activity;
        private Set<MimeType> types;
        private int max = Integer.MAX_VALUE;
        private boolean capture;
        private List<Uri> resumed = Collections.emptyList();

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request choose(Set<MimeType> types) {
            this.types = types;
            return this;
        }

        public Request count(int min, int max) {
            this.max = Math.max(1, max);
            return this;
        }

        /** enableCapture(capture) */
        public Request a(boolean capture) {
            this.capture = capture;
            return this;
        }

        /** Images already chosen, kept in the result. */
        public Request resume(List<Uri> uris) {
            this.resumed = uris == null ? Collections.<Uri>emptyList() : new ArrayList<>(uris);
            return this;
        }

        /** Opens the system picker. */
        public void forResult(int requestCode) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            if (types == null || types.isEmpty()) {
                pick.setType("image/*");
            } else if (types.size() == 1) {
                pick.setType(types.iterator().next().getType());
            } else {
                pick.setType("image/*");
                String[] mimeTypes = new String[types.size()];
                int i = 0;
                for (MimeType type : types) {
                    mimeTypes[i++] = type.getType();
                }
                pick.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max - resumed.size() > 1);

            lastMax = max;
            lastResumed = resumed;
            lastCaptureUri = null;
            Intent intent = pick;
            if (capture) {
                Uri output = activity.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                if (output != null) {
                    lastCaptureUri = output;
                    Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    camera.putExtra(MediaStore.EXTRA_OUTPUT, output);
                    camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent = Intent.createChooser(pick, null);
                    intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{camera});
                }
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
