/*
 * Wires the registration screen for Dagger. The constructor's view is both offered as
 * NewRegisterContract.View and stored for the presenter. A NewRegisterModel over
 * IRepositoryManager is bound under its contract interface, and the presenter takes it with the
 * view and RxErrorHandler.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.NewRegisterContract;
import com.talvatro.yc.mvp.model.NewRegisterModel;
import com.talvatro.yc.mvp.presenter.NewRegisterPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What NewRegisterPresenter is made from for the registration screen.
 */
@Module
public class NewRegisterModule {
    private final NewRegisterContract.View view;

    public NewRegisterModule(NewRegisterContract.View view) {
        this.view = view;
    }

    /**
     * Offers the screen to other bindings in the component. The presenter reads the field instead.
     */
    @Provides
    NewRegisterContract.View provideView() {
        return view;
    }

    @Provides
    NewRegisterContract.NewRegisterModel provideModel(IRepositoryManager repositoryManager) {
        return new NewRegisterModel(repositoryManager);
    }

    /**
     * Dagger calls provideModel first to fill the model argument, then builds the presenter around
     * it.
     */
    @Provides
    NewRegisterPresenter providePresenter(NewRegisterContract.NewRegisterModel model, RxErrorHandler errorHandler) {
        return new NewRegisterPresenter(model, view, errorHandler);
    }
}
