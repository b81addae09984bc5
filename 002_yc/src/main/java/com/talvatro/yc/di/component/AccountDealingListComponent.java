/*
 * Dagger component for AccountDealingListActivity; its builder needs the AppComponent, and inject
 * must run before the activity reads its injected fields.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.AccountDealingListModule;
import com.talvatro.yc.mvp.ui.activity.account.AccountDealingListActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = AccountDealingListModule.class, dependencies = AppComponent.class)
public interface AccountDealingListComponent {
    void inject(AccountDealingListActivity activity);
}
