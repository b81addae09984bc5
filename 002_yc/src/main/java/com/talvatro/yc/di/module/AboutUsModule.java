/*
 * Builds the about us screen's presenter for Dagger. The module keeps the view given to its
 * constructor. Each request for AboutUsPresenter makes a new AboutUsModel over the injected
 * IRepositoryManager and passes it, that view and the RxErrorHandler to the presenter. The
 * provider has no scope, so no model is shared between injections.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.AboutUsContract;
import com.talvatro.yc.mvp.model.AboutUsModel;
import com.talvatro.yc.mvp.presenter.AboutUsPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What AboutUsPresenter is made from: the about us screen and its model.
 */
@Module
public class AboutUsModule {
    private final AboutUsContract.View view;

    public AboutUsModule(AboutUsContract.View view) {
        this.view = view;
    }

    @Provides
    AboutUsPresenter provideAboutUsPresenter(IRepositoryManager repositoryManager, RxErrorHandler errorHandler) {
        return new AboutUsPresenter(new AboutUsModel(repositoryManager), view, errorHandler);
    }
}
