/* Stand-in for ARouter under its obfuscated name com.alibaba.android.arouter.a.a_2 (readable:
 * launcher.ARouter, a stand-in too). Thin: it IS an ARouter; a() is getInstance() and a(path) is
 * build(path), giving the same Postcard. */
package com.alibaba.android.arouter.a;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class a_2 extends ARouter {
    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }

    public Postcard a(String path) {
        return build(path);
    }
}
