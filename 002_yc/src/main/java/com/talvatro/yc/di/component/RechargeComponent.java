/*
 * Dagger component that fills CommonRechargeActivity's @Inject members from RechargeModule and the
 * AppComponent.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.RechargeModule;
import com.talvatro.yc.mvp.ui.activity.common.CommonRechargeActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = RechargeModule.class, dependencies = AppComponent.class)
public interface RechargeComponent {
    void inject(CommonRechargeActivity activity);
}
