/*
 * Builds the presenter for the screen that checks the code sent to the new phone number. The
 * module keeps the view from its constructor. Each request creates a PhoneNumberChangeCheckModel
 * over the injected IRepositoryManager and hands it to the presenter with the view and
 * RxErrorHandler.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.PhoneNumberChangeCheckContract;
import com.talvatro.yc.mvp.model.PhoneNumberChangeCheckModel;
import com.talvatro.yc.mvp.presenter.PhoneNumberChangeCheckPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What PhoneNumberChangeCheckPresenter is made from: the code screen of the new phone number and its model.
 */
@Module
public class PhoneNumberChangeCheckModule {
    private final PhoneNumberChangeCheckContract.PhoneNumberChangeCheckView view;

    public PhoneNumberChangeCheckModule(PhoneNumberChangeCheckContract.PhoneNumberChangeCheckView view) {
        this.view = view;
    }

    /**
     * The model is constructed inline and is not a binding, so no other provider can supply or
     * share it.
     */
    @Provides
    PhoneNumberChangeCheckPresenter providePhoneNumberChangeCheckPresenter(IRepositoryManager repositoryManager, RxErrorHandler errorHandler) {
        return new PhoneNumberChangeCheckPresenter(new PhoneNumberChangeCheckModel(repositoryManager), view, errorHandler);
    }
}
