/*
 * Dagger component that fills BusLineDetailActivity's @Inject members from BusModule and the
 * AppComponent.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.BusModule;
import com.talvatro.yc.mvp.ui.activity.businq.BusLineDetailActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = BusModule.class, dependencies = AppComponent.class)
public interface BusComponent {
    void inject(BusLineDetailActivity activity);
}
