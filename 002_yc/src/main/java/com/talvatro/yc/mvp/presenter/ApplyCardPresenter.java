/*
 * Holds an error handler, app manager and application alongside a virtual-card model with an
 * untyped view. It exposes only onDestroy, which runs the base teardown and then clears those
 * three references.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.mvp.contract.CardNumberRechargeContract;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ApplyCardPresenter extends BasePresenter<CardNumberRechargeContract.VirtualCardModel, Object> {
    private RxErrorHandler errorHandler;
    private com.jess.arms.integration.AppManager appManager;
    private Application application;

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

}
