/*
 * Dagger component that injects the three vehicle-rental activities from RentVehicleModule and the
 * AppComponent. Each passes itself as its own class, since Dagger picks the overload by static
 * type.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.RentVehicleModule;
import com.talvatro.yc.mvp.ui.activity.rentalonline.RentEnableVehicleDetailActivity;
import com.talvatro.yc.mvp.ui.activity.rentalonline.RentEnableVehiclesActivity;
import com.talvatro.yc.mvp.ui.activity.rentalonline.RentVehicleOrdersActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = RentVehicleModule.class, dependencies = AppComponent.class)
public interface RentVehicleComponent {
    void inject(RentEnableVehiclesActivity activity);

    void inject(RentEnableVehicleDetailActivity activity);

    void inject(RentVehicleOrdersActivity activity);
}
