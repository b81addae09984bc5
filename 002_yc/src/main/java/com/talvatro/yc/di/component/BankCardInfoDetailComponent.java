/*
 * Dagger component for BankCardInfoDetailActivity; it needs the AppComponent when built and must
 * inject before the activity uses its fields.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.BankCardInfoDetailModule;
import com.talvatro.yc.mvp.ui.activity.bankcard.BankCardInfoDetailActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = BankCardInfoDetailModule.class, dependencies = AppComponent.class)
public interface BankCardInfoDetailComponent {
    void inject(BankCardInfoDetailActivity activity);
}
