/*
 * Dagger module that builds the bank card detail presenter. It uses the held view, a new
 * PersonalModel over IRepositoryManager, and the RxErrorHandler, AppManager and Application that
 * the dependency component supplies.
 */
package com.talvatro.yc.di.module;

import android.app.Application;

import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.PersonalModel;
import com.talvatro.yc.mvp.presenter.BankCardInfoDetailPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What BankCardInfoDetailPresenter is made from for the bank card detail.
 */
@Module
public class BankCardInfoDetailModule {
    private final AccountContract.BankCardInfoDetailView view;

    public BankCardInfoDetailModule(AccountContract.BankCardInfoDetailView view) {
        this.view = view;
    }

    @Provides
    BankCardInfoDetailPresenter provideBankCardInfoDetailPresenter(IRepositoryManager repositoryManager, RxErrorHandler handler,
                                                   com.jess.arms.integration.AppManager appManager, Application application) {
        // The model is created inline rather than bound, so nothing else in the graph can request
        // it, and each presenter gets its own PersonalModel.
        return new BankCardInfoDetailPresenter(new PersonalModel(repositoryManager), view, handler, appManager, application);
    }
}
