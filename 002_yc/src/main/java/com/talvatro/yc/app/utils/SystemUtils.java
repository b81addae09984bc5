/*
 * Reads device facts from android.os.Build and the SIM serial number from TelephonyManager. The
 * SIM value comes back as "" when it cannot be read.
 */
package com.talvatro.yc.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 系统信息
 */
public class SystemUtils {

    /**
     * 系统版本号, e.g. "9".
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * The SIM card serial number, or "" when there is no SIM or no permission to read it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getICCID(Context context) {
        // Only SecurityException is caught here. A null context is not guarded and throws
        // NullPointerException.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String iccid = tm == null ? null : tm.getSimSerialNumber();
            return iccid == null ? "" : iccid;
        } catch (SecurityException e) {
            return "";
        }
    }
}
