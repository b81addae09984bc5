/* Stand-in for MVPArms' DeviceUtils (library not served): the device id, by its obfuscated name a (≈getIMEI). */
package com.jess.arms.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** The phone's IMEI where the app may read it, otherwise the device's ANDROID_ID. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String a(Context context) {
        String id = null;
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                id = telephony.getDeviceId();
            }
        } catch (SecurityException notAllowed) {
            id = null;
        }
        if (id == null || id.isEmpty()) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id;
    }
}
