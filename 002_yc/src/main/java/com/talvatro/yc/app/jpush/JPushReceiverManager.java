/*
 * Holds one process-wide LocalBroadcastManager, built from the application context on first use.
 * Push messages are sent through it, and only the app's own registered receivers get them.
 */
package com.talvatro.yc.app.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Push messages are handed on inside the app as local broadcasts; screens that show them register
 * their receivers here.
 */
public class JPushReceiverManager {
    /**
     * volatile lets the double-checked creation below publish a fully built instance to other
     * threads.
     */
    private static volatile JPushReceiverManager instance;

    private final LocalBroadcastManager broadcastManager;

    private JPushReceiverManager(Context context) {
        broadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    /**
     * Only the first call's context is used; contexts passed to later calls are ignored.
     */
    public static JPushReceiverManager getInstance(Context context) {
        if (instance == null) {
            synchronized (JPushReceiverManager.class) {
                if (instance == null) {
                    instance = new JPushReceiverManager(context);
                }
            }
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        broadcastManager.registerReceiver(receiver, filter);
    }

    /** Hands a message on to the registered receivers whose filters match it. */
    public void sendBroadcast(Intent intent) {
        // LocalBroadcastManager delivers on the main thread after this call returns, not during
        // the call.
        broadcastManager.sendBroadcast(intent);
    }

    /** Nothing happens for a receiver that was never registered. */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        if (receiver != null) {
            broadcastManager.unregisterReceiver(receiver);
        }
    }
}
