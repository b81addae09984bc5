package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.mvp.contract.NetPointContract;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Has no constructor logic and no view-specific behaviour. Its view type is Object.
 */
public class MyPresenter extends BasePresenter<NetPointContract.NetPointModel, Object> {

    private RxErrorHandler errorHandler;
    private com.jess.arms.integration.AppManager appManager;
    private Application application;

    /**
     * After super.onDestroy(), drops the held references so this presenter no longer keeps them reachable.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

}
