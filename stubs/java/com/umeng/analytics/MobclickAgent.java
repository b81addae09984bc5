/* Stand-in for Umeng's MobclickAgent (an outside analytics service): keeps the signed-in
 * account for the statistics and logs the sign-in and sign-off; nothing is sent anywhere. */
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private static String sSignedInId;

    private MobclickAgent() {
    }

    public static synchronized void onProfileSignIn(String id) {
        sSignedInId = id;
        Log.i(TAG, "profile sign in: " + id);
    }

    public static synchronized void onProfileSignOff() {
        Log.i(TAG, "profile sign off: " + sSignedInId);
        sSignedInId = null;
    }
}
