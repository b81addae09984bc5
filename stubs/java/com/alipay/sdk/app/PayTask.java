/* Stand-in for the Alipay SDK's PayTask (an outside payment service; no Alipay app or server is
 * reachable here). payV2 answers "not paid": resultStatus 6001, the code Alipay gives when the
 * user cancels. Only a test's own call may change that: setNextResult(..) makes the next payV2
 * call answer the given status once (e.g. "9000" for paid). */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String TAG = "PayTask";
    private static final String STATUS_CANCELLED = "6001";

    private static String sNextStatus;
    private static String sNextResult;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: the next payV2 call answers this status and result string, once. */
    public static synchronized void setNextResult(String resultStatus, String result) {
        sNextStatus = resultStatus;
        sNextResult = result;
    }

    /** Runs the payment for the signed order string; here the user never pays unless a test said so. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status;
        String result;
        synchronized (PayTask.class) {
            status = sNextStatus != null ? sNextStatus : STATUS_CANCELLED;
            result = sNextStatus != null && sNextResult != null ? sNextResult : "";
            sNextStatus = null;
            sNextResult = null;
        }
        Log.i(TAG, "payV2 from " + (activity == null ? "no activity" : activity.getClass().getSimpleName())
                + " order=" + orderInfo + " -> resultStatus " + status);
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", status);
        map.put("result", result);
        map.put("memo", STATUS_CANCELLED.equals(status) ? "用户中途取消" : "");
        return map;
    }
}
