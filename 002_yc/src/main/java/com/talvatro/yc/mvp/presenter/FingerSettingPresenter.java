package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.mvp.contract.FingerSettingContract;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 指纹设置的 Presenter
 */
public class FingerSettingPresenter extends BasePresenter<FingerSettingContract.Model, FingerSettingContract.FingerSettingView> {
    RxErrorHandler errorHandler;
    com.jess.arms.integration.AppManager appManager;
    Application application;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;

    public FingerSettingPresenter(FingerSettingContract.Model model, FingerSettingContract.FingerSettingView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Clears the handler, manager, loader and application after super.onDestroy(), so this presenter
        // keeps none of them once onDestroy() has run.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
