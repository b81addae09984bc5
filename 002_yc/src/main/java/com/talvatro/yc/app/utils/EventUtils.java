package com.talvatro.yc.app.utils;

import android.os.Message;

import org.simple.eventbus.EventBus;

public class EventUtils {

    private static void postAllowAllPermission(int msg){
        Message message = new Message();
        message.what = msg;
        EventBus.getDefault().post(message, "event_tag_allow_all_permission");
    }

    public static void postAllowAllPermissionSuccess() {
        postAllowAllPermission(240001);
    }

    public static void postEvenGoSettingAlertWindowPermission() {
        postAllowAllPermission(240002);
    }
}
