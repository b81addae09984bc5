/* Stand-in for ARouter's obfuscated text utility com.alibaba.android.arouter.c.e (ARouter is a
 * stand-in here): a(s) tells whether a string is null or empty. */
package com.alibaba.android.arouter.c;

public class e {
    private e() {
    }

    public static boolean a(String s) {
        return s == null || s.length() == 0;
    }
}
