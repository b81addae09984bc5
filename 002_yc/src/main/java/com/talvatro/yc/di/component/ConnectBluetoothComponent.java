/*
 * Dagger component that injects ConnectBluetoothActivity from ConnectBluetoothModule and the
 * AppComponent it depends on.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.ConnectBluetoothModule;
import com.talvatro.yc.mvp.ui.activity.otherbiz.ConnectBluetoothActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = ConnectBluetoothModule.class, dependencies = AppComponent.class)
public interface ConnectBluetoothComponent {
    void inject(ConnectBluetoothActivity activity);
}
