/*
 * Dagger component that injects three bus-card activities from BusCardModule and the AppComponent.
 * Each activity calls the overload for its own class, which Dagger picks by static type.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.BusCardModule;
import com.talvatro.yc.mvp.ui.activity.buscard.BindBusCardActivity;
import com.talvatro.yc.mvp.ui.activity.buscard.BondBusCardsActivity;
import com.talvatro.yc.mvp.ui.activity.buscard.BusCardInfoActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = BusCardModule.class, dependencies = AppComponent.class)
public interface BusCardComponent {
    void inject(BondBusCardsActivity activity);

    void inject(BindBusCardActivity activity);

    void inject(BusCardInfoActivity activity);
}
