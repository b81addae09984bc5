/*
 * Wires the open lines screen for Dagger. OpenLinesModel is built over the injected
 * IRepositoryManager and bound by its contract interface. The presenter is assembled from that
 * model, the OpenLinesView given to the constructor and the RxErrorHandler.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.OpenLinesContract;
import com.talvatro.yc.mvp.model.OpenLinesModel;
import com.talvatro.yc.mvp.presenter.OpenLinesPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@Module
public class OpenLinesModule {
    private final OpenLinesContract.OpenLinesView view;

    public OpenLinesModule(OpenLinesContract.OpenLinesView view) {
        this.view = view;
    }

    @Provides
    OpenLinesContract.OpenLinesModel provideOpenLinesModel(IRepositoryManager repositoryManager) {
        return new OpenLinesModel(repositoryManager);
    }

    /**
     * Dagger resolves the model argument through provideOpenLinesModel. The method is unscoped, so
     * each injection yields a new presenter and model.
     */
    @Provides
    OpenLinesPresenter provideOpenLinesPresenter(OpenLinesContract.OpenLinesModel model, RxErrorHandler errorHandler) {
        return new OpenLinesPresenter(model, view, errorHandler);
    }
}
