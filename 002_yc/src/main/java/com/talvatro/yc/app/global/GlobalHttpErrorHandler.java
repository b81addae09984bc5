/*
 * Turns a request failure into a short Chinese message. handleResponseError logs the throwable,
 * asks describe for the text and shows it through ArmsUtils.makeText, using the context it was
 * given or, when that is null, the one kept at construction.
 */
package com.talvatro.yc.app.global;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.jess.arms.utils.ArmsUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import retrofit2.HttpException;

/**
 * Every request error that reaches an ErrorHandleSubscriber comes here: it is logged and the user
 * is told in a few words what went wrong.
 */
public class GlobalHttpErrorHandler implements ResponseErrorListener {
    private static final String TAG = "GlobalHttpErrorHandler";

    private final Context context;

    public GlobalHttpErrorHandler(Context context) {
        // Keeps the application context when there is one, so the handler does not hold on to an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void handleResponseError(Context context, Throwable t) {
        Log.w(TAG, "request failed", t);
        ArmsUtils.makeText(context != null ? context : this.context, describe(t));
    }

    /** What the user is told for this error. */
    protected String describe(Throwable t) {
        // The checks run in this order, so a failed name lookup and a refused connection both read
        // as no network. Any throwable type not listed falls through to the unknown error text.
        if (t instanceof UnknownHostException || t instanceof ConnectException) {
            return "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            return "请求网络超时";
        } else if (t instanceof HttpException) {
            // Only HTTP errors carry a status code, and that code picks the text below.
            return describeHttpCode(((HttpException) t).code());
        } else if (t instanceof JsonParseException) {
            return "数据解析错误";
        }
        return "未知错误";
    }

    private String describeHttpCode(int code) {
        switch (code) {
            case 500:
                return "服务器发生错误";
            case 404:
                return "请求地址不存在";
            case 403:
                return "请求被服务器拒绝";
            case 307:
                return "请求被重定向到其他页面";
            // Codes without their own text show the number, e.g. 502 gives 服务器错误: 502.
            default:
                return "服务器错误: " + code;
        }
    }
}
