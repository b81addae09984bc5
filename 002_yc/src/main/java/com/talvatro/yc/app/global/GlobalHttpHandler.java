/*
 * Reads each reply body as a BaseJson envelope and turns two statuses into EventBus messages on
 * TFTAppManager's TFT_MESSAGE tag. The system error carries the reply's message text for display,
 * while token invalid carries only its what code. The reply itself always passes on unchanged, and
 * requests are never altered.
 */
package com.talvatro.yc.app.global;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.talvatro.yc.app.utils.TFTAppManager;
import com.talvatro.yc.mvp.model.pojo.BaseJson;

import org.simple.eventbus.EventBus;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sees every reply before the app's code does. A reply carrying the system error (status 999) is
 * shown to the user here, through TFTAppManager, so the pages themselves stay silent about it. A
 * reply saying the token is no longer valid (status 1002, TFTAppManager's TOKEN_INVALID) sends
 * the user to login, also through TFTAppManager.
 */
public class GlobalHttpHandler implements com.jess.arms.http.GlobalHttpHandler {
    private static final String TAG = "GlobalHttpHandler";

    private final Context context;
    private final Gson gson = new Gson();

    public GlobalHttpHandler(Context context) {
        this.context = context;
    }

    @Override
    public Response onHttpResultResponse(String bodyString, Interceptor.Chain chain, Response response) {
        // An empty body has no envelope to read, so the reply goes on as it is.
        if (TextUtils.isEmpty(bodyString)) {
            return response;
        }
        BaseJson<?> json;
        try {
            // Parsing into the raw BaseJson class reads only the envelope fields. Malformed JSON
            // raises a JsonSyntaxException, which is a JsonParseException subclass, and the reply
            // then goes on unchanged.
            json = gson.fromJson(bodyString, BaseJson.class);
        } catch (JsonParseException e) {
            Log.w(TAG, "reply of " + response.request().url() + " is not a BaseJson");
            return response;
        }
        // The system error is checked first, so a reply is reported at most once. The null check
        // covers a body that Gson maps to null.
        if (json != null && json.isServiceError()) {
            Message message = new Message();
            message.what = TFTAppManager.SHOW_MESSAGE;
            // The text shown to the user is the reply's own message.
            message.obj = json.getMessage();
            EventBus.getDefault().post(message, TFTAppManager.TFT_MESSAGE);
        } else if (json != null && json.getStatus() == TFTAppManager.TOKEN_INVALID) {
            Message message = new Message();
            message.what = TFTAppManager.TOKEN_INVALID;
            EventBus.getDefault().post(message, TFTAppManager.TFT_MESSAGE);
        }
        return response;
    }

    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        return request;
    }
}
