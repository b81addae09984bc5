/* Stand-in for AgentWeb's IWebLayout (library not served): a layout that holds the WebView an AgentWeb uses.
 * getLayout() is added to the AgentWeb's parent; getWeb() is the WebView inside it (null: AgentWeb makes one
 * and adds it to the layout). */
package com.just.library;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout<T extends WebView, V extends ViewGroup> {

    V getLayout();

    T getWeb();
}
