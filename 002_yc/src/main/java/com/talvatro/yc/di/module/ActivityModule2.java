package com.talvatro.yc.di.module;

import android.app.Application;

import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.PersonalModel;
import com.talvatro.yc.mvp.presenter.ModifyNickNamePresenter;
import com.talvatro.yc.mvp.presenter.RealNameAuthPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What the account screens' presenters are made from: PersonalModel and the view of the screen
 * being injected, which only needs its own presenter.
 */
@Module
public class ActivityModule2 {
    private AccountContract.ModifyNickNameView modifyNickNameView;
    private AccountContract.RealNameView realNameView;

    public ActivityModule2(AccountContract.ModifyNickNameView view) {
        this.modifyNickNameView = view;
    }

    public ActivityModule2(AccountContract.RealNameView view) {
        this.realNameView = view;
    }

    @Provides
    AccountContract.BankCardModel providePersonalModel(IRepositoryManager repositoryManager) {
        return new PersonalModel(repositoryManager);
    }

    @Provides
    ModifyNickNamePresenter provideModifyNickNamePresenter(AccountContract.BankCardModel model, RxErrorHandler handler,
                                                           com.jess.arms.b.d appManager, Application application) {
        return new ModifyNickNamePresenter(model, modifyNickNameView, handler, appManager, application);
    }

    @Provides
    RealNameAuthPresenter provideRealNameAuthPresenter(AccountContract.BankCardModel model, RxErrorHandler handler,
                                                       com.jess.arms.b.d appManager, Application application) {
        return new RealNameAuthPresenter(model, realNameView, handler, appManager, application);
    }
}
