/*
 * Checks and requests the permission to draw over other apps, and reports the outcome through
 * EventUtils events. It also flags one manufacturer on Android 7.1 for a Toast workaround.
 * toastAdaptation is the entry point: it asks haveAlertWindowPermission and, on a miss, sends the
 * user to the settings screen through goSettingAlertWindowPermission.
 */
package com.talvatro.yc.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * @description 权限工具类
 */
public class MyPermissionUtils {
    //悬浮窗页面 requestID
    public static final int REQ_CODE_PERMISSION_OVERLAY = 1000;

    //跳转系统设置 允许显示悬浮窗
    public static void goSettingAlertWindowPermission(Context context) {
        // Below API 23 this does nothing. The settings result returns to the Activity's
        // onActivityResult with REQ_CODE_PERMISSION_OVERLAY.
        if (Build.VERSION.SDK_INT >= 23) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, REQ_CODE_PERMISSION_OVERLAY);
            } else {
                throw new IllegalArgumentException("context is not an activity");
            }
        }
    }

    /**
     * 是否需要做 Toast 兼容处理：Android 7.1 的努比亚手机
     */
    public static boolean toastCompatible() {
        // True only on API 25 when Build.MANUFACTURER matches the fixed string exactly, case
        // included.
        return Build.VERSION_CODES.N_MR1 == Build.VERSION.SDK_INT && TextUtils.equals("nubia", Build.MANUFACTURER);
    }

    //判定 是否允许显示弹框
    public static boolean haveAlertWindowPermission(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(context);
        } else {
            // Before API 23 this always reports true without asking the system.
            return true;
        }
    }

    //判定以及跳转
    public static void toastAdaptation(Context context) {
        if (haveAlertWindowPermission(context)) {
            EventUtils.postAllowAllPermissionSuccess();
        } else {
            // If the context is not an Activity on API 23 or later, the exception is thrown here
            // and the event below is never posted.
            goSettingAlertWindowPermission(context);
            EventUtils.postEvenGoSettingAlertWindowPermission();
        }
    }

}
