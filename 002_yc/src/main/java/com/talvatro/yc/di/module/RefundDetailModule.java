/*
 * Provides the refund detail screen's view and a RefundDetailModel over the repository manager.
 * There is no presenter provider, so whatever consumes these bindings is resolved from them.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.RefundDetailContract;
import com.talvatro.yc.mvp.model.RefundDetailModel;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

/**
 * What RefundDetailPresenter is made from: the refund detail screen and RefundDetailModel.
 */
@Module
public class RefundDetailModule {
    private final RefundDetailContract.RefundDetailView view;

    public RefundDetailModule(RefundDetailContract.RefundDetailView view) {
        this.view = view;
    }

    /**
     * The view must be bound here, because no provider in this module hands it on.
     */
    @Provides
    RefundDetailContract.RefundDetailView provideRefundDetailView() {
        return view;
    }

    @Provides
    RefundDetailContract.RefundDetailModel provideRefundDetailModel(IRepositoryManager repositoryManager) {
        // A new RefundDetailModel is built per request for this binding.
        return new RefundDetailModel(repositoryManager);
    }
}
