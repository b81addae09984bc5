/*
 * Reports whether the device can currently locate itself by asking the system LocationManager
 * whether the GPS provider or the network provider is enabled.
 */
package com.talvatro.yc.app.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * 定位相关
 */
public class LocationUtils {

    /**
     * True when location by GPS or by network is switched on.
     */
    public static boolean isOPen(Context context) {
        // A null context, or a device with no location service, counts as location off rather than
        // throwing.
        if (context == null) {
            return false;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
