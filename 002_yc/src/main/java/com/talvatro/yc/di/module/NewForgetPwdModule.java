/*
 * Wires the forgotten password screen for Dagger. The constructor keeps the ForgetPwdView. Three
 * unscoped providers expose that view, build a NewForgetPwdModel over IRepositoryManager, and
 * combine the model with the view and RxErrorHandler into a NewForgetPwdPresenter.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.NewForgetPwdContract;
import com.talvatro.yc.mvp.model.NewForgetPwdModel;
import com.talvatro.yc.mvp.presenter.NewForgetPwdPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What NewForgetPwdPresenter is made from for the forgotten password screen.
 */
@Module
public class NewForgetPwdModule {
    private final NewForgetPwdContract.ForgetPwdView view;

    public NewForgetPwdModule(NewForgetPwdContract.ForgetPwdView view) {
        this.view = view;
    }

    /**
     * Exposes the screen to the rest of the component. The presenter below uses the field itself,
     * not this binding.
     */
    @Provides
    NewForgetPwdContract.ForgetPwdView provideView() {
        return view;
    }

    @Provides
    NewForgetPwdContract.ForgetPwdModel provideModel(IRepositoryManager repositoryManager) {
        return new NewForgetPwdModel(repositoryManager);
    }

    /**
     * Dagger supplies the model argument from provideModel, so the presenter only ever sees the
     * ForgetPwdModel interface.
     */
    @Provides
    NewForgetPwdPresenter providePresenter(NewForgetPwdContract.ForgetPwdModel model, RxErrorHandler errorHandler) {
        return new NewForgetPwdPresenter(model, view, errorHandler);
    }
}
