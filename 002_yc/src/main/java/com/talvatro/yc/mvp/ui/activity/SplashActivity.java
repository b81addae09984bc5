/*
 * Runs the launch as a chain of callbacks: initData asks the presenter for the version, and
 * showVersion hands the reply to the update presenter. noUpdate, which is also reached by
 * declining the offered update, loads the advert. The advert reply starts a one-second countdown
 * or goes straight to goOn. goOn acts only once, guarded by the leaving flag, so the skip button,
 * the countdown and an advert tap never open two screens. A failed check stops the chain at the
 * message panel until retry is tapped.
 */
package com.talvatro.yc.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SPUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.ARouterUtils;
import com.talvatro.yc.app.utils.FingerUtil;
import com.talvatro.yc.app.utils.PicassoImageLoader;
import com.talvatro.yc.app.utils.StringUtil;
import com.talvatro.yc.app.utils.UpdateAppUtils;
import com.talvatro.yc.di.component.DaggerSplashComponent;
import com.talvatro.yc.di.module.SplashModule;
import com.talvatro.yc.mvp.contract.SplashContract;
import com.talvatro.yc.mvp.contract.UpdateVersionContract;
import com.talvatro.yc.mvp.model.UpdateVersionModel;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.AppVersionInfo;
import com.talvatro.yc.mvp.model.entity.Banner;
import com.talvatro.yc.mvp.presenter.SplashPresenter;
import com.talvatro.yc.mvp.presenter.UpdateVersionPresenter;
import com.talvatro.yc.mvp.ui.widget.dialog.ConfirmDialog3;
import com.talvatro.yc.mvp.ui.activity.appserver.FingerActivity;
import com.talvatro.yc.mvp.ui.activity.appserver.GuideActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;

import java.util.List;

/**
 * 启动页: checks the app version (offering a newer one, which downloads and installs while the
 * splash shows its progress), shows the splash advert for a few seconds (or goes on at once
 * without one), then opens the guide on the first launch, the fingerprint unlock when it is on
 * for a stored user, else the main screen. When the check fails, its message shows with a retry.
 */
@Route(path = "/Tft/Splash")
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.SplashView, UpdateVersionContract.VersionUpdateView {

    /** How long the advert shows, in seconds. */
    private static final int ADVERT_SECONDS = 3;

    /**
     * Uses the main looper, so the countdown runs on the UI thread and can update the skip text.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView mIvAdvert;
    private TextView mTvSkip;
    private View mLlMessage;
    private TextView mTvMessage;
    private int secondsLeft;
    private boolean leaving;
    private UpdateVersionPresenter mUpdatePresenter;

    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            // Starting from 3, the first tick shows 跳过 2 and the second 跳过 1, and the third
            // reaches 0 and leaves, so the advert stays for three seconds.
            secondsLeft--;
            if (secondsLeft <= 0) {
                goOn();
            } else {
                mTvSkip.setText("跳过 " + secondsLeft);
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerSplashComponent.builder()
                .appComponent(appComponent)
                .splashModule(new SplashModule(this))
                .build()
                .inject(this);
        // The update presenter is built here by hand with this screen as its view, and onDestroy
        // ends it.
        mUpdatePresenter = new UpdateVersionPresenter(new UpdateVersionModel(appComponent.repositoryManager()), this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mIvAdvert = (ImageView) findViewById(R.id.iv_splash_advert);
        mTvSkip = (TextView) findViewById(R.id.tv_splash_skip);
        mLlMessage = findViewById(R.id.ll_splash_message);
        mTvMessage = (TextView) findViewById(R.id.tv_splash_message);
        mTvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goOn();
            }
        });
        findViewById(R.id.tv_splash_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlMessage.setVisibility(View.GONE);
                mPresenter.checkVersion();
            }
        });
        mPresenter.checkVersion();
    }

    @Override
    public void showVersion(AppVersionInfo versionInfo) {
        // The reply is passed on without being judged; whether to offer an update is left to the
        // update presenter.
        mUpdatePresenter.checkUpdate(versionInfo);
    }

    @Override
    public void showUpdate(final AppVersionInfo versionInfo) {
        UpdateAppUtils.updateDialog(versionInfo).setListener(new ConfirmDialog3.ConfirmDialogListener() {
            @Override
            public void onLeftClick(ConfirmDialog3 dialog) {
                dialog.dismiss();
                noUpdate();
            }

            @Override
            public void onRightClick(ConfirmDialog3 dialog) {
                dialog.dismiss();
                // Uses the application context, which outlives this screen; nothing here moves on
                // to the advert, so the splash stays while the download runs.
                mUpdatePresenter.download(getApplicationContext(), versionInfo);
            }
        }).show(getSupportFragmentManager());
    }

    @Override
    public void noUpdate() {
        mPresenter.loadBannerAdvert();
    }

    @Override
    public void showBannerAdvert(List<Banner> adverts) {
        if (adverts.isEmpty()) {
            goOn();
            return;
        }
        final Banner advert = adverts.get(0);
        mIvAdvert.setVisibility(View.VISIBLE);
        PicassoImageLoader.loadImage(this, advert.getBannerPic(), mIvAdvert, R.drawable.icon_banner, R.drawable.icon_banner_error);
        mIvAdvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = advert.getBannerUrl();
                // goOn runs before the page opens, so the web page sits above the next screen and
                // closing it returns there, not to the splash.
                goOn();
                // Only a non-empty, complete URL opens a page; otherwise the tap just leaves the
                // splash.
                if (!TextUtils.isEmpty(url) && StringUtil.isCompleteUrl(url)) {
                    ARouterUtils.startWebActivity(url);
                }
            }
        });
        secondsLeft = ADVERT_SECONDS;
        mTvSkip.setText("跳过 " + secondsLeft);
        mTvSkip.setVisibility(View.VISIBLE);
        handler.postDelayed(countDown, 1000);
    }

    @Override
    public void onAdvertFailed() {
        goOn();
    }

    @Override
    public void showMessage(String message) {
        // Here messages go to the panel with the retry button, not to a toast, so a failed version
        // check halts the chain until retry is tapped.
        mTvMessage.setText(message);
        mLlMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves the splash once: the guide on the first launch (GuideActivity clears the flag), the
     * fingerprint unlock when it is on for a stored user (GuideActivity's rule), else the main
     * screen.
     */
    private void goOn() {
        if (leaving) {
            return;
        }
        leaving = true;
        handler.removeCallbacks(countDown);
        SPUtils settings = SPUtils.getInstance("tft_settings");
        Class<?> next;
        // Missing flags take these defaults, so a fresh install goes to the guide and fingerprint
        // unlock starts off.
        if (settings.getBoolean("is_first_launch", true)) {
            next = GuideActivity.class;
        } else if (settings.getBoolean("is_finger", false)
                && UserManager.getInstance().getUser(this) != null
                && FingerUtil.checkFingerModule(this)) {
            // All three conditions must hold; for example, a logged-out user with the flag on goes
            // to the main screen.
            next = FingerActivity.class;
        } else {
            next = FinalFinalMainActivity.class;
        }
        startActivity(new Intent(this, next));
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing the countdown keeps a pending tick from touching views or starting a screen
        // after destruction.
        handler.removeCallbacks(countDown);
        mUpdatePresenter.onDestroy();
        super.onDestroy();
    }
}
