/*
 * Builds the account dealing list presenter for Dagger. The constructor stores the screen. The
 * only provider pairs that screen with a new AccountDealingListModel over the injected
 * IRepositoryManager, and adds the RxErrorHandler.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.AccountDealingListContract;
import com.talvatro.yc.mvp.model.AccountDealingListModel;
import com.talvatro.yc.mvp.presenter.AccountDealingListPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What AccountDealingListPresenter is made from: the screen and AccountDealingListModel.
 */
@Module
public class AccountDealingListModule {
    private final AccountDealingListContract.View view;

    public AccountDealingListModule(AccountDealingListContract.View view) {
        this.view = view;
    }

    /**
     * The model is created inside this provider and is not a binding of its own, so nothing else
     * in the component can receive or replace it.
     */
    @Provides
    AccountDealingListPresenter providePresenter(IRepositoryManager repositoryManager, RxErrorHandler errorHandler) {
        return new AccountDealingListPresenter(new AccountDealingListModel(repositoryManager), view, errorHandler);
    }
}
