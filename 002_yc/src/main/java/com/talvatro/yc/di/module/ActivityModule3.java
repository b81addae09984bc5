/*
 * Dagger module for the refund screen. It binds the held screen to RefundContract.RefundView and a
 * new RefundModel over IRepositoryManager to RefundContract.RefundModel. No presenter provider
 * exists here, so whatever needs these two interfaces receives them through injection.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.RefundContract;
import com.talvatro.yc.mvp.model.RefundModel;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

/**
 * What RefundPresenter is made from: the refund screen and RefundModel.
 */
@Module
public class ActivityModule3 {
    private final RefundContract.RefundView view;

    public ActivityModule3(RefundContract.RefundView view) {
        this.view = view;
    }

    @Provides
    RefundContract.RefundView provideRefundView() {
        return view;
    }

    @Provides
    RefundContract.RefundModel provideRefundModel(IRepositoryManager repositoryManager) {
        return new RefundModel(repositoryManager);
    }
}
