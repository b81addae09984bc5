/*
 * Hashes text with a fixed suffix appended using MD5 and returns the digest as 32 lowercase hex
 * digits.
 */
package com.talvatro.yc.app.utils.encrydecry;

import java.security.MessageDigest;

import timber.log.Timber;

public class Md5Util {
    //自定义加盐
    private static final String SALT = "tftcrbtsm1234567890";

    public static String encodeMd5(String text) {
        //采用自定义加盐
        text += SALT;
        StringBuffer result = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(text.getBytes("utf-8"));
            byte b[] = md.digest();
            int i;
            for(int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Bytes are signed, so -1 becomes 255 and prints as ff, and values below 16 get a
                // leading zero, so 10 prints as 0a.
                if(i < 0)
                    i += 256;
                if(i < 16)
                    result.append("0");
                result.append(Integer.toHexString(i));
            }
        } catch(Exception e) {
            // On failure the partly built buffer, normally empty, is returned.
            Timber.d("---->encodeMd5 error", new Object[0]);
        }
        return result.toString() ;
    }
}
