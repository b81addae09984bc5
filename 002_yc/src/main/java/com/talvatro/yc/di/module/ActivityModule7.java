package com.talvatro.yc.di.module;

import android.app.Application;

import com.talvatro.yc.mvp.contract.BasicInfoContract;
import com.talvatro.yc.mvp.model.UserModel;
import com.talvatro.yc.mvp.presenter.PCPresenter;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What PCPresenter is made from for the main screen.
 */
@Module
public class ActivityModule7 {
    private final BasicInfoContract.PCView view;

    public ActivityModule7(BasicInfoContract.PCView view) {
        this.view = view;
    }

    @Provides
    BasicInfoContract.PCView providePCView() {
        return view;
    }

    @Provides
    BasicInfoContract.ModifyLoginPwdModel provideUserModel(IRepositoryManager repositoryManager) {
        return new UserModel(repositoryManager);
    }

    @Provides
    PCPresenter providePCPresenter(BasicInfoContract.ModifyLoginPwdModel model, BasicInfoContract.PCView view,
                                   RxErrorHandler handler, AppManager appManager, Application application) {
        return new PCPresenter(model, view, handler, appManager, application);
    }
}
