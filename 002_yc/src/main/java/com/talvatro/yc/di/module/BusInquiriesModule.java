package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.BusContract;
import com.talvatro.yc.mvp.model.BusModel;
import com.talvatro.yc.mvp.presenter.BusPresenter;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.IView;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What BusPresenter is made from, for the bus screen being injected (its view is one of the
 * BusContract views; the presenter finds out which).
 */
@Module
public class BusInquiriesModule {
    private final IView view;

    public BusInquiriesModule(IView view) {
        this.view = view;
    }

    @Provides
    BusContract.BusModel provideBusModel(IRepositoryManager repositoryManager) {
        return new BusModel(repositoryManager);
    }

    @Provides
    BusPresenter provideBusPresenter(BusContract.BusModel model, RxErrorHandler errorHandler) {
        return new BusPresenter(model, view, errorHandler);
    }
}
