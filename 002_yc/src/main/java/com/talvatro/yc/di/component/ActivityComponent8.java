/*
 * Dagger component that injects MyVirtualCardActivity from CardNumberRechargeModule, the same
 * module two other recharge components use.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.CardNumberRechargeModule;
import com.talvatro.yc.mvp.ui.activity.appletcard.MyVirtualCardActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = CardNumberRechargeModule.class, dependencies = AppComponent.class)
public interface ActivityComponent8 {
    void inject(MyVirtualCardActivity activity);
}
