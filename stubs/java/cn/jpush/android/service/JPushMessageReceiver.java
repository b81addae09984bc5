/* Stand-in for JPush's JPushMessageReceiver (an outside push service, not served): a broadcast
 * receiver that hands operation results to the app's overrides. The push service (absent here;
 * a test may play it) sends a broadcast whose action names the operation and whose extra
 * EXTRA_MESSAGE holds the JPushMessage. */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_TAG_RESULT = "cn.jpush.android.intent.TAG_RESULT";
    public static final String ACTION_CHECK_TAG_RESULT = "cn.jpush.android.intent.CHECK_TAG_RESULT";
    public static final String ACTION_ALIAS_RESULT = "cn.jpush.android.intent.ALIAS_RESULT";
    public static final String ACTION_MOBILE_NUMBER_RESULT = "cn.jpush.android.intent.MOBILE_NUMBER_RESULT";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.JPUSH_MESSAGE";

    private static final String TAG = "JPushMessageReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object extra = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (!(extra instanceof JPushMessage)) {
            Log.w(TAG, "broadcast without a JPushMessage: " + intent);
            return;
        }
        JPushMessage message = (JPushMessage) extra;
        String action = String.valueOf(intent.getAction());
        switch (action) {
            case ACTION_TAG_RESULT:
                onTagOperatorResult(context, message);
                break;
            case ACTION_CHECK_TAG_RESULT:
                onCheckTagOperatorResult(context, message);
                break;
            case ACTION_ALIAS_RESULT:
                onAliasOperatorResult(context, message);
                break;
            case ACTION_MOBILE_NUMBER_RESULT:
                onMobileNumberOperatorResult(context, message);
                break;
            default:
                Log.w(TAG, "unknown action " + action);
                break;
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.d(TAG, "onTagOperatorResult " + jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.d(TAG, "onCheckTagOperatorResult " + jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.d(TAG, "onAliasOperatorResult " + jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.d(TAG, "onMobileNumberOperatorResult " + jPushMessage);
    }
}
