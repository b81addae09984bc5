/*
 * Dagger module that keeps the convenience list view. On every request it builds
 * ConvenienceListPresenter from that view and a new ConvenienceListModel over IRepositoryManager.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.ConvenienceListContract;
import com.talvatro.yc.mvp.model.ConvenienceListModel;
import com.talvatro.yc.mvp.presenter.ConvenienceListPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

/**
 * What ConvenienceListPresenter is made from: the screen and ConvenienceListModel.
 */
@Module
public class ConvenienceListModule {
    private final ConvenienceListContract.ConvenienceListView view;

    public ConvenienceListModule(ConvenienceListContract.ConvenienceListView view) {
        this.view = view;
    }

    @Provides
    ConvenienceListPresenter providePresenter(IRepositoryManager repositoryManager) {
        // Unscoped, so two injections yield two presenters, each with its own model.
        return new ConvenienceListPresenter(new ConvenienceListModel(repositoryManager), view);
    }
}
