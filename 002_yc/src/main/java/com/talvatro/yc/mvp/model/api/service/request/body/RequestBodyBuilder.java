/*
 * Builds the single request-body shape that every service interface posts. getInstance lazily
 * creates one shared builder with double-checked locking. build fills the body from the params,
 * device and build constants, and the stored user, read fresh on each call. getSignContent gives
 * the fixed text signed by requests without parameters.
 */
package com.talvatro.yc.mvp.model.api.service.request.body;

import android.content.Context;

import com.talvatro.yc.BuildConfig;
import com.talvatro.yc.app.utils.ContextUtils;
import com.talvatro.yc.app.utils.SystemUtils;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.model.pojo.RequestBody;

/**
 * Wraps the parameters of a request in the body every service takes: the parameters as data,
 * plus the client fields (client type, system version, app version, phone model) and, when a user
 * is logged in, the user's phone number and id.
 */
public class RequestBodyBuilder {

    /** 客户端类型: Android. */
    public static final int CLIENT_TYPE_ANDROID = 1;

    /**
     * Volatile, so a thread that sees a non-null instance also sees it fully constructed; the
     * builder has no fields, so one shared object serves all callers.
     */
    private static volatile RequestBodyBuilder instance;

    private RequestBodyBuilder() {
    }

    public static RequestBodyBuilder getInstance() {
        if (instance == null) {
            synchronized (RequestBodyBuilder.class) {
                if (instance == null) {
                    instance = new RequestBodyBuilder();
                }
            }
        }
        return instance;
    }

    /**
     * The body for these parameters (null: a request without parameters). A caller may still set
     * the phone number itself, for requests made before anybody is logged in.
     */
    public <T> RequestBody<T> build(T params) {
        RequestBody<T> body = new RequestBody<>();
        body.setData(params);
        body.setClientType(CLIENT_TYPE_ANDROID);
        body.setSysOperation(SystemUtils.getSystemVersion());
        body.setCurrentVersionName(BuildConfig.VERSION_NAME);
        body.setMobilePhoneModel(SystemUtils.getSystemModel());
        Context context = ContextUtils.obtainContext();
        // With no context the user lookup is skipped, and the body goes out without msisdn and
        // userId, just as when nobody is logged in.
        User user = context == null ? null : UserManager.getInstance().getUser(context);
        if (user != null) {
            body.setMsisdn(user.getMsisdn());
            body.setUserId(user.getUserId());
        }
        return body;
    }

    /**
     * What a request with no parameters of its own signs: the client type and app version that
     * every body carries.
     */
    public String getSignContent() {
        // int plus String concatenates: with version name 2.1.0 this yields "12.1.0", with no
        // separator between the two parts.
        return CLIENT_TYPE_ANDROID + BuildConfig.VERSION_NAME;
    }
}
