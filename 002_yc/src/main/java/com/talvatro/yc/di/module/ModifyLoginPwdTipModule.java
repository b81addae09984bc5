/*
 * Wires the login password change tip screen for Dagger as three bindings. The stored view is
 * exposed as ModifyLoginPwdTipView. ModifyLoginPwdTipModel is built over the injected
 * IRepositoryManager. The presenter then takes that model from the graph, along with the stored
 * view and the RxErrorHandler.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.ModifyLoginPwdTipContract;
import com.talvatro.yc.mvp.model.ModifyLoginPwdTipModel;
import com.talvatro.yc.mvp.presenter.ModifyLoginPwdTipPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What ModifyLoginPwdTipPresenter is made from for changing the login password: the code to the stored phone.
 */
@Module
public class ModifyLoginPwdTipModule {
    private final ModifyLoginPwdTipContract.ModifyLoginPwdTipView view;

    public ModifyLoginPwdTipModule(ModifyLoginPwdTipContract.ModifyLoginPwdTipView view) {
        this.view = view;
    }

    /**
     * Lets other bindings in the same component ask for the screen by its contract type.
     * providePresenter reads the field directly, so it does not depend on this method.
     */
    @Provides
    ModifyLoginPwdTipContract.ModifyLoginPwdTipView provideView() {
        return view;
    }

    /**
     * Because the model is a separate binding, Dagger resolves it by its contract interface before
     * calling providePresenter.
     */
    @Provides
    ModifyLoginPwdTipContract.ModifyLoginPwdTipModel provideModel(IRepositoryManager repositoryManager) {
        return new ModifyLoginPwdTipModel(repositoryManager);
    }

    @Provides
    ModifyLoginPwdTipPresenter providePresenter(ModifyLoginPwdTipContract.ModifyLoginPwdTipModel model, RxErrorHandler errorHandler) {
        return new ModifyLoginPwdTipPresenter(model, view, errorHandler);
    }
}
