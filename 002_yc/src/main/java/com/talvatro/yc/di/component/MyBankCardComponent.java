/*
 * Dagger component that fills MyBankCardActivity's @Inject members from MyBankCardModule and the
 * AppComponent.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.MyBankCardModule;
import com.talvatro.yc.mvp.ui.activity.bankcard.MyBankCardActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = MyBankCardModule.class, dependencies = AppComponent.class)
public interface MyBankCardComponent {
    void inject(MyBankCardActivity activity);
}
