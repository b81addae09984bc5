/* Stand-in for the Baidu location SDK's LocationClient (an outside location service, not served;
 * imported by the app's missing BusLocationService). It has no positioning hardware or server:
 * start() reports, on the main thread, the position a run has set with setMockPosition(..) as a
 * network fix (type 161), or, when none is set, a failed fix (type 62, no position, no city).
 * With a scan span of 1000 ms or more it repeats while started. The set position is taken to be
 * in whatever coordinate type the option asks for; city and address come only when the option
 * asks for address information. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static final String TAG = "LocationClient";

    private static volatile BDLocation sMockPosition;

    private final Context context;
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            Log.d(TAG, "report " + location);
            for (BDLocationListener l : listeners) {
                l.onReceiveLocation(location);
            }
            int span = option.getScanSpan();
            if (started && span >= 1000) {
                handler.postDelayed(this, span);
            }
        }
    };

    /**
     * The context is only kept here, while the SDK's LocationClient uses it to reach its location
     * service.
     */
    public LocationClient(Context context) {
        this.context = context;
    }

    /** Sets the position every LocationClient reports from now on (city and address may be null). */
    public static void setMockPosition(double latitude, double longitude, String city, String address) {
        BDLocation l = new BDLocation();
        l.setLocType(BDLocation.TypeNetWorkLocation);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setCity(city);
        l.setAddrStr(address);
        sMockPosition = l;
    }

    /** Forgets the set position: clients report that no fix could be made. */
    public static void clearMockPosition() {
        sMockPosition = null;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    /** Asks for one more result while started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(report);
        return 0;
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation currentLocation() {
        BDLocation mock = sMockPosition;
        BDLocation l = new BDLocation();
        if (mock == null) {
            l.setLocType(BDLocation.TypeCriteriaException);
            return l;
        }
        l.setLocType(mock.getLocType());
        l.setLatitude(mock.getLatitude());
        l.setLongitude(mock.getLongitude());
        if (option.isNeedAddress()) { // city and address come only with address information
            l.setCity(mock.getCity());
            l.setAddrStr(mock.getAddrStr());
        }
        l.setCoorType(option.getCoorType());
        return l;
    }
}
