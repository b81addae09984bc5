/*
 * Receives JPush's results for tag, alias, tag-check and mobile-number operations. Each
 * JPushMessage goes with its context to TagAliasOperatorHandler.a(), through a different method
 * per result type: tag to a, check to b, alias to c, number to d. Only after that does the
 * superclass handle the same result, so the app's handling always runs first.
 */
package com.talvatro.yc.app.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHandler.a().c(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHandler.a().b(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHandler.a().d(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHandler.a().a(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }
}
