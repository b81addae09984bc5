/*
 * Dagger module that keeps the basic information screen. It builds the presenter from that screen,
 * a fresh UserModel over IRepositoryManager, and the error handler, AppManager and Application
 * from the dependency component.
 */
package com.talvatro.yc.di.module;

import android.app.Application;

import com.talvatro.yc.mvp.contract.BasicInfoContract;
import com.talvatro.yc.mvp.model.UserModel;
import com.talvatro.yc.mvp.presenter.BasicUserInfoPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What BasicUserInfoPresenter is made from: the basic information screen and the user model.
 */
@Module
public class BasicUserInfoModule {
    private final BasicInfoContract.BasicUserInfoView view;

    public BasicUserInfoModule(BasicInfoContract.BasicUserInfoView view) {
        this.view = view;
    }

    @Provides
    BasicUserInfoPresenter provideBasicUserInfoPresenter(IRepositoryManager repositoryManager, RxErrorHandler handler,
                                                         com.jess.arms.integration.AppManager appManager, Application application) {
        // UserModel is made here directly, not through a binding, so each presenter built has its
        // own instance that no other consumer can reach.
        return new BasicUserInfoPresenter(new UserModel(repositoryManager), view, handler, appManager, application);
    }
}
