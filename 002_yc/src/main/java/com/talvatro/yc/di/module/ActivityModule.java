/*
 * Dagger module that exposes the fingerprint setting screen, a FingerSettingModel over
 * IRepositoryManager, and a presenter joining the two. The presenter provider asks the graph for
 * the model interface, so its model always comes from provideModel.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.FingerSettingContract;
import com.talvatro.yc.mvp.model.FingerSettingModel;
import com.talvatro.yc.mvp.presenter.FingerSettingPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

/**
 * What FingerSettingPresenter is made from for the fingerprint unlock setting.
 */
@Module
public class ActivityModule {
    private final FingerSettingContract.FingerSettingView view;

    public ActivityModule(FingerSettingContract.FingerSettingView view) {
        this.view = view;
    }

    @Provides
    FingerSettingContract.FingerSettingView provideView() {
        return view;
    }

    @Provides
    FingerSettingContract.Model provideModel(IRepositoryManager repositoryManager) {
        return new FingerSettingModel(repositoryManager);
    }

    @Provides
    FingerSettingPresenter providePresenter(FingerSettingContract.Model model) {
        // Passes the stored field rather than asking for the provideView binding; both are the
        // same object handed to the constructor.
        return new FingerSettingPresenter(model, view);
    }
}
