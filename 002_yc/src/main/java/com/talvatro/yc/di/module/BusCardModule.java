package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.BusCardContract;
import com.talvatro.yc.mvp.model.BusCardModel;
import com.talvatro.yc.mvp.presenter.BusCardPresenter;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.IView;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What BusCardPresenter is made from, for the bus card screen being injected (its view is one of
 * the BusCardContract views; the presenter finds out which).
 */
@Module
public class BusCardModule {
    private final IView view;

    public BusCardModule(IView view) {
        this.view = view;
    }

    @Provides
    BusCardContract.BusCardModel provideBusCardModel(IRepositoryManager repositoryManager) {
        return new BusCardModel(repositoryManager);
    }

    @Provides
    BusCardPresenter provideBusCardPresenter(BusCardContract.BusCardModel model, RxErrorHandler errorHandler) {
        return new BusCardPresenter(model, view, errorHandler);
    }
}
