/*
 * Supplies HomePresenter and NetPointPresenter from one NetPointModel binding backed by HomeModel.
 * The constructor the screen calls decides which view field gets set, and the other field stays
 * null. A component built from this module should therefore inject only the presenter that matches
 * the constructor used: the other presenter would receive a null view. Both presenters also take
 * the RxErrorHandler, AppManager and Application from the enclosing component.
 */
package com.talvatro.yc.di.module;

import android.app.Application;

import com.talvatro.yc.mvp.contract.NetPointContract;
import com.talvatro.yc.mvp.model.HomeModel;
import com.talvatro.yc.mvp.presenter.HomePresenter;
import com.talvatro.yc.mvp.presenter.NetPointPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * What the home tab's HomePresenter and the service points' NetPointPresenter are made from; the
 * module is made with the view of the screen being injected, which only needs its own presenter.
 */
@Module
public class NetPointModule {
    /**
     * Set only by the FinalApplyCardView constructor and read only by provideHomePresenter.
     */
    private NetPointContract.FinalApplyCardView homeView;
    /**
     * Set only by the NetPointView constructor and read only by provideNetPointPresenter.
     */
    private NetPointContract.NetPointView netPointView;

    public NetPointModule(NetPointContract.FinalApplyCardView view) {
        this.homeView = view;
    }

    public NetPointModule(NetPointContract.NetPointView view) {
        this.netPointView = view;
    }

    /**
     * Both presenter providers request this binding, so whichever presenter is injected gets a
     * HomeModel over the component's repository manager.
     */
    @Provides
    NetPointContract.NetPointModel provideHomeModel(IRepositoryManager repositoryManager) {
        return new HomeModel(repositoryManager);
    }

    @Provides
    HomePresenter provideHomePresenter(NetPointContract.NetPointModel model, RxErrorHandler handler,
                                       com.jess.arms.integration.AppManager appManager, Application application) {
        return new HomePresenter(model, homeView, handler, appManager, application);
    }

    @Provides
    NetPointPresenter provideNetPointPresenter(NetPointContract.NetPointModel model, RxErrorHandler handler,
                                               com.jess.arms.integration.AppManager appManager, Application application) {
        return new NetPointPresenter(model, netPointView, handler, appManager, application);
    }
}
