/*
 * Ties a ModifyLoginPwdModel to a PCView through BasePresenter. The constructor takes the error
 * handler, AppManager and Application explicitly and stores them, and the class defines no request
 * methods of its own.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.mvp.contract.BasicInfoContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class PCPresenter extends BasePresenter<BasicInfoContract.ModifyLoginPwdModel, BasicInfoContract.PCView> {

    private RxErrorHandler errorHandler;
    private AppManager appManager;
    private Application application;

    public PCPresenter(BasicInfoContract.ModifyLoginPwdModel model, BasicInfoContract.PCView rootView,
                       RxErrorHandler handler, AppManager manager, Application app) {
        super(model, rootView);
        this.errorHandler = handler;
        this.appManager = manager;
        this.application = app;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
