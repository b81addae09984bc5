/*
 * Dagger module that binds the password reset screen as ModifyPwdView and a new ModifyPwdModel as
 * ModifyPwdModel. It then builds ModifyPwdPresenter from the model binding, the held view, and the
 * RxErrorHandler, AppManager and Application from the dependency component.
 */
package com.talvatro.yc.di.module;

import android.app.Application;

import com.talvatro.yc.mvp.contract.ModifyPwdContract;
import com.talvatro.yc.mvp.model.ModifyPwdModel;
import com.talvatro.yc.mvp.presenter.ModifyPwdPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What ModifyPwdPresenter is made from for the one-page password reset and the older pay
 * password screens.
 */
@Module
public class ForgetPwdModule {
    private final ModifyPwdContract.ModifyPwdView view;

    public ForgetPwdModule(ModifyPwdContract.ModifyPwdView view) {
        this.view = view;
    }

    @Provides
    ModifyPwdContract.ModifyPwdView provideView() {
        return view;
    }

    @Provides
    ModifyPwdContract.ModifyPwdModel provideModel(IRepositoryManager repositoryManager) {
        return new ModifyPwdModel(repositoryManager);
    }

    @Provides
    ModifyPwdPresenter providePresenter(ModifyPwdContract.ModifyPwdModel model, RxErrorHandler handler,
            com.jess.arms.integration.AppManager appManager, Application application) {
        return new ModifyPwdPresenter(model, view, handler, appManager, application);
    }
}
