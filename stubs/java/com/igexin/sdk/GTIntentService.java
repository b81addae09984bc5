/* Stand-in for Getui's GTIntentService (an outside push service, not served): the service the
 * push process starts to hand events to the app. The push process is absent here; whoever plays
 * it (a test) starts the app's subclass with an Intent whose EXTRA_EVENT names the event and whose
 * extras carry it, and the matching callback runs. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.Serializable;

public abstract class GTIntentService extends Service {
    public static final String EXTRA_EVENT = "gt_event";
    /** int extra EXTRA_VALUE */
    public static final String EVENT_SERVICE_PID = "service_pid";
    /** String extra EXTRA_VALUE */
    public static final String EVENT_CLIENT_ID = "client_id";
    /** GTTransmitMessage in EXTRA_MESSAGE */
    public static final String EVENT_MESSAGE_DATA = "message_data";
    /** boolean extra EXTRA_VALUE */
    public static final String EVENT_ONLINE_STATE = "online_state";
    /** GTCmdMessage in EXTRA_MESSAGE */
    public static final String EVENT_COMMAND_RESULT = "command_result";
    /** GTNotificationMessage in EXTRA_MESSAGE */
    public static final String EVENT_NOTIFICATION_ARRIVED = "notification_arrived";
    /** GTNotificationMessage in EXTRA_MESSAGE */
    public static final String EVENT_NOTIFICATION_CLICKED = "notification_clicked";
    public static final String EXTRA_VALUE = "gt_value";
    public static final String EXTRA_MESSAGE = "gt_message";

    private static final String TAG = "GTIntentService";

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage message);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            dispatch(intent);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void dispatch(Intent intent) {
        String event = String.valueOf(intent.getStringExtra(EXTRA_EVENT));
        Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
        switch (event) {
            case EVENT_SERVICE_PID:
                onReceiveServicePid(this, intent.getIntExtra(EXTRA_VALUE, 0));
                break;
            case EVENT_CLIENT_ID:
                onReceiveClientId(this, intent.getStringExtra(EXTRA_VALUE));
                break;
            case EVENT_MESSAGE_DATA:
                onReceiveMessageData(this, (GTTransmitMessage) message);
                break;
            case EVENT_ONLINE_STATE:
                onReceiveOnlineState(this, intent.getBooleanExtra(EXTRA_VALUE, false));
                break;
            case EVENT_COMMAND_RESULT:
                onReceiveCommandResult(this, (GTCmdMessage) message);
                break;
            case EVENT_NOTIFICATION_ARRIVED:
                onNotificationMessageArrived(this, (GTNotificationMessage) message);
                break;
            case EVENT_NOTIFICATION_CLICKED:
                onNotificationMessageClicked(this, (GTNotificationMessage) message);
                break;
            default:
                Log.w(TAG, "unknown event " + event);
                break;
        }
    }
}
