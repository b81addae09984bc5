/*
 * Dagger factory for TFTAppManager. get() pulls an AppManager and an Application from the
 * providers and builds a new instance on every call; because the constructor registers with
 * EventBus, each call adds another subscriber.
 */
package com.talvatro.yc.app.utils;

import dagger.internal.Factory;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

public final class TFTAppManager_Factory implements Factory<TFTAppManager> {
    private final Provider<AppManager> appManagerProvider;
    private final Provider<Application> applicationProvider;

    public TFTAppManager_Factory(Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider) {
        this.appManagerProvider = appManagerProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public TFTAppManager get() {
        return new TFTAppManager(appManagerProvider.get(), applicationProvider.get());
    }

    public static TFTAppManager_Factory create(Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider) {
        return new TFTAppManager_Factory(appManagerProvider, applicationProvider);
    }
}
