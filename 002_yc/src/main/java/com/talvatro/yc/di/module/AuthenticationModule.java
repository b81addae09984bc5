/*
 * Builds the identity check screen's presenter for Dagger. It holds the view from the constructor.
 * On each injection it wraps the injected IRepositoryManager in a new AuthenticationModel and
 * gives the presenter that model, the view and the shared RxErrorHandler.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.AuthenticationContract;
import com.talvatro.yc.mvp.model.AuthenticationModel;
import com.talvatro.yc.mvp.presenter.AuthenticationPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What AuthenticationPresenter is made from: the identity check screen and its model.
 */
@Module
public class AuthenticationModule {
    private final AuthenticationContract.View view;

    public AuthenticationModule(AuthenticationContract.View view) {
        this.view = view;
    }

    /**
     * The method is unscoped, so every injection site gets its own presenter and model pair.
     */
    @Provides
    AuthenticationPresenter provideAuthenticationPresenter(IRepositoryManager repositoryManager, RxErrorHandler errorHandler) {
        return new AuthenticationPresenter(new AuthenticationModel(repositoryManager), view, errorHandler);
    }
}
