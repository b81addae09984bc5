/*
 * Dagger module that binds the code screen to VerifyCodeView and a new LoginVeryfiedCodeModel to
 * VerifyCodeModel, the interface bindings an injected constructor draws on. UserActivityComponent
 * installs it.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.LoginVerifyCodeContract;
import com.talvatro.yc.mvp.model.LoginVeryfiedCodeModel;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

/**
 * What LoginVerifyCodePresenter is made from for the code screen; the presenter's
 * injected constructor makes it.
 */
@Module
public class LoginVerifyCodeModule {
    private final LoginVerifyCodeContract.VerifyCodeView view;

    public LoginVerifyCodeModule(LoginVerifyCodeContract.VerifyCodeView view) {
        this.view = view;
    }

    @Provides
    LoginVerifyCodeContract.VerifyCodeView provideView() {
        return view;
    }

    @Provides
    LoginVerifyCodeContract.VerifyCodeModel provideModel(IRepositoryManager repositoryManager) {
        // A fresh model is built per request over the IRepositoryManager the dependency component
        // supplies.
        return new LoginVeryfiedCodeModel(repositoryManager);
    }
}
