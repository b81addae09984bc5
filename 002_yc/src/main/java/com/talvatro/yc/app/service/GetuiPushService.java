package com.talvatro.yc.app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.LogToFileUtils;
import com.talvatro.yc.mvp.model.api.push.client.ApiClientProvider;
import com.talvatro.yc.mvp.model.entity.PushMsgData;
import com.talvatro.yc.mvp.model.entity.PushRouteMsgData;
import com.talvatro.yc.mvp.model.entity.QrBusRoutingData;
import com.talvatro.yc.mvp.model.entity.QrMetroRoutingData;
import com.talvatro.yc.mvp.ui.activity.account.RefundDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * ================================================
 * 个推SDK服务
 * ================================================
 */
public class GetuiPushService extends GTIntentService {
    @Override
    public void onReceiveServicePid(Context context, int i) {
        Logger.t("GTIntentService").d("onReceiveServicePid = " + i);
    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        Logger.t("GTIntentService").d("onReceiveClientId -> clientid = " + s);

        if(!"product".equals("product")) {
            LogToFileUtils.write("onReceiveClientId -> clientid = " + s);
        }
        // The client id is stored so it can be sent with later requests; the SDK may deliver it
        // again after re-registering.
        ApiClientProvider.getInstance().saveClientId(this, s);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执接口调用
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Logger.t("GTIntentService").d("call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Logger.t("GTIntentService").d("onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = "
                + messageid + "\npkg = " + pkg + "\ncid = " + cid);

        if (payload == null) {
            Logger.t("GTIntentService").d("receiver payload = null");
        } else {
            // Decoded with the platform default charset.
            String data = new String(payload);
            showNotification(data);
            Logger.t("GTIntentService").d("receiver payload = " + data);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        Logger.t("GTIntentService").d("onReceiveOnlineState = " + b);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        Logger.t("GTIntentService").d("onReceiveCommandResult = " + gtCmdMessage.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage message) {
        Logger.t("GTIntentService").d("onNotificationMessageArrived = " +
                "taskid--" + message.getTaskId()
                + "messageid--" + message.getMessageId()
                + "title--" + message.getTitle()
                + "content--" + message.getContent());
        if(!"product".equals("product")) {
            LogToFileUtils.write("onNotificationMessageArrived");
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage message) {
        Logger.t("GTIntentService").d("onNotificationMessageClicked = " + message);
        if(!"product".equals("product")) {
            LogToFileUtils.write("onNotificationMessageClicked：" + message);
        }
    }

    /**
     * Builds and posts one notification from the push JSON. Only msgType 2 (journey routing) and 5
     * (refund) produce a notification. Any other type returns before anything is posted.
     */
    private void showNotification(String pushJsonData) {

        if (!"product".equals("product")) {
            LogToFileUtils.write("onReceiveMessageData：" + pushJsonData);
        }

        Gson gson = new Gson();
        // The routing data stays a raw JsonObject until routingType shows whether it is metro or
        // bus data.
        Type trimType = new TypeToken<PushMsgData<PushRouteMsgData<JsonObject>>>() {
        }.getType();

        // Gson throws on malformed JSON, and then no notification is shown.
        PushMsgData<PushRouteMsgData<JsonObject>> pushMsgData = gson.fromJson(pushJsonData, trimType);
        int msgType = pushMsgData.getMsgType();
        String title = pushMsgData.getMsgTitle();//MsgTitle标题
        String msgBody = pushMsgData.getMsgBody();
        String onLineTN = pushMsgData.getOnLineTN();

        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(getApplicationContext());
        builder.setSmallIcon(R.drawable.icon_tff_pay);
        builder.setTicker("World");
        builder.setWhen(System.currentTimeMillis()); //设置通知时间
        //下面两个事设置拉下通知栏所显示的内容
        builder.setContentTitle(title);
        builder.setContentText(msgBody);
        // Every notification uses request code 0. With FLAG_CANCEL_CURRENT, a new push cancels the
        // previous PendingIntent, so an older notification can no longer open with stale extras.
        int requestCodeIntent = 0;
        PendingIntent pendingIntent = null;
        PushRouteMsgData<JsonObject> routeMsgData = (PushRouteMsgData<JsonObject>) pushMsgData.getMsgProfile();
        switch (msgType) {
            case 2:
                Serializable serializable = null;
                Intent intent = null;
                Bundle bundle = null;
                String bundleKey = "";
                int routingType = routeMsgData.getRoutingType();
                switch (routingType) {
                    case 1:
                        QrMetroRoutingData qrMetroRoutingData = gson.fromJson(routeMsgData.getRoutingData(), QrMetroRoutingData.class);
                        serializable = qrMetroRoutingData;
                        intent = new Intent().setClassName(getApplicationContext(), "com.talvatro.yc.mvp.ui.activity.qrcode.NewTFTQRJourneyDetailsActivity");
                        // qrTrafficType matches routingType, and the bundle key names which data
                        // class is stored. Both must change together.
                        intent.putExtra("qrTrafficType", 1);
                        bundle = new Bundle();
                        bundleKey = "qrTrafficTypeMetro";
                        break;
                    case 2:
                        QrBusRoutingData qrBusRoutingData = gson.fromJson(routeMsgData.getRoutingData(), QrBusRoutingData.class);
                        serializable = qrBusRoutingData;

                        intent = new Intent().setClassName(getApplicationContext(), "com.talvatro.yc.mvp.ui.activity.qrcode.NewTFTQRJourneyDetailsActivity");
                        intent.putExtra("qrTrafficType", 2);
                        bundle = new Bundle();
                        bundleKey = "qrTrafficTypeBus";
                        break;
                    default:
                        break;
                }
                // 未知的路由类型仍然显示通知，只是不带点击跳转
                if (intent != null) {
                    bundle.putSerializable(bundleKey, serializable);
                    intent.putExtras(bundle);
                    pendingIntent = PendingIntent.getActivity(getApplicationContext(), requestCodeIntent, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                }
                break;
            case 5:
                Log.e("onLineTN", onLineTN);
                Intent intentRefund = new Intent(getApplicationContext(), RefundDetailActivity.class);
                intentRefund.putExtra("onLineTn", onLineTN);
                // The transaction number travels under "onLineTn", a different spelling from the
                // field name.
                pendingIntent = PendingIntent.getActivity(getApplicationContext(), requestCodeIntent, intentRefund, PendingIntent.FLAG_CANCEL_CURRENT);
                break;
            // Unknown message types are dropped silently.
            default:
                return;
        }
        builder.setContentIntent(pendingIntent);
        builder.setDefaults(Notification.DEFAULT_ALL);
        Notification build = builder.build();
        // Tapping the notification dismisses it.
        build.flags |= Notification.FLAG_AUTO_CANCEL;
        // A fixed id of 0 means each push replaces the previous notification instead of stacking.
        manager.notify(0, build);
    }
}
