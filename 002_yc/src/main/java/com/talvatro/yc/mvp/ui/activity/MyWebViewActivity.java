/*
 * Shows an HTML page passed in the launching intent inside a WebView, titles the toolbar from an
 * integer type extra, and reports back over EventBus when the screen is destroyed. initData reads
 * both extras and configures the WebView. It installs a client that keeps navigation inside the
 * view and a chrome client that drives the progress bar, then loads the HTML string. onDestroy
 * tears the WebView down and posts one of two tagged messages. The message is chosen by the same
 * type value read in initData, so htmlTitleType is the only state linking the two phases.
 */
package com.talvatro.yc.mvp.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.widget.CommonToolbar;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.base.BaseActivity;
import com.orhanobut.logger.Logger;

import org.simple.eventbus.EventBus;

/**
 * Opened by route path; callers supply the HTML string and the type extra read in initData.
 */
@Route(path = "/Tft/myWebView")
public class MyWebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.pb_webview)
    ProgressBar mPbWebView;
    @BindView(R.id.common_toolbar)
    CommonToolbar mCommonToolbar;

    /**
     * 1：实名认证，2：添加银行卡
     */
    private int htmlTitleType;

    /**
     * Returns the layout the base activity inflates; the bound view fields exist only after it is
     * inflated.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_webview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Logger.d("---->>initData()");
        String html = getIntent().getStringExtra("union_pay_bind_card_html");
        // Defaults to -1 when the extra is missing, which leaves the toolbar title as the layout
        // sets it and later sends the bank card event, since only 1 selects the real-name branch.
        htmlTitleType = getIntent().getIntExtra("union_pay_html_title", -1);
        if (1 == htmlTitleType) {
            mCommonToolbar.setTitle("实名认证");
        } else if (2 == htmlTitleType) {
            mCommonToolbar.setTitle("添加银行卡");
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 设置 缓存模式
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setDatabaseEnabled(true);   //开启 database storage API 功能
        // The app-cache folder is the webcache subfolder of the app's private files directory.
        String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
        Log.i("cachePath", cacheDirPath);
        webSettings.setAppCachePath(cacheDirPath); //设置  Application Caches 缓存目录
        webSettings.setAppCacheEnabled(true); // 开启 Application Caches 功能
        Log.i("databasepath", webSettings.getDatabasePath());

        // Pinch zoom stays available through the built-in controls while their on-screen buttons
        // are hidden; wide viewport plus overview mode fit the page to the screen width.
        webSettings.setSupportZoom(true);   // 支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        // 防止页面加载跳转到其他浏览器，设置WebViewClient
        mWebView.setWebViewClient(new WebViewClient() {
            /**
             * 防止加载网页时调起系统浏览器
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load the URL itself instead of handing it to
                // another app, and the progress bar is shown again for the new navigation.
                Logger.d("-->shouldOverrideUrlLoading-->url:" + url);
                if (null != mPbWebView) {
                    mPbWebView.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });

        /**
         * WebChromeClient 主要辅助 WebView 处理 JavaScript 的对话框、网站图标、网站标题、加载进度等
         */
        mWebView.setWebChromeClient(new WebChromeClient() {

            /**
             * newProgress == 100时，隐藏进度条
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) { //newProgress 0-100之间变化
                Logger.d("---->>newProgress:" + newProgress);
                if (null != mPbWebView) {
                    // 这里progress最低设置为30
                    int progress = newProgress;
                    // Progress under 30 is raised to 30 so the bar never looks nearly empty: 10
                    // shows as 30, 65 shows as 65; only an exact 100 hides the bar.
                    if (30 > newProgress) {
                        mPbWebView.setVisibility(View.VISIBLE);
                        progress = 30;
                    }
                    mPbWebView.setProgress(progress);
                    if (100 == progress) {
                        mPbWebView.setVisibility(View.GONE);
                    }
                }

            }

            /**
             * 获取到页面标题
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            /**
             * 获取到网站的图标
             */
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

        });

        // Loads the string directly with no base URL and no history URL.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Left empty: nothing is injected into this screen.
     */
    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    protected void onDestroy() {
        Logger.d("---->>onDestroy()");
        // The WebView is cleared, blanked, paused and destroyed, then nulled so any later check
        // sees null; pauseTimers acts on every WebView in the process, not only this one.
        super.onDestroy();
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.loadUrl("about:blank");
            mWebView.freeMemory();
            mWebView.pauseTimers();
            mWebView.destroy();
            mWebView = null;
        }

        // Posted on every destroy, whatever the page did, so subscribers must re-check the status
        // themselves.
        postAuthResultEvent();
    }

    /**
     * Type 1 posts the real-name event; every other value, including the default -1, posts the
     * bank card event.
     */
    private void postAuthResultEvent() {
        if (isRealNameAuth()) {
            postRealNameAuthEvent();
        } else {
            postBindBankCardEvent();
        }
    }

    private void postBindBankCardEvent() {
        // Subscribers receive it only if they listen with this exact tag string; msg.what carries
        // the bank card status constant.
        Message msg = new Message();
        msg.what= EventBusTags.SETTING_EVENT_BIND_BANK_CARD_BIND_STATUS;
        EventBus.getDefault().post(msg,"event_tag_bind_bank_card");
    }

    private void postRealNameAuthEvent() {
        // Same pattern as the bank card event, with the real-name constant and its own tag.
        Message msg = new Message();
        msg.what= EventBusTags.SETTING_EVENT_REAL_NAME_AUTH_BIND_STATUS;
        EventBus.getDefault().post(msg,"event_tag_real_name_auth");
    }

    private boolean isRealNameAuth() {
        return 1 == htmlTitleType;
    }
}
