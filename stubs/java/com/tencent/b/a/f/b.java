/* Stand-in for the WeChat open SDK's IWXAPI under its obfuscated name com.tencent.b.a.f.b (the
 * served SDK 6.8.0 has only com.tencent.mm.opensdk names): hands on to a served IWXAPI.
 * a(appId) is registerApp, a(req) is sendReq with the request copied into a served PayReq. */
package com.tencent.b.a.f;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class b {
    private final IWXAPI api;

    public b(IWXAPI api) {
        this.api = api;
    }

    public boolean a(String appId) {
        return api.registerApp(appId);
    }

    public boolean a(com.tencent.b.a.e.b req) {
        return api.sendReq(req.toPayReq());
    }
}
