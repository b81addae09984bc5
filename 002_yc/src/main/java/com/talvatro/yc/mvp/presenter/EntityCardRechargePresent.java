/*
 * Presenter for the entity-card recharge screen that only wires things together. The constructor
 * passes the model and view to BasePresenter and keeps the error handler, app manager and
 * application in fields. It starts no requests of its own, and onDestroy() leaves teardown to the
 * base class.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.mvp.contract.CardNumberRechargeContract;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 充值实体卡的Presenter
 */
public class EntityCardRechargePresent extends BasePresenter<CardNumberRechargeContract.VirtualCardModel, CardNumberRechargeContract.EntityCardRechargeView> {

    private RxErrorHandler errorHandler;
    private com.jess.arms.integration.AppManager appManager;
    private Application application;

    public EntityCardRechargePresent(CardNumberRechargeContract.VirtualCardModel model
            , CardNumberRechargeContract.EntityCardRechargeView rootView
            , RxErrorHandler rxErrorHandler
            , com.jess.arms.integration.AppManager appManager
            , Application application) {
        // super(model, rootView) runs first, as Java requires, so mModel and mRootView exist
        // before the three injected objects are stored.
        super(model, rootView);
        this.errorHandler = rxErrorHandler;
        this.appManager = appManager;
        this.application = application;
    }

    /**
     * Only delegates to super.onDestroy(). The three fields keep their references after this call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
