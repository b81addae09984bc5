/*
 * Keeps one shared static OkHttpClient.Builder and adjusts its timeouts, in seconds; these affect
 * only clients built from the builder afterwards. initOkHttpClientBuilder must run first, since
 * every setter dereferences mBuilder. A separate helper replaces a response's body with a fixed
 * system-error JSON whose status is 999.
 */
package com.talvatro.yc.app.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtils {

    public static final String JSON_SYSTEM_ERROR = "{\"data\": {\"message\": \"系统异常\"},\"message\": \"系统异常\",\"status\": 999}";

    public static OkHttpClient.Builder mBuilder;

    public static void initOkHttpClientBuilder(OkHttpClient.Builder mBuilder) {
        HttpUtils.mBuilder = mBuilder;
    }

    /**
     * 设置超时时间
     */
    public static void setConnectTime(int time) {
        mBuilder.connectTimeout(time, TimeUnit.SECONDS);
    }

    public static void setReadTime(int time) {
        mBuilder.readTimeout(time, TimeUnit.SECONDS);
    }

    public static void setWriteTime(int time) {
        mBuilder.writeTimeout(time, TimeUnit.SECONDS);
    }

    /**
     * 设置超时时间
     */
    public static void setTimeout(int time) {
        // Sets only the connect timeout, the same as setConnectTime.
        mBuilder.connectTimeout(time, TimeUnit.SECONDS);
    }

    public static Response parseSystemErrorResponse(Response response) {
        // Takes the content type from the original body, so body() must be non-null. newBuilder
        // keeps the code and headers and swaps in only the JSON_SYSTEM_ERROR body.
        ResponseBody responseBody = ResponseBody.create(response.body().contentType(), JSON_SYSTEM_ERROR);
        Response.Builder builder = response.newBuilder();
        response = builder.body(responseBody).build();
        return response;
    }

}
