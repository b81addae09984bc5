/* Stand-in for AgentWeb's AgentWebSettings (library not served): applies settings to an AgentWeb's WebView. */
package com.just.library;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface AgentWebSettings {

    /** Applies the settings to the view's WebSettings. */
    AgentWebSettings toSetting(WebView webView);

    /** The WebSettings last set up by toSetting. */
    WebSettings getWebSettings();
}
