/*
 * Wraps one Baidu LocationClient. Listeners register on it, setLocationOption swaps the option
 * under a lock, and start and stop switch the client on and off under the same lock, so they never
 * interleave with an option change. The constructor applies the default option, so a new instance
 * can start at once.
 */
package com.talvatro.yc.app.service;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talvatro.yc.app.utils.ContextUtils;

/**
 * The phone's position, from the Baidu location client: listeners hear each fix between start()
 * and stop(), made with the option set last (the default one until then).
 */
public class BusLocationService {
    private final LocationClient client;
    private final Object lock = new Object();
    private LocationClientOption defaultOption;
    private LocationClientOption option;

    public BusLocationService() {
        // The client is built from ContextUtils' context when this object is constructed.
        client = new LocationClient(ContextUtils.obtainContext());
        setLocationOption(getDefaultLocationClientOption());
    }

    public boolean registerListener(BDLocationListener listener) {
        // A null listener is refused with false rather than passed to the client.
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /** Sets the option of the next fixes; a running client is stopped first. */
    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        synchronized (lock) {
            // A running client is stopped here and not restarted, so the caller must call start()
            // again to get fixes with the new option.
            if (client.isStarted()) {
                client.stop();
            }
            this.option = option;
            client.setLocOption(option);
        }
        return true;
    }

    public boolean setOption(LocationClientOption option) {
        return setLocationOption(option);
    }

    public LocationClientOption getOption() {
        // Returns the option set last, which is the default until another one is set.
        return option;
    }

    /** Accurate fixes in Baidu coordinates (bd09ll) with the address, every 3 s, GPS allowed. */
    public LocationClientOption getDefaultLocationClientOption() {
        // The default is built once and cached; each call returns a new option constructed from
        // it.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            defaultOption.setCoorType("bd09ll");
            // The scan span is in milliseconds, so 3000 asks for a fix every three seconds.
            defaultOption.setScanSpan(3000);
            defaultOption.setIsNeedAddress(true);
            defaultOption.setOpenGps(true);
        }
        return new LocationClientOption(defaultOption);
    }

    public void start() {
        synchronized (lock) {
            // The isStarted check makes repeated start or stop calls do nothing.
            if (!client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (lock) {
            if (client.isStarted()) {
                client.stop();
            }
        }
    }
}
