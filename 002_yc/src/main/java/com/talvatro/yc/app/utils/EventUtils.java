/*
 * Posts an android Message on the EventBus tag "event_tag_allow_all_permission", with an
 * EventBusTags code in its what field; each public method chooses which code subscribers receive.
 */
package com.talvatro.yc.app.utils;

import android.os.Message;
import com.talvatro.yc.app.EventBusTags;

import org.simple.eventbus.EventBus;

public class EventUtils {

    private static void postAllowAllPermission(int msg){
        Message message = new Message();
        message.what = msg;
        EventBus.getDefault().post(message, "event_tag_allow_all_permission");
    }

    public static void postAllowAllPermissionSuccess() {
        postAllowAllPermission(EventBusTags.SETTING_EVENT_TAG_ALLOW_ALL_PERMISSION_SUCCESS);
    }

    public static void postEvenGoSettingAlertWindowPermission() {
        postAllowAllPermission(EventBusTags.SETTING_EVENT_TAG_ALLOW_ALL_PERMISSION_EVEN_GO_SETTING_ALERT_WINDOW_PERMISSION);
    }
}
