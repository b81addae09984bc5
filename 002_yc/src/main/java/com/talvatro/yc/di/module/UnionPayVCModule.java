/*
 * Builds UnionPayVCPresenter for the quick-pay code screen. It uses a new UnionPayVCModel over the
 * repository manager, the screen's view, and the RxErrorHandler, Application and AppManager
 * supplied by the wider component.
 */
package com.talvatro.yc.di.module;

import android.app.Application;

import com.talvatro.yc.mvp.contract.UnionPayVCContract;
import com.talvatro.yc.mvp.model.UnionPayVCModel;
import com.talvatro.yc.mvp.presenter.UnionPayVCPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What UnionPayVCPresenter is made from for the quick-pay code screen.
 */
@Module
public class UnionPayVCModule {
    /**
     * Given only to the presenter; the module exposes no view binding.
     */
    private final UnionPayVCContract.UnionPayView view;

    public UnionPayVCModule(UnionPayVCContract.UnionPayView view) {
        this.view = view;
    }

    @Provides
    UnionPayVCPresenter provideUnionPayVCPresenter(IRepositoryManager repositoryManager, RxErrorHandler handler,
                                                   com.jess.arms.integration.AppManager appManager, Application application) {
        // The Application is passed before the AppManager here, the reverse of the other
        // presenters in these modules, so keep this order when changing the constructor.
        return new UnionPayVCPresenter(new UnionPayVCModel(repositoryManager), view, handler, application, appManager);
    }
}
