/*
 * Wires the screen for logging in with an SMS code for Dagger. The held LoginVcView is exposed as
 * a binding. A NewLoginByVCModel is created over the injected IRepositoryManager, and the
 * presenter is assembled from that model, the held view and the RxErrorHandler.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.NewLoginByVCContract;
import com.talvatro.yc.mvp.model.NewLoginByVCModel;
import com.talvatro.yc.mvp.presenter.NewLoginByVCPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What NewLoginByVCPresenter is made from for the login by SMS code screen.
 */
@Module
public class NewLoginByVCModule {
    private final NewLoginByVCContract.LoginVcView view;

    public NewLoginByVCModule(NewLoginByVCContract.LoginVcView view) {
        this.view = view;
    }

    /**
     * Makes the screen available under its contract type to any binding in the component.
     * providePresenter does not go through it.
     */
    @Provides
    NewLoginByVCContract.LoginVcView provideView() {
        return view;
    }

    @Provides
    NewLoginByVCContract.LoginVcModel provideModel(IRepositoryManager repositoryManager) {
        return new NewLoginByVCModel(repositoryManager);
    }

    /**
     * The model parameter is filled by provideModel, so each presenter gets a fresh
     * NewLoginByVCModel.
     */
    @Provides
    NewLoginByVCPresenter providePresenter(NewLoginByVCContract.LoginVcModel model, RxErrorHandler errorHandler) {
        return new NewLoginByVCPresenter(model, view, errorHandler);
    }
}
