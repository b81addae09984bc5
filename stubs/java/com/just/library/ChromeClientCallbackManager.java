/* Stand-in for AgentWeb's ChromeClientCallbackManager (library not served): the home of the callback an AgentWeb
 * tells each page title. */
package com.just.library;

import android.webkit.WebView;

public class ChromeClientCallbackManager {

    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}
