/*
 * Connects a PaymentOrderModel to its view through BasePresenter and defines no requests of its
 * own. Its only behaviour is onDestroy, which runs the base teardown and then clears the four
 * dependency fields.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.mvp.contract.PaymentOrderContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class PaymentOrderPresenter extends BasePresenter<PaymentOrderContract.PaymentOrderModel, PaymentOrderContract.PaymentOrderView>{

    RxErrorHandler errorHandler;
    AppManager appManager;
    ImageLoader imageLoader;
    Application application;

    public PaymentOrderPresenter(PaymentOrderContract.PaymentOrderModel model, PaymentOrderContract.PaymentOrderView rootView){
        super(model, rootView);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
