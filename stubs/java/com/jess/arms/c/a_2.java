/* Stand-in for MVPArms' obfuscated ArmsUtils name `c.a_2` (library not served): it is ArmsUtils,
 * with the obfuscated member names the code calls as thin aliases. */
package com.jess.arms.c;

import android.content.Context;

import com.jess.arms.utils.ArmsUtils;

public class a_2 extends ArmsUtils {

    private a_2() {
    }

    /** Obfuscated name of snackbarText(String). */
    public static void a(String text) {
        snackbarText(text);
    }

    /** Obfuscated name of makeText(Context, String). */
    public static void a(Context context, String text) {
        makeText(context, text);
    }

    /** Obfuscated name of obtainAppComponentFromContext(Context), typed as the obfuscated component. */
    public static com.jess.arms.di.component.AppComponent a(Context context) {
        return (com.jess.arms.di.component.AppComponent) obtainAppComponentFromContext(context);
    }
}
