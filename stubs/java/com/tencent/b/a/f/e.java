/* Stand-in for the WeChat open SDK's WXAPIFactory under its obfuscated name com.tencent.b.a.f.e
 * (the served SDK 6.8.0 has only com.tencent.mm.opensdk names): a(context, appId) wraps the served
 * WXAPIFactory.createWXAPI(context, appId). */
package com.tencent.b.a.f;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class e {
    private e() {
    }

    public static b a(Context context, String appId) {
        return new b(WXAPIFactory.createWXAPI(context, appId));
    }
}
