/*
 * Shows one web page, whose address comes from the launching intent, in an AgentWeb view inside a
 * container layout that also holds a server-error panel and a no-network panel. initData reads the
 * extras and builds the panels in initViews, then calls loadPage. loadPage checks connectivity and
 * builds a fresh AgentWeb on each call, and the refresh button on each panel calls it again. The
 * WebViewClient switches between the page and the server-error panel, and the title callback puts
 * a shortened page title in the toolbar. The lifecycle and key overrides pass events to the
 * current AgentWeb.
 */
package com.talvatro.yc.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.widget.ActivityWebLayout;
import com.talvatro.yc.mvp.ui.widget.CommonToolbar;
import com.just.library.AgentWeb;
import com.just.library.AgentWebSettings;
import com.just.library.ChromeClientCallbackManager;
import com.just.library.WebDefaultSettingsManager;
import com.orhanobut.logger.Logger;

public class BaseWebActivity extends com.jess.arms.base.BaseActivity {

    @BindView(R.id.common_toolbar)
    CommonToolbar mCommonToolbar;
    @BindView(R.id.toolbar_back)
    ImageView mIvGO;
    /**
     * Stays null until loadPage finds a network connection; each later connected call ends the
     * previous instance and replaces it.
     */
    protected AgentWeb agentWeb;//顶级控件
    private String url;
    /**
     * Read from the "web_view_go_main" extra, default false; both the toolbar back icon and the
     * system back key consult it.
     */
    private boolean goMainOnBack;//回退是否回到主界面 true：是 false：否。
    /**
     * Inflated once in initViews and added to containerLayout; never removed afterwards, only
     * shown or hidden.
     */
    private View serverErrorView, noInternetView;
    private LinearLayout containerLayout;
    /**
     * The child that AgentWeb appended to containerLayout during the last connected loadPage, kept
     * so the next loadPage can remove it before adding a new one.
     */
    private View webGroupView;

    /**
     * Toolbar back icon handler; when goMainOnBack is false it calls finish directly rather than
     * going through the default back handling.
     */
    private void onBackClicked(View v) {
        if (goMainOnBack) {
            navigateToMain();
        } else {
            finish();
        }
    }

    /**
     * Finishing after the start keeps this screen from staying underneath the main screen.
     */
    private void navigateToMain() {
        startActivity(new Intent(this, FinalFinalMainActivity.class));
        finish();
    }

