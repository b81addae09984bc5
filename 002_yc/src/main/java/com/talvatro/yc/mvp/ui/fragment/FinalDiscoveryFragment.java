/*
 * Shows a web page inside the fragment. initData configures the WebView's caching, JavaScript,
 * storage and zoom, installs clients and then loads the page. The page title fills the title
 * TextView, each navigation toggles the back icon, and tapping that icon steps back through the
 * WebView history, hiding the icon once no earlier page remains.
 */
package com.talvatro.yc.mvp.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.orhanobut.logger.Logger;

public class FinalDiscoveryFragment extends BaseFragment {
    @BindView(R.id.webView_find)
    WebView webView;
    @BindView(R.id.iv_go)
    ImageView mIvGoBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_final_find, container, false);
    }

    public void setData(Object data) {
    }

    /**
     * No dependency injection; this fragment has no presenter.
     */
    public void setupFragmentComponent(AppComponent appComponent) {
    }

    public void initData(Bundle savedInstanceState) {
        Logger.d((Object) "---->>initData");

        // All settings are applied before loadUrl so the first load already uses them.
        WebSettings webSettings = webView.getSettings();

        /** 当 mode 是 LOAD_NO_CACHE 时，总是不使用缓存
         *  当 mode 是 LOAD_CACHE_ONLY 时，页面只从缓存中读取， 没有的时候就没有
         *  当 mode 是 LOAD_CACHE_ELSE_NETWORK时，只要本地有，无论是否过期，都用缓存
         *  当 mode 是 LOAD_DEFAULT 时，根据 cache-control决定是否从网络上取数据*/
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptEnabled(true);

        // H5 的缓存打开方法：
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        // The application cache lives under the app's private files directory.
        String cacheDirPath = getActivity().getFilesDir().getAbsolutePath() + "/webcache";
        Log.i("cachePath", cacheDirPath);
        //设置 Application caches 缓存目录
        webSettings.setAppCachePath(cacheDirPath);
        //开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);
        Log.i("databasepath", webSettings.getDatabasePath());


        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true); // 将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        // Each in-app navigation updates the back icon, and returning false lets the WebView load
        // the url itself.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Logger.d((Object) ("-->shouldOverrideUrlLoading-->url:"+url));

                if ("".equals(url)) {
                    mIvGoBack.setVisibility(View.GONE);
                } else {
                    mIvGoBack.setVisibility(View.VISIBLE);
                }

                /** 当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管 webview 并加载新的页面*/

                return false; // 表示当前 webview 可以处理打开新网页的请求，不用借助系统的浏览器
            }

        });

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Every page title received replaces the header text.
                mTvTitle.setText(title);
            }

        });


        webView.loadUrl("");

        // Goes back only when history exists, then hides the icon if the page reached has no
        // earlier entry.
        mIvGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 表示按返回键
                if(webView.canGoBack()){
                    // 后退
                    webView.goBack();

                    if(!webView.canGoBack()){
                        mIvGoBack.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

}
