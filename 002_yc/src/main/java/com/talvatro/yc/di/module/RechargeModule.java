/*
 * Builds the recharge home presenter for Dagger. The view is stored as a plain IView.
 * CommonRechargeModel is created over the injected IRepositoryManager and bound under
 * RechargeContract.CommonRechargeModel. That model, the view and the RxErrorHandler then make up
 * CommonRechargePresenter.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.RechargeContract;
import com.talvatro.yc.mvp.model.CommonRechargeModel;
import com.talvatro.yc.mvp.presenter.CommonRechargePresenter;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.IView;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What CommonRechargePresenter is made from, for the recharge home.
 */
@Module
public class RechargeModule {
    /**
     * Any IView is accepted here. The presenter receives it in exactly this form.
     */
    private final IView view;

    public RechargeModule(IView view) {
        this.view = view;
    }

    @Provides
    RechargeContract.CommonRechargeModel provideCommonRechargeModel(IRepositoryManager repositoryManager) {
        return new CommonRechargeModel(repositoryManager);
    }

    /**
     * Dagger fills the model from provideCommonRechargeModel. Both providers are unscoped, so each
     * injection gets new instances.
     */
    @Provides
    CommonRechargePresenter provideCommonRechargePresenter(RechargeContract.CommonRechargeModel model, RxErrorHandler errorHandler) {
        return new CommonRechargePresenter(model, view, errorHandler);
    }
}
