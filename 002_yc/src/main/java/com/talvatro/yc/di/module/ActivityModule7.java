/*
 * Dagger module serving two screens from one stored IView. It casts the view to PCView or
 * FeedBackView on request and binds a new UserModel as BasicInfoContract.ModifyLoginPwdModel. Each
 * presenter is built from these bindings plus RxErrorHandler, AppManager and Application from the
 * dependency component.
 */
package com.talvatro.yc.di.module;

import android.app.Application;

import com.talvatro.yc.mvp.contract.BasicInfoContract;
import com.talvatro.yc.mvp.model.UserModel;
import com.talvatro.yc.mvp.presenter.FeedBackPresenter;
import com.talvatro.yc.mvp.presenter.PCPresenter;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.IView;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What PCPresenter is made from for the main screen, and FeedBackPresenter for the feedback screen.
 */
@Module
public class ActivityModule7 {
    private final IView view;

    public ActivityModule7(IView view) {
        this.view = view;
    }

    @Provides
    BasicInfoContract.PCView providePCView() {
        // The cast runs only when a PCView is actually requested, so a feedback screen that asks
        // only for FeedBackPresenter never reaches it. A screen that requests PCPresenter without
        // implementing PCView throws ClassCastException here.
        return (BasicInfoContract.PCView) view;
    }

    @Provides
    BasicInfoContract.FeedBackView provideFeedBackView() {
        return (BasicInfoContract.FeedBackView) view;
    }

    @Provides
    BasicInfoContract.ModifyLoginPwdModel provideUserModel(IRepositoryManager repositoryManager) {
        return new UserModel(repositoryManager);
    }

    @Provides
    PCPresenter providePCPresenter(BasicInfoContract.ModifyLoginPwdModel model, BasicInfoContract.PCView view,
                                   RxErrorHandler handler, AppManager appManager, Application application) {
        // The view parameter shadows the field and arrives through providePCView, so the cast has
        // already happened by this point.
        return new PCPresenter(model, view, handler, appManager, application);
    }

    @Provides
    FeedBackPresenter provideFeedBackPresenter(BasicInfoContract.ModifyLoginPwdModel model, BasicInfoContract.FeedBackView view,
                                               RxErrorHandler handler, com.jess.arms.integration.AppManager appManager, Application application) {
        // Same pattern as above, with the view coming through provideFeedBackView's cast.
        return new FeedBackPresenter(model, view, handler, appManager, application);
    }
}
