/* Stand-in for Tencent Bugly's CrashReport (an outside crash-reporting service; the served AAR's
 * native library can't load in a JVM): postCatchedException records the caught exception in the
 * log instead of sending it to Bugly's server. */
package com.tencent.bugly.crashreport;

import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";

    private CrashReport() {
    }

    public static void postCatchedException(Throwable thr) {
        Log.e(TAG, "caught exception reported", thr);
    }
}
