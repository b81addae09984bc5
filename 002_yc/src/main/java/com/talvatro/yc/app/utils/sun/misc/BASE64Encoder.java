/*
 * Encodes bytes as Base64 text using android.util.Base64, with its default line wrapping.
 */
package com.talvatro.yc.app.utils.sun.misc;

import android.util.Base64;

/**
 * Base64 encoding under the old sun.misc name; hands on to android.util.Base64.
 */
public class BASE64Encoder {

    public String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
}
