/*
 * Dagger component that fills RefundDetailActivity's @Inject members from RefundDetailModule and
 * the AppComponent.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.RefundDetailModule;
import com.talvatro.yc.mvp.ui.activity.account.RefundDetailActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = RefundDetailModule.class, dependencies = AppComponent.class)
public interface RefundDetailComponent {
    void inject(RefundDetailActivity activity);
}
