/*
 * Decodes Base64 text into bytes using android.util.Base64, and reports malformed input as a
 * checked IOException.
 */
package com.talvatro.yc.app.utils.sun.misc;

import android.util.Base64;

import java.io.IOException;

/**
 * Base64 decoding under the old sun.misc name; hands on to android.util.Base64.
 */
public class BASE64Decoder {

    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            // android.util.Base64 throws IllegalArgumentException on bad input; wrapping it keeps
            // the throws IOException contract of decodeBuffer.
            throw new IOException(e);
        }
    }
}
