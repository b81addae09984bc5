/*
 * Dagger module that keeps the card check notice's view. Each time it is requested, it builds
 * CheckCardPresenter from that view and a new CheckCardModel over IRepositoryManager.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.CheckCardContract;
import com.talvatro.yc.mvp.model.CheckCardModel;
import com.talvatro.yc.mvp.presenter.CheckCardPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

/**
 * What CheckCardPresenter is made from, for the card check notice.
 */
@Module
public class CheckCardModule {
    private final CheckCardContract.CheckCardView view;

    public CheckCardModule(CheckCardContract.CheckCardView view) {
        this.view = view;
    }

    @Provides
    CheckCardPresenter provideCheckCardPresenter(IRepositoryManager repositoryManager) {
        // The model is created inline, not bound, so it cannot be injected elsewhere.
        return new CheckCardPresenter(new CheckCardModel(repositoryManager), view);
    }
}
