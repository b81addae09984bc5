/* Stand-in for MVPArms' GlobalHttpHandler (library not served): sees every request before it is
 * sent and every response before the app's code gets it; RequestInterceptor applies it. */
package com.jess.arms.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface GlobalHttpHandler {

    /** Returns the response to hand on (the given one or a replacement); bodyString is its body. */
    Response onHttpResultResponse(String bodyString, Interceptor.Chain chain, Response response);

    /** Returns the request to send (the given one or a replacement). */
    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);
}
