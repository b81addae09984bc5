/*
 * Shows the app version reported by the server in the about-us layout. setupActivityComponent
 * injects mPresenter through Dagger with this activity as the view, and that must happen before
 * initData uses it. initData asks the presenter for the version, and the presenter answers through
 * showAppVersion or showError.
 */
package com.talvatro.yc.mvp.ui.activity.appserver;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerAboutUsComponent;
import com.talvatro.yc.di.module.AboutUsModule;
import com.talvatro.yc.mvp.contract.AboutUsContract;
import com.talvatro.yc.mvp.model.entity.AppVersionInfo;
import com.talvatro.yc.mvp.presenter.AboutUsPresenter;
import com.talvatro.yc.mvp.ui.activity.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * 关于我们: the app and the version the server reports.
 */
@Route(path = "/Tft/aboutUs")
public class AboutUsActivity extends BaseActivity<AboutUsPresenter> implements AboutUsContract.View {

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_about_us;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerAboutUsComponent.builder().appComponent(appComponent).aboutUsModule(new AboutUsModule(this)).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter.requestAppVersion();
    }

    /**
     * Prefixes the server's version name with 版本; a null name would print as the word null.
     */
    @Override
    public void showAppVersion(AppVersionInfo versionInfo) {
        ((TextView) findViewById(R.id.tv_about_us_version)).setText("版本 " + versionInfo.getVersionName());
    }

    /**
     * Errors reach the user only as the base activity's message.
     */
    @Override
    public void showError(String message) {
        showMessage(message);
    }
}
