/*
 * Supplies PaymentOrderPresenter by pairing the pay channel order screen's view with a new
 * PaymentOrderModel. The model is built inline over the component's repository manager.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.PaymentOrderContract;
import com.talvatro.yc.mvp.model.PaymentOrderModel;
import com.talvatro.yc.mvp.presenter.PaymentOrderPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

/**
 * What PaymentOrderPresenter is made from: the pay channel order screen and its model.
 */
@Module
public class PaymentOrderModule {
    private final PaymentOrderContract.PaymentOrderView view;

    public PaymentOrderModule(PaymentOrderContract.PaymentOrderView view) {
        this.view = view;
    }

    @Provides
    PaymentOrderPresenter providePaymentOrderPresenter(IRepositoryManager repositoryManager) {
        // The model is created inside this provider rather than bound separately, so nothing else
        // in the component can inject it.
        return new PaymentOrderPresenter(new PaymentOrderModel(repositoryManager), view);
    }
}
