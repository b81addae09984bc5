/* Stand-in for MVPArms' DeviceUtils, obfuscated `c.d` (library not served): the device id. */
package com.jess.arms.c;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public final class d {

    private d() {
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
