/*
 * Dagger component that injects ModifyLoginPwdTipActivity from ModifyLoginPwdTipModule and the
 * shared AppComponent.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.ModifyLoginPwdTipModule;
import com.talvatro.yc.mvp.ui.activity.user.ModifyLoginPwdTipActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = ModifyLoginPwdTipModule.class, dependencies = AppComponent.class)
public interface ModifyLoginPwdTipComponent {
    void inject(ModifyLoginPwdTipActivity activity);
}
