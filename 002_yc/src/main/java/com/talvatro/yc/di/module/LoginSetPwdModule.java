/*
 * Dagger module that binds the new login password screen to SetLoginPwdView and a fresh
 * SetLoginPwdModel to SetLoginPwdContract.SetLoginPwdModel. These are the interfaces the graph can
 * hand to an injected constructor.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.LoginSetPwdContract;
import com.talvatro.yc.mvp.model.SetLoginPwdModel;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

/**
 * What SetLoginPwdPresenter is made from for the new login password screen; the
 * presenter's injected constructor makes it.
 */
@Module
public class LoginSetPwdModule {
    private final LoginSetPwdContract.SetLoginPwdView view;

    public LoginSetPwdModule(LoginSetPwdContract.SetLoginPwdView view) {
        this.view = view;
    }

    @Provides
    LoginSetPwdContract.SetLoginPwdView provideView() {
        return view;
    }

    @Provides
    LoginSetPwdContract.SetLoginPwdModel provideModel(IRepositoryManager repositoryManager) {
        // IRepositoryManager comes from the dependency component. There is no scope, so every
        // request builds anew.
        return new SetLoginPwdModel(repositoryManager);
    }
}
