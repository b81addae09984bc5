/*
 * Model for the order-details screen that issues no requests of its own. Its only behaviour is
 * onDestroy, which runs the parent teardown and then clears its Gson and Application references.
 */
package com.talvatro.yc.mvp.model;

import android.app.Application;

import com.talvatro.yc.mvp.contract.PaymentOrderContract;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

/**
 * 订单详情
 */
public class PaymentOrderModel extends BaseModel implements PaymentOrderContract.PaymentOrderModel {
    com.google.gson.Gson mGson;
    Application mApplication;

    public PaymentOrderModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
