/* Stand-in for DCloud uni-app's AppHookProxy (host: the uni-app runtime, not served): a plug-in's
 * application hook, called by the host when the application is created. */
package io.dcloud.weex;

import android.app.Application;

public interface AppHookProxy {
    void onCreate(Application application);
}
