/*
 * Exposes a StuCardModel and the student card screen as a plain IView. The module has no presenter
 * provider, so consumers receive the view only through the IView binding.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.StuCardContract;
import com.talvatro.yc.mvp.model.StuCardModel;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.IView;

import dagger.Module;
import dagger.Provides;

/**
 * What StuCardPresenter is made from, for the student card screen being injected (its view is one
 * of the StuCardContract views; the presenter finds out which).
 */
@Module
public class StuCardModule {
    /**
     * Held as IView, so one module covers every student card screen.
     */
    private final IView view;

    public StuCardModule(IView view) {
        this.view = view;
    }

    @Provides
    StuCardContract.StuCardModel provideStuCardModel(IRepositoryManager repositoryManager) {
        return new StuCardModel(repositoryManager);
    }

    /**
     * IView is the only type this module binds the view under.
     */
    @Provides
    IView provideView() {
        return view;
    }
}
