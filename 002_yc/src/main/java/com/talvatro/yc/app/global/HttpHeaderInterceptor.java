/*
 * Rebuilds each request with an Accept header for JSON. When a context is available and the stored
 * user has a non-empty token, it also adds a token header, read fresh from UserManager on every
 * request.
 */
package com.talvatro.yc.app.global;

import android.content.Context;
import android.text.TextUtils;

import com.talvatro.yc.app.utils.ContextUtils;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.User;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Every request asks for JSON and, while a user is logged in, carries the user's token.
 */
public class HttpHeaderInterceptor implements Interceptor {

    public static final String HEADER_TOKEN = "token";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any value already set under the same name rather than adding a second
        // one.
        Request.Builder builder = chain.request().newBuilder()
                .header("Accept", "application/json");
        Context context = ContextUtils.obtainContext();
        // Without a context the user is not looked up, and the request goes out without a token.
        User user = context == null ? null : UserManager.getInstance().getUser(context);
        if (user != null && !TextUtils.isEmpty(user.getToken())) {
            builder.header(HEADER_TOKEN, user.getToken());
        }
        return chain.proceed(builder.build());
    }
}
