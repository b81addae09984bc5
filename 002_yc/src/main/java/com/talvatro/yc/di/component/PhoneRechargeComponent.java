/*
 * Dagger component that fills PhoneRechargeActivity's @Inject members from PhoneRechargeModule and
 * the AppComponent.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.PhoneRechargeModule;
import com.talvatro.yc.mvp.ui.activity.otherbiz.PhoneRechargeActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = PhoneRechargeModule.class, dependencies = AppComponent.class)
public interface PhoneRechargeComponent {
    void inject(PhoneRechargeActivity activity);
}
