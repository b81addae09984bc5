/* Stand-in for the Baidu map SDK's SDKInitializer (an outside map service, not served): the app
 * initialises the map SDK once before showing maps; here that is only remembered. */
package com.baidu.mapapi;

import android.content.Context;
import android.util.Log;

public class SDKInitializer {
    private static volatile boolean sInitialized;

    private SDKInitializer() {
    }

    /**
     * Only sets a flag, where the SDK's initialize starts its native map engine.
     */
    public static void initialize(Context context) {
        sInitialized = true;
        Log.i("SDKInitializer", "Baidu map SDK stand-in initialised");
    }
}
