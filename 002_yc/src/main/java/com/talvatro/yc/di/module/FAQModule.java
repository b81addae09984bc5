/*
 * Dagger module that builds the FAQ presenter. It uses the held FaqView, a new PersonalModel over
 * IRepositoryManager, and the RxErrorHandler, AppManager and Application that the dependency
 * component supplies.
 */
package com.talvatro.yc.di.module;

import android.app.Application;

import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.PersonalModel;
import com.talvatro.yc.mvp.presenter.FAQPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What FAQPresenter is made from for the FAQ screen.
 */
@Module
public class FAQModule {
    private final AccountContract.FaqView view;

    public FAQModule(AccountContract.FaqView view) {
        this.view = view;
    }

    @Provides
    FAQPresenter provideFAQPresenter(IRepositoryManager repositoryManager, RxErrorHandler handler,
                                     com.jess.arms.integration.AppManager appManager, Application application) {
        // PersonalModel is the same model class the account module binds, but here it is created
        // inline and belongs to this presenter alone.
        return new FAQPresenter(new PersonalModel(repositoryManager), view, handler, appManager, application);
    }
}
