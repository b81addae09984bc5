/*
 * Dagger module that binds the tip screen as ModifyLoginPwdTipView and a new
 * ModifyLoginPwdTipModel as its contract model. It then builds ModifyLoginPwdTipPresenter from the
 * model binding and the held view, taking no error handler or AppManager.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.ModifyLoginPwdTipContract;
import com.talvatro.yc.mvp.model.ModifyLoginPwdTipModel;
import com.talvatro.yc.mvp.presenter.ModifyLoginPwdTipPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

/**
 * What ModifyLoginPwdTipPresenter is made from for changing the login password: the code to the stored phone.
 */
@Module
public class ModifyLoginPwdTipModule {
    private final ModifyLoginPwdTipContract.ModifyLoginPwdTipView view;

    public ModifyLoginPwdTipModule(ModifyLoginPwdTipContract.ModifyLoginPwdTipView view) {
        this.view = view;
    }

    @Provides
    ModifyLoginPwdTipContract.ModifyLoginPwdTipView provideView() {
        return view;
    }

    @Provides
    ModifyLoginPwdTipContract.ModifyLoginPwdTipModel provideModel(IRepositoryManager repositoryManager) {
        return new ModifyLoginPwdTipModel(repositoryManager);
    }

    @Provides
    ModifyLoginPwdTipPresenter providePresenter(ModifyLoginPwdTipContract.ModifyLoginPwdTipModel model) {
        // Uses the field, not the provideView binding, for the view; both refer to the object
        // passed to the constructor.
        return new ModifyLoginPwdTipPresenter(model, view);
    }
}
