/*
 * Routable web screen that adds only logging of the URL and go-main extras to BaseWebActivity's
 * behaviour.
 */
package com.talvatro.yc.mvp.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.orhanobut.logger.Logger;

@Route(path = "/Tft/Web")
public class WebActivity extends BaseWebActivity {

    @Override
    public String getUrl() {
        // Delegates unchanged to the base class.
        return super.getUrl();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Logged before super.onCreate, reading the URL and the go-main flag (default false) from
        // the launching intent.
        Logger.d("---->mUrl:" + getIntent().getStringExtra("web_view_url") + "-->isGoMain:" + getIntent().getBooleanExtra("web_view_go_main", false));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Logs the same two extras when the running activity receives a new intent.
        timber.log.Timber.d("----readerCard>mUrl:" + getIntent().getStringExtra("web_view_url") + "-->isGoMain:" + getIntent().getBooleanExtra("web_view_go_main", false), new Object[0]);
    }
}
