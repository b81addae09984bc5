/*
 * Dagger module that binds the older change-password screen as ModifyLoginPwdView and a new
 * UserModel as BasicInfoContract.ModifyLoginPwdModel. It then builds ModifyLoginPwdPresenter from
 * that model, the held view, and the dependency component's RxErrorHandler, AppManager and
 * Application.
 */
package com.talvatro.yc.di.module;

import android.app.Application;

import com.talvatro.yc.mvp.contract.BasicInfoContract;
import com.talvatro.yc.mvp.model.UserModel;
import com.talvatro.yc.mvp.presenter.ModifyLoginPwdPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What ModifyLoginPwdPresenter is made from for the older change of the login password.
 */
@Module
public class ModifyLoginPwdModule {
    private final BasicInfoContract.ModifyLoginPwdView view;

    public ModifyLoginPwdModule(BasicInfoContract.ModifyLoginPwdView view) {
        this.view = view;
    }

    @Provides
    BasicInfoContract.ModifyLoginPwdView provideView() {
        return view;
    }

    @Provides
    BasicInfoContract.ModifyLoginPwdModel provideModel(IRepositoryManager repositoryManager) {
        // This is the same UserModel class that ActivityModule7 and BasicUserInfoModule use, bound
        // here to the password-change interface. Each request makes a new instance.
        return new UserModel(repositoryManager);
    }

    @Provides
    ModifyLoginPwdPresenter providePresenter(BasicInfoContract.ModifyLoginPwdModel model, RxErrorHandler handler,
            com.jess.arms.integration.AppManager appManager, Application application) {
        // Reads the view from the field rather than the provideView binding; both are the object
        // given to the constructor.
        return new ModifyLoginPwdPresenter(model, view, handler, appManager, application);
    }
}
