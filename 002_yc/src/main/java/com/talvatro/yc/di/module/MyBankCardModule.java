/*
 * Hands Dagger a MyBankCardPresenter for the bank card list. The screen passes its view into the
 * constructor, and the provider pairs that view with a new PersonalModel over the repository
 * manager and with the RxErrorHandler, AppManager and Application that the component already
 * supplies.
 */
package com.talvatro.yc.di.module;

import android.app.Application;

import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.PersonalModel;
import com.talvatro.yc.mvp.presenter.MyBankCardPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What MyBankCardPresenter is made from for the bank card list.
 */
@Module
public class MyBankCardModule {
    /**
     * Kept for the module's lifetime and given to the presenter directly, because there is no
     * separate view binding.
     */
    private final AccountContract.MyBankCardView view;

    public MyBankCardModule(AccountContract.MyBankCardView view) {
        this.view = view;
    }

    @Provides
    MyBankCardPresenter provideMyBankCardPresenter(IRepositoryManager repositoryManager, RxErrorHandler handler,
                                                   com.jess.arms.integration.AppManager appManager, Application application) {
        // Each call builds a fresh PersonalModel, so two presenters never share one model.
        return new MyBankCardPresenter(new PersonalModel(repositoryManager), view, handler, appManager, application);
    }
}
