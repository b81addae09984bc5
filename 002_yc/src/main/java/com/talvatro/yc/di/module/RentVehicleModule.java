/*
 * Exposes a RentVehicleModel and the screen's view as a plain IView for the rental screens. The
 * module has no presenter provider, so whatever consumes these bindings gets the view only as
 * IView.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.rentcar.RentVehicleContract;
import com.talvatro.yc.mvp.model.RentVehicleModel;
import com.talvatro.yc.mvp.presenter.RentVehiclePresenter;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.IView;

import dagger.Module;
import dagger.Provides;

/**
 * What RentVehiclePresenter is made from, for the rental screen being injected (its view is one of
 * the RentVehicleContract views; the presenter finds out which).
 */
@Module
public class RentVehicleModule {
    /**
     * Held as IView, so one module serves every rental screen type.
     */
    private final IView view;

    public RentVehicleModule(IView view) {
        this.view = view;
    }

    @Provides
    RentVehicleContract.RentVehicleModel provideRentVehicleModel(IRepositoryManager repositoryManager) {
        return new RentVehicleModel(repositoryManager);
    }

    /**
     * Bound under IView, the only type this component offers for the view.
     */
    @Provides
    IView provideView() {
        return view;
    }
}
