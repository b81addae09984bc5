/*
 * Changes the status bar of an activity's window on Android 5.0 and later, and does nothing on
 * older versions, where the status bar colour cannot be set. setColor paints the bar a colour,
 * optionally darkened by darken. setTranslucentForImageView makes the bar transparent, lays the
 * content out beneath it, and pushes one chosen view down by the height from getStatusBarHeight.
 * Both first clear the translucent flag and turn on system bar background drawing; without that
 * the window ignores the colour it is given.
 */
package com.talvatro.yc.app.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与透明
 */
public class StatusBarUtils {

    /**
     * Colours the status bar; statusBarAlpha (0-255) darkens the colour, 0 keeps it as it is.
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // When darken changes the colour, the result is always opaque.
        window.setStatusBarColor(darken(color, statusBarAlpha));
    }

    /**
     * Makes the status bar transparent and lays the content out under it (for a picture at the
     * top). The view given, if any, is moved down by the status bar height.
     */
    public static void setTranslucentForImageView(Activity activity, View needOffsetView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets the content start at the very top, under the transparent bar.
        // LAYOUT_STABLE keeps the layout insets from changing when the system bars show or hide.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (needOffsetView != null
                && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            // The height is added to whatever margin the view already has, so every call on the
            // same view moves it down again. A view whose layout params have no margins stays
            // where it is.
            params.topMargin += getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(params);
        }
    }

    /**
     * Scales each channel by 1 - alpha/255 and rounds to the nearest integer. For example, colour
     * (200, 100, 50) with alpha 112 gives a = 0.5608 and a result of (112, 56, 28). The colour's
     * own alpha is dropped because Color.rgb is fully opaque, while an alpha of 0 or below returns
     * the colour untouched.
     */
    private static int darken(int color, int alpha) {
        if (alpha <= 0) {
            return color;
        }
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.rgb(red, green, blue);
    }

    private static int getStatusBarHeight(Activity activity) {
        // Looks up the platform dimension status_bar_height by name. If the platform has no such
        // resource the result is 0, and the view is not moved.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
