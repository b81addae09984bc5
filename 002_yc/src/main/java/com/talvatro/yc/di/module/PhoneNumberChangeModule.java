/*
 * Builds the presenter for the screen where a new phone number is entered. It holds the given
 * view. On each injection it makes a new PhoneNumberChangeModel over IRepositoryManager and passes
 * it, the view and the RxErrorHandler to PhoneNumberChangePresenter.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.PhoneNumberChangeContract;
import com.talvatro.yc.mvp.model.PhoneNumberChangeModel;
import com.talvatro.yc.mvp.presenter.PhoneNumberChangePresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What PhoneNumberChangePresenter is made from: the new phone number screen and its model.
 */
@Module
public class PhoneNumberChangeModule {
    private final PhoneNumberChangeContract.PhoneNumberChangeView view;

    public PhoneNumberChangeModule(PhoneNumberChangeContract.PhoneNumberChangeView view) {
        this.view = view;
    }

    /**
     * Unscoped and self-contained: the model lives only inside the presenter it is made for.
     */
    @Provides
    PhoneNumberChangePresenter providePhoneNumberChangePresenter(IRepositoryManager repositoryManager, RxErrorHandler errorHandler) {
        return new PhoneNumberChangePresenter(new PhoneNumberChangeModel(repositoryManager), view, errorHandler);
    }
}
