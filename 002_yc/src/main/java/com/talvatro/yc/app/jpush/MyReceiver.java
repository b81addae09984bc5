/*
 * Handles JPush broadcasts by first logging each intent with a readable dump of its extras, then
 * dispatching by action. Custom messages are re-sent as a local broadcast through
 * JPushReceiverManager. Opened notifications start TestActivity with the push's extras.
 * Registration, notification-received, rich-push and connection events are only logged. All of
 * onReceive runs inside one catch-all, so a failure in any branch is logged and the broadcast is
 * dropped instead of propagating.
 */
package com.talvatro.yc.app.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talvatro.yc.mvp.ui.activity.TestActivity;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {


    /**
     * Builds one newline-prefixed line per extra; for example, a notification ID of 5 gives
     * "\nkey:cn.jpush.android.NOTIFICATION_ID, value:5". The ID and connection flag use their
     * typed getters, and other keys use bundle.get. A null bundle throws at keySet, which
     * onReceive's catch absorbs.
     */
    private static String bundleToString(Bundle bundle){
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()){
            if(key.equals("cn.jpush.android.NOTIFICATION_ID")){
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
            }else if(key.equals("cn.jpush.android.EXTRA")){
                // A missing or empty EXTRA string adds no lines and skips JSON parsing.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.d("====>>This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each JSON field becomes its own line under the EXTRA key, read with
                        // optString; for example, {"id":7} yields "[id - 7]".
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON drops only the EXTRA lines, while the other keys are still
                    // dumped. The exception is also sent to Bugly.
                    Logger.e("====>>Get message extra JSON error!");
                    CrashReport.postCatchedException(e);
                }
            }else{
                sb.append("\nkey:").append(key).append(", value:").append(bundle.get(key));
            }
        }
        return sb.toString();
    }

    // forwards the custom message as a local broadcast
    private void handleCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        msgIntent.putExtra("message", message);
        // The message text is copied as is, even if absent. The extras are attached only when they
        // parse as a JSON object with at least one field, so "{}" or malformed text leaves just
        // the message.
        if (!JPushUtils.isEmpty(extras)) {
            try {
                JSONObject extraJson = new JSONObject(extras);
                if (extraJson.length() > 0) {
                    msgIntent.putExtra("extras", extras);
                }
            } catch (JSONException e) {
                Logger.e("====>>JPush 解析 json 数据异常");
            }

        }
        // Sent whether or not extras were attached.
        JPushReceiverManager.getInstance(context).sendBroadcast(msgIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // Runs for every action, including unhandled ones, before any dispatch.
            Logger.d("====>>[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d("====>>[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d("====>>[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                handleCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d("====>>[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt returns 0 when the key is missing.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d("====>>[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d("====>>[MyReceiver] 用户点击打开了通知");

                //打开自定义的Activity
                Intent i = new Intent(context, TestActivity.class);
                // The whole push bundle is passed on. NEW_TASK is required because a receiver's
                // context is not an activity, and CLEAR_TOP reuses an existing TestActivity by
                // clearing the activities above it.
                i.putExtras(bundle);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d("====>>[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Unlike the other branches, this reads straight from the intent and defaults to
                // false.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.i("====>>[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d("====>>[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            Logger.e("====>>[MyReceiver] onReceive， an exception occurred");
        }

    }

}
