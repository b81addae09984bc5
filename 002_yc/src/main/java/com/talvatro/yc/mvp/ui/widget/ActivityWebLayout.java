/*
 * Supplies the layout for a web screen. The constructor builds a FrameLayout and a WebView on the
 * given activity and adds the WebView to fill the frame. Both getters return those same two
 * instances on every call.
 */
package com.talvatro.yc.mvp.ui.widget;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.library.IWebLayout;

/**
 * The layout a web screen's page sits in: a frame holding the WebView, filling it.
 */
public class ActivityWebLayout implements IWebLayout<WebView, FrameLayout> {
    private final FrameLayout layout;
    private final WebView webView;

    public ActivityWebLayout(Activity activity) {
        layout = new FrameLayout(activity);
        webView = new WebView(activity);
        layout.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public FrameLayout getLayout() {
        return layout;
    }

    @Override
    public WebView getWeb() {
        return webView;
    }
}
