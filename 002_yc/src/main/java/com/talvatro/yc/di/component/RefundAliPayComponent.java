/*
 * Dagger component that injects YCRefundAliPayActivity from RefundAliPayModule and the
 * AppComponent.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.RefundAliPayModule;
import com.talvatro.yc.mvp.ui.activity.account.YCRefundAliPayActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = RefundAliPayModule.class, dependencies = AppComponent.class)
public interface RefundAliPayComponent {
    void inject(YCRefundAliPayActivity activity);
}
