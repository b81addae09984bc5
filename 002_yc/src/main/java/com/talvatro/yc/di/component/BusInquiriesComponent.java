/*
 * Dagger component that injects BusStopsNearByActivity from BusInquiriesModule, the module
 * ActivityComponentBuilder2 also uses.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.BusInquiriesModule;
import com.talvatro.yc.mvp.ui.activity.businq.BusStopsNearByActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = BusInquiriesModule.class, dependencies = AppComponent.class)
public interface BusInquiriesComponent {
    void inject(BusStopsNearByActivity activity);
}
