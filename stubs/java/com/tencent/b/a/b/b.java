/* Stand-in for the WeChat open SDK's BaseResp under its obfuscated name com.tencent.b.a.b.b (the
 * served SDK 6.8.0 has only com.tencent.mm.opensdk names): a payment response as the app reads
 * it, a = errCode (0 paid, -1 failed, -2 cancelled by the user), b_3 = errStr. Built from a served
 * BaseResp with b(BaseResp). */
package com.tencent.b.a.b;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class b {
    public int a;
    public String b_3;

    public b() {
    }

    public b(BaseResp resp) {
        this.a = resp.errCode;
        this.b_3 = resp.errStr;
    }
}
