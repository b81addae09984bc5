/*
 * Binds the password login screen's view and a LoginModel, then builds LoginPresenter from them
 * together with the RxErrorHandler, AppManager and Application that come from the wider component.
 * The component therefore has to supply those three types, or the graph will not compile.
 */
package com.talvatro.yc.di.module;

import android.app.Application;

import com.talvatro.yc.mvp.contract.NewLoginContract;
import com.talvatro.yc.mvp.model.LoginModel;
import com.talvatro.yc.mvp.presenter.LoginPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What LoginPresenter is made from for the password login screen.
 */
@Module
public class NewLoginModule {
    private final NewLoginContract.LoginView view;

    public NewLoginModule(NewLoginContract.LoginView view) {
        this.view = view;
    }

    @Provides
    NewLoginContract.LoginView provideView() {
        return view;
    }

    @Provides
    NewLoginContract.LoginModel provideModel(IRepositoryManager repositoryManager) {
        // LoginModel is bound under the contract's interface, so the presenter depends only on
        // NewLoginContract.LoginModel.
        return new LoginModel(repositoryManager);
    }

    /**
     * The view comes from the field, and the model comes from provideModel, resolved by Dagger
     * before this method runs.
     */
    @Provides
    LoginPresenter providePresenter(NewLoginContract.LoginModel model, RxErrorHandler handler,
            com.jess.arms.integration.AppManager appManager, Application application) {
        return new LoginPresenter(model, view, handler, appManager, application);
    }
}
