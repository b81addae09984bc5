/*
 * Builds the phone top-up presenter for Dagger. The stored view, a new PhoneRechargeModel over the
 * injected IRepositoryManager, and the RxErrorHandler are passed together to
 * PhoneRechargePresenter each time one is requested.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.PhoneRechargeContract;
import com.talvatro.yc.mvp.model.PhoneRechargeModel;
import com.talvatro.yc.mvp.presenter.PhoneRechargePresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What PhoneRechargePresenter is made from: the phone top-up screen and its model.
 */
@Module
public class PhoneRechargeModule {
    private final PhoneRechargeContract.PhoneRechargeView view;

    public PhoneRechargeModule(PhoneRechargeContract.PhoneRechargeView view) {
        this.view = view;
    }

    /**
     * The model is created here and is not provided as its own binding.
     */
    @Provides
    PhoneRechargePresenter providePhoneRechargePresenter(IRepositoryManager repositoryManager, RxErrorHandler errorHandler) {
        return new PhoneRechargePresenter(new PhoneRechargeModel(repositoryManager), view, errorHandler);
    }
}
