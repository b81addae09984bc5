/*
 * Dagger component that injects VirtualCardRechargeActivity through CardNumberRechargeModule,
 * whose presenter providers cast the activity to their view interfaces, plus AppComponent's
 * bindings.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.CardNumberRechargeModule;
import com.talvatro.yc.mvp.ui.activity.appletcard.VirtualCardRechargeActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = CardNumberRechargeModule.class, dependencies = AppComponent.class)
public interface VirtualCardRechargeComponent {
    void inject(VirtualCardRechargeActivity activity);
}
