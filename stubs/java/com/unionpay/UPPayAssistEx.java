/* Stand-in for UnionPay's UPPayAssistEx (an outside payment service: its plug-in app is not
 * installed here). startPay answers "not paid": it returns 0 (the plug-in was started) and then
 * hands the calling activity's onActivityResult the plug-in's answer, extra "pay_result" =
 * "cancel". Only a test's own call may change that: setNextResult("success") makes the next
 * startPay answer that once. installUPPayPlugin has no store to open and only logs. */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UPPayAssistEx {
    private static final String TAG = "UPPayAssistEx";
    /** The request code the plug-in's result comes back under. */
    public static final int REQUEST_CODE = 10;

    private static String sNextResult;

    private UPPayAssistEx() {
    }

    /** Test hook: the next startPay answers this pay_result ("success", "fail" or "cancel"), once. */
    public static synchronized void setNextResult(String payResult) {
        sNextResult = payResult;
    }

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        final String answer;
        synchronized (UPPayAssistEx.class) {
            answer = sNextResult != null ? sNextResult : "cancel";
            sNextResult = null;
        }
        Log.i(TAG, "startPay tn=" + orderInfo + " mode=" + mode + " -> " + answer);
        if (!(context instanceof Activity)) {
            return 0;
        }
        final Activity activity = (Activity) context;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("pay_result", answer);
                deliverResult(activity, data);
            }
        });
        return 0;
    }

    public static void installUPPayPlugin(Context context) {
        Log.i(TAG, "installUPPayPlugin: no UnionPay plug-in to install here");
    }

    private static void deliverResult(Activity activity, Intent data) {
        if (activity.isFinishing()) {
            return;
        }
        for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                return;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
