/*
 * Static helpers that open the app's common dialogs from a Context or an activity. The
 * Context-based helpers first unwrap the context to its activity with findActivity, and quietly do
 * nothing when there is none or it is the wrong kind. The activity-based ones return early for a
 * null or finishing activity. The card preview builds its full-screen layout in code and loads
 * both pictures through GlideImageLoader.
 */
package com.talvatro.yc.mvp.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.GlideImageLoader;
import com.orhanobut.logger.Logger;

/**
 * Dialogs that several screens open the same way.
 */
public class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Opens the bottom sheet that starts route navigation to the given point in a map app.
     * NavBottomDF is a platform DialogFragment, so the context must be (or wrap) an activity.
     */
    public static void navigateTo(Context context, String longitude, String latitude, String destName) {
        Activity activity = findActivity(context);
        if (activity == null) {
            Logger.d("====>>navigateTo: no activity to show the navigation dialog");
            return;
        }
        // The destination longitude, latitude and name travel to NavBottomDF in the arguments
        // under these keys.
        Bundle bundle = new Bundle();
        bundle.putString("bottom_fragment_dialog_longitude", longitude);
        bundle.putString("bottom_fragment_dialog_latitude", latitude);
        bundle.putString("bottom_fragment_dialog_d_name", destName);
        NavBottomDF dialog = new NavBottomDF();
        dialog.setArguments(bundle);
        dialog.show(activity.getFragmentManager(), "nav_bottom_dialog");
    }

    /**
     * A question with "确定" and "取消"; the callback hears which was tapped.
     */
    public static void showConfirmDialog(Context context, String message, ConfirmDialog2.ConfirmCallback callback) {
        Activity activity = findActivity(context);
        // Only a support FragmentActivity has the manager ConfirmDialog2 needs. Any other context
        // shows nothing, and the callback is never called.
        if (activity instanceof android.support.v4.app.FragmentActivity) {
            // Passing true adds the cancel button, so the callback can hear either choice.
            ConfirmDialog2.newInstance(message, true).setCallback(callback)
                    .show(((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager());
        }
    }

    /**
     * A message with one button that closes it.
     */
    public static void showTipDialog(AppCompatActivity activity, String message) {
        // No dialog is shown for a missing or finishing activity, so nothing appears on a screen
        // that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("知道了", null)
                .show();
    }

    /**
     * A notice for a function that is not open yet; an empty message shows the default notice.
     */
    public static void showDialog(AppCompatActivity activity, String message) {
        // Both null and "" take the default text.
        showTipDialog(activity, TextUtils.isEmpty(message) ? "该功能暂未开放，敬请期待" : message);
    }

    /**
     * Shows the front and back pictures of a card one above the other; a tap closes the preview.
     */
    public static void showCardPreviewDialog(Activity activity, String frontPicUrl, String backPicUrl) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A full-screen theme without a title bar gives the two pictures the whole screen.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, used both as the padding around the content and as the gap under each
        // picture.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                activity.getResources().getDisplayMetrics());
        content.setPadding(margin, margin, margin, margin);
        content.addView(previewImage(activity, frontPicUrl, margin));
        content.addView(previewImage(activity, backPicUrl, margin));
        // The picture views have no click listener, so a tap anywhere reaches content and closes
        // the preview.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public static void showImagePreview(Activity activity, String frontPicUrl, String backPicUrl) {
        // Opens the same preview under another name.
        showCardPreviewDialog(activity, frontPicUrl, backPicUrl);
    }

    private static ImageView previewImage(Activity activity, String url, int margin) {
        ImageView imageView = new ImageView(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        // This also leaves a gap under the back picture, above the bottom padding.
        lp.bottomMargin = margin;
        imageView.setLayoutParams(lp);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideImageLoader.loadImageFitCenter(activity, url, imageView,
                R.drawable.img_stu_card_loading, R.drawable.img_stu_card_load_error);
        return imageView;
    }

    private static Activity findActivity(Context context) {
        // Walks the wrapper chain. A ContextThemeWrapper around an activity yields the activity.
        // An application context ends at a base context that is not a wrapper and gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Asks whether a picture comes from the camera or the album.
     */
    public static void showPhotoSourceDialog(Activity activity, PhotoSourceDialog.PhotoSourceCallback callback) {
        // Hands the call straight to PhotoSourceDialog.show.
        PhotoSourceDialog.show(activity, callback);
    }
}