    /**
     * One instance is shared by every AgentWeb that loadPage builds; it reads serverErrorView, so
     * initViews must have run first.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        /**
         * 加载链接开始时的回调函数
         *
         * @param view
         * @param url
         * @param favicon
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A new load shows the web view again and hides the server error panel, undoing what
            // onReceivedError did after an earlier failed load.
            view.setVisibility(View.VISIBLE);
            serverErrorView.setVisibility(View.GONE);
        }

        // WebView calls this overload only from API 23 on; older devices get the deprecated
        // overload, which is not overridden, so their page is never swapped for the panel.
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Logger.t("加载网页").d("onReceivedError--code:" + error.getErrorCode());
            // Only a failed host lookup of the page itself swaps it for the server error panel.
            // Other error codes, and errors of the page's resources, are only logged.
            if (request.isForMainFrame() && error.getErrorCode() == ERROR_HOST_LOOKUP) {//网络不好返回-2
                view.setVisibility(View.GONE);
                serverErrorView.setVisibility(View.VISIBLE);
            }
        }

        // Called for HTTP status 400 and above, for the page and its resources alike; here it only
        // logs the status code.
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Logger.t("加载网页").d("onReceivedHttpError--code:" + errorResponse.getStatusCode());
            if (errorResponse.getStatusCode() == 404) {//内部助判访问http404错误
            }
        }

        /**
         * 重写WebViewClient类的onReceivedSslError方法
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes WebView stop loading a page whose certificate fails validation
            // instead of proceeding with it.
            handler.cancel();
        }

        // Defers to the default, which returns false, so WebView loads each link itself inside
        // this view.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }
    };

    private ChromeClientCallbackManager.ReceivedTitleCallback receivedTitleCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            Logger.d("---->>onReceivedTitle-->title:" + title);
            // Titles longer than 10 characters keep their first 10 plus "...": a 14-character
            // title shows its first 10 characters followed by "...", while a 10-character title is
            // shown whole.
            String newTitle = title.length() > 10 ? title.substring(0, 10) + "..." : title;
            mCommonToolbar.setTitle(newTitle);
        }
    };

    /**
     * Must run before loadPage, because it creates both panels that loadPage and the web client
     * show and hide; the panels are added first, so each AgentWeb view appended later sits after
     * them.
     */
    private void initViews() {
        containerLayout = (LinearLayout) findViewById(R.id.container);
        // Inflating against the container without attaching gives the panels its layout params;
        // addView below attaches them.
        serverErrorView = LayoutInflater.from(this).inflate(R.layout.layout_rv_server_error, containerLayout, false);
        noInternetView = LayoutInflater.from(this).inflate(R.layout.layout_rv_no_internet, containerLayout, false);
        containerLayout.addView(serverErrorView);
        containerLayout.addView(noInternetView);
        serverErrorView.setVisibility(View.GONE);
        noInternetView.setVisibility(View.GONE);

        serverErrorView.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPage();
            }
        });
        noInternetView.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPage();
            }
        });
    }

    /**
     * With no connection it only shows the no-network panel and leaves any existing AgentWeb in
     * place; with one it hides both panels, tears down the previous AgentWeb and builds a fresh
     * one that loads getUrl().
     */
    private void loadPage() {
        if (NetworkUtils.isConnected()) {
            serverErrorView.setVisibility(View.GONE);
            noInternetView.setVisibility(View.GONE);
        } else {
            noInternetView.setVisibility(View.VISIBLE);
            return;
        }
        if (agentWeb != null) {
            // The old web view's lifecycle is ended before its view is detached, so a refresh
            // never leaves two web views in the container.
            agentWeb.getWebLifeCycle().onDestroy();
            containerLayout.removeView(webGroupView);
        }
        // LayoutParams(-1, -1) means match_parent in both directions; every new instance gets the
        // shared clients and a new CustomWebSettings.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(containerLayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .defaultProgressBarColor() // 使用默认进度条颜色
                .setReceivedTitleCallback(receivedTitleCallback)
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setAgentWebSettings(new CustomWebSettings())
                .setSecutityType(AgentWeb.SecurityType.strict)
                .setWebLayout(new ActivityWebLayout(this))// 传入实现 IWebLayout 的Layout ,主要用于WebView 嵌入到自定义的Layout
                .createAgentWeb()//创建AgentWeb。
                .ready()
                .go(getUrl());
        // Relies on AgentWeb having appended its view as the container's last child; that child is
        // what the next loadPage removes.
        webGroupView = containerLayout.getChildAt(containerLayout.getChildCount() - 1);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // activity_web must contain the container, the toolbar and the back icon that this class
        // looks up by id.
        return R.layout.activity_web;
    }

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
    }

    /**
     * Returns null when the launching intent had no "web_view_url" extra.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Order matters: the extras are read before loadPage uses them, and initViews builds the
     * panels that loadPage touches. The timing log covers only the first loadPage call.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("web_view_url");
        Logger.d("---->mUrl:" + url);
        goMainOnBack = getIntent().getBooleanExtra("web_view_go_main", false);
        initViews();
        long startTime = System.currentTimeMillis();
        loadPage();
        long endTime = System.currentTimeMillis();
        Logger.t("Info").d("init used time:" + (endTime - startTime));

        // The listener is attached only when the back icon field was bound.
        if (mIvGO != null) {
            mIvGO.setOnClickListener(v -> onBackClicked(v));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d("---->requestCode:" + requestCode + "-->resultCode:" + resultCode);
        // Every activity result is handed to the current AgentWeb before the default handling
        // runs.
        agentWeb.uploadFileResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (goMainOnBack) {
            navigateToMain();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets each key first, and the activity's default handling runs only when
        // AgentWeb reports the key as not handled.
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause handling, and in onResume it is
        // resumed before the activity's own resume handling.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    /**
     * Applied to each AgentWeb that loadPage creates; it starts from the superclass defaults and
     * then overrides the settings below.
     */
    public class CustomWebSettings extends WebDefaultSettingsManager {

        protected CustomWebSettings() {
            super();
        }

        @Override
        public AgentWebSettings toSetting(WebView webView) {
            // The defaults are applied first, so the settings after this line take precedence over
            // them.
            super.toSetting(webView);
            getWebSettings().setBlockNetworkImage(false);//解决图片不显示
            getWebSettings().setAllowFileAccess(false);//禁止访问文件
            getWebSettings().setSupportZoom(true);//支持缩放
            // LOAD_NO_CACHE sends every load to the network, so a refresh from an error panel
            // fetches the page again instead of reading a cached copy.
            getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            getWebSettings().setBuiltInZoomControls(true);//设置内置的缩放控件。 若为false， 则该WebView不可缩放
            getWebSettings().setDisplayZoomControls(false);//隐藏原生的缩放控件
            getWebSettings().setUseWideViewPort(true);//支持viewport属性
            getWebSettings().setLoadWithOverviewMode(true);//缩放至屏幕大小
            getWebSettings().setAllowFileAccessFromFileURLs(false);
            getWebSettings().setAllowUniversalAccessFromFileURLs(false);
            return this;
        }
    }
}
