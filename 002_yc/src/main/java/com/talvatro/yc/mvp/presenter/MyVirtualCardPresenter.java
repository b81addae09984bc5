/*
 * Keeps the virtual-card model and view together with the current user, which it reads once from
 * UserManager in the constructor. It sends no requests of its own, and its teardown only delegates
 * to the base presenter.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.mvp.contract.CardNumberRechargeContract;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.User;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MyVirtualCardPresenter extends BasePresenter<CardNumberRechargeContract.VirtualCardModel, CardNumberRechargeContract.MyVirtualCardView> {

    private RxErrorHandler errorHandler;
    private com.jess.arms.integration.AppManager appManager;
    private Application application;
    /**
     * Read once in the constructor; no code in this class reads it again from UserManager.
     */
    private User user;

    public MyVirtualCardPresenter(CardNumberRechargeContract.VirtualCardModel model, CardNumberRechargeContract.MyVirtualCardView rootView, RxErrorHandler errorHandler, com.jess.arms.integration.AppManager appManager, Application application) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        this.application = application;
        // Runs after application is assigned, because UserManager.getUser needs the Application
        // passed to the constructor.
        user = UserManager.getInstance().getUser(application);
    }

    /**
     * Unlike most presenters here, this onDestroy() does not clear the fields after super.onDestroy().
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
