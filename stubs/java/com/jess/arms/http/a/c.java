/* Stand-in for MVPArms' obfuscated ImageLoader name `http.a.c` (library not served): it is
 * ImageLoader; the application's loader is made as a `c` so it serves under both names. */
package com.jess.arms.http.a;

import com.jess.arms.http.imageloader.ImageLoader;

public class c extends ImageLoader {
    public c() {
    }
}
