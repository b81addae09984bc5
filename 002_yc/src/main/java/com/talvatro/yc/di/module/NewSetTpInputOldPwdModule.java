/*
 * Wires the screen for entering the current pay password for Dagger. Two bindings are provided.
 * One creates NewSetTpInputOldPwdModel over the injected IRepositoryManager, bound under its
 * contract interface. The other feeds that model, the view stored at construction and the
 * RxErrorHandler into NewSetTpInputOldPwdPresenter. Unlike several sibling modules, this one does
 * not expose the view as a binding.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.NewSetTpInputOldPwdContract;
import com.talvatro.yc.mvp.model.NewSetTpInputOldPwdModel;
import com.talvatro.yc.mvp.presenter.NewSetTpInputOldPwdPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What NewSetTpInputOldPwdPresenter is made from for the current pay password screen.
 */
@Module
public class NewSetTpInputOldPwdModule {
    private final NewSetTpInputOldPwdContract.View view;

    public NewSetTpInputOldPwdModule(NewSetTpInputOldPwdContract.View view) {
        this.view = view;
    }

    @Provides
    NewSetTpInputOldPwdContract.NewSetTpInputOldPwdModel provideModel(IRepositoryManager repositoryManager) {
        return new NewSetTpInputOldPwdModel(repositoryManager);
    }

    /**
     * The view comes from the field, because the module provides no binding for it.
     */
    @Provides
    NewSetTpInputOldPwdPresenter providePresenter(NewSetTpInputOldPwdContract.NewSetTpInputOldPwdModel model, RxErrorHandler errorHandler) {
        return new NewSetTpInputOldPwdPresenter(model, view, errorHandler);
    }
}
