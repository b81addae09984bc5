/*
 * Dagger component that injects PaymentOrderActivity from PaymentOrderModule plus the bindings
 * exposed by the AppComponent it depends on.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.PaymentOrderModule;
import com.talvatro.yc.mvp.ui.activity.appserver.PaymentOrderActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = PaymentOrderModule.class, dependencies = AppComponent.class)
public interface ActivityComponent {
    void inject(PaymentOrderActivity activity);
}
