/*
 * Static holder whose signer method ignores both of its arguments.
 */
package com.talvatro.yc.app.utils.encrydecry;

public class SM2Signer {

    // 签名尚未实现, 始终返回 null
    public static String signer(String info, String config) {
        String sign = null;

        return sign;
    }

}
