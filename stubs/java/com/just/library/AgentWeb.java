/* Stand-in for AgentWeb's AgentWeb (library not served): puts a WebView (with an optional top progress bar) into
 * a parent view, applies the settings, clients and security type given to its builder, loads the page
 * (with(activity) ... createAgentWeb().ready().go(url)), passes page titles to the ReceivedTitleCallback, lets the
 * page pick files (answered through uploadFileResult), goes back in the page history on the back key, and
 * pauses, resumes and destroys the WebView with the activity (getWebLifeCycle()). */
package com.just.library;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    /** Request code of the file chooser opened for the page. */
    private static final int FILE_CHOOSER_REQUEST_CODE = 0x254;

    public enum SecurityType {
        /** Leaves the WebView's JavaScript interfaces as they are. */
        default_check,
        /** Removes the JavaScript interfaces old WebViews expose to every page. */
        strict
    }

    private final Activity activity;
    private final WebView webView;
    private final ProgressBar progressBar;
    private final WebLifeCycle webLifeCycle;
    private ValueCallback<Uri[]> pendingFileCallback;

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    private AgentWeb(AgentBuilder builder) {
        this.activity = builder.activity;

        FrameLayout frame = new FrameLayout(activity);
        WebView web = null;
        if (builder.webLayout != null) {
            ViewGroup layout = builder.webLayout.getLayout();
            web = builder.webLayout.getWeb();
            if (web == null) {
                web = new WebView(activity);
                layout.addView(web, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            frame.addView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            web = new WebView(activity);
            frame.addView(web, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        this.webView = web;

        if (builder.useIndicator) {
            progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(100);
            if (progressBar.getProgressDrawable() != null) {
                progressBar.getProgressDrawable().mutate().setColorFilter(builder.indicatorColor,
                        PorterDuff.Mode.SRC_IN);
            }
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                    activity.getResources().getDisplayMetrics());
            frame.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    height));
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar = null;
        }

        if (builder.parent != null) {
            if (builder.parentLayoutParams != null) {
                builder.parent.addView(frame, builder.parentLayoutParams);
            } else {
                builder.parent.addView(frame);
            }
        } else {
            activity.setContentView(frame);
        }

        AgentWebSettings settings = builder.settings != null ? builder.settings : new WebDefaultSettingsManager();
        settings.toSetting(webView);

        if (builder.securityType == SecurityType.strict) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }

        webView.setWebViewClient(builder.webViewClient != null ? builder.webViewClient : new WebViewClient());
        webView.setWebChromeClient(new ChromeClient(builder.webChromeClient, builder.titleCallback));
        webLifeCycle = new WebLifeCycle(webView);
    }

    /** Hands the result of the file chooser opened for the page back to the page. */
    public void uploadFileResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || pendingFileCallback == null) {
            return;
        }
        ValueCallback<Uri[]> callback = pendingFileCallback;
        pendingFileCallback = null;
        callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
    }

    /** Goes back in the page history on the back key; false when there is nothing to go back to. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    private void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /** Passes the page's progress to the progress bar and its title to the callback, then to the app's client. */
    private final class ChromeClient extends WebChromeClient {
        private final WebChromeClient delegate;
        private final ChromeClientCallbackManager.ReceivedTitleCallback titleCallback;

        ChromeClient(WebChromeClient delegate, ChromeClientCallbackManager.ReceivedTitleCallback titleCallback) {
            this.delegate = delegate;
            this.titleCallback = titleCallback;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            if (delegate != null) {
                delegate.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (titleCallback != null && title != null) {
                titleCallback.onReceivedTitle(view, title);
            }
            if (delegate != null) {
                delegate.onReceivedTitle(view, title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            if (delegate != null && delegate.onShowFileChooser(view, filePathCallback, fileChooserParams)) {
                return true;
            }
            if (pendingFileCallback != null) {
                pendingFileCallback.onReceiveValue(null);
            }
            pendingFileCallback = filePathCallback;
            try {
                activity.startActivityForResult(fileChooserParams.createIntent(), FILE_CHOOSER_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                pendingFileCallback = null;
                filePathCallback.onReceiveValue(null);
            }
            return true;
        }
    }

    /** Pauses, resumes and destroys the WebView with its activity. */
    public static class WebLifeCycle {
        private final WebView webView;

        WebLifeCycle(WebView webView) {
            this.webView = webView;
        }

        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    /** Collects what the AgentWeb is built from. */
    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams parentLayoutParams;
        private boolean useIndicator;
        private int indicatorColor = Color.parseColor("#1aad19");
        private ChromeClientCallbackManager.ReceivedTitleCallback titleCallback;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private AgentWebSettings settings;
        private SecurityType securityType = SecurityType.default_check;
        private IWebLayout webLayout;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.parentLayoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            this.useIndicator = true;
            return this;
        }

        public AgentBuilder defaultProgressBarColor() {
            this.indicatorColor = Color.parseColor("#1aad19");
            return this;
        }

        public AgentBuilder setReceivedTitleCallback(ChromeClientCallbackManager.ReceivedTitleCallback callback) {
            this.titleCallback = callback;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public AgentBuilder setAgentWebSettings(AgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        /** (The library's own spelling.) */
        public AgentBuilder setSecutityType(SecurityType type) {
            this.securityType = type;
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout layout) {
            this.webLayout = layout;
            return this;
        }

        /** Builds the AgentWeb: the WebView is in its parent and set up, and loads nothing yet. */
        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** A built AgentWeb before its first page. */
    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /**
         * In this stub, ready() does nothing but return this, because the AgentWeb constructor has
         * already put the WebView in its parent and applied the settings, security type and
         * clients. In AgentWeb, that set-up is done in ready().
         */
        public PreAgentWeb ready() {
            return this;
        }

        /** Loads the page (nothing for an empty address) and gives the AgentWeb. */
        public AgentWeb go(String url) {
            agentWeb.loadUrl(url);
            return agentWeb;
        }
    }
}
