/*
 * Provides the start screen's view and a SplashModel over the component's repository manager as
 * two separate bindings; no presenter provider is present.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.SplashContract;
import com.talvatro.yc.mvp.model.SplashModel;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

/**
 * What SplashPresenter is made from: the start screen and its model.
 */
@Module
public class SplashModule {
    private final SplashContract.SplashView view;

    public SplashModule(SplashContract.SplashView view) {
        this.view = view;
    }

    @Provides
    SplashContract.SplashView provideSplashView() {
        // The view is bound on its own so it can be injected wherever SplashView is requested.
        return view;
    }

    @Provides
    SplashContract.SplashModel provideSplashModel(IRepositoryManager repositoryManager) {
        // Bound under the contract interface, so consumers never see SplashModel directly.
        return new SplashModel(repositoryManager);
    }
}
