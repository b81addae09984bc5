/*
 * Dagger module that keeps the Bluetooth search view. Per request, it builds
 * ConnectBluetoothPresenter from that view and a fresh ConnectBluetoothModel over
 * IRepositoryManager.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.ConnectBluetoothContract;
import com.talvatro.yc.mvp.model.ConnectBluetoothModel;
import com.talvatro.yc.mvp.presenter.ConnectBluetoothPresenter;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

/**
 * What the Bluetooth reader search's presenter is made from.
 */
@Module
public class ConnectBluetoothModule {
    private final ConnectBluetoothContract.ConnectBluetoothView view;

    public ConnectBluetoothModule(ConnectBluetoothContract.ConnectBluetoothView view) {
        this.view = view;
    }

    @Provides
    ConnectBluetoothPresenter provideConnectBluetoothPresenter(IRepositoryManager repositoryManager) {
        // IRepositoryManager must come from the dependency component. The model is not bound on
        // its own, so only this presenter sees it.
        return new ConnectBluetoothPresenter(new ConnectBluetoothModel(repositoryManager), view);
    }
}
