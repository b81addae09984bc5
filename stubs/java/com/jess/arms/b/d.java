/* Stand-in for MVPArms' obfuscated AppManager name `b.d` (library not served): it is AppManager;
 * the application's manager is made as a `d` so it serves under both names. */
package com.jess.arms.b;

import android.app.Application;

import com.jess.arms.integration.AppManager;

public class d extends AppManager {
    public d(Application application) {
        super(application);
    }
}
