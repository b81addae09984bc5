/* Stand-in for the WeChat open SDK's PayReq under its obfuscated name com.tencent.b.a.e.b (the
 * served SDK 6.8.0 has only com.tencent.mm.opensdk names). Its fields, in the readable PayReq's
 * order: c_3 appId, d partnerId, e prepayId, f packageValue, g nonceStr, h timeStamp, i sign,
 * j extData. toPayReq() copies them into a served PayReq. */
package com.tencent.b.a.e;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class b {
    public String c_3;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
    public String j;

    public PayReq toPayReq() {
        PayReq req = new PayReq();
        req.appId = c_3;
        req.partnerId = d;
        req.prepayId = e;
        req.packageValue = f;
        req.nonceStr = g;
        req.timeStamp = h;
        req.sign = i;
        req.extData = j;
        return req;
    }
}
