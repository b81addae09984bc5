/* Stand-in for the Weex runtime's WXSDKInstance (host: the uni-app/Weex runtime, not served): the
 * page instance a module belongs to; getContext() is the activity that shows the page. */
package com.taobao.weex;

import android.content.Context;

public class WXSDKInstance {
    private final Context context;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
