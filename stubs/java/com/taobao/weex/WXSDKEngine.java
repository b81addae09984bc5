/* Stand-in for the Weex runtime's WXSDKEngine (host: the uni-app/Weex runtime, not served). Only
 * its nested DestroyableModule is used: the base of a native module, which the host gives its page
 * instance (mWXSDKInstance), forwards the page activity's results to (onActivityResult), and
 * destroys with the page (destroy). */
package com.taobao.weex;

import android.content.Intent;

public class WXSDKEngine {
    private WXSDKEngine() {
    }

    public abstract static class DestroyableModule {
        public WXSDKInstance mWXSDKInstance;

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        public abstract void destroy();
    }
}
