/*
 * Dagger component that fills ModifyLoginPwdActivity's @Inject members from ModifyLoginPwdModule
 * and the AppComponent.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.ModifyLoginPwdModule;
import com.talvatro.yc.mvp.ui.activity.user.ModifyLoginPwdActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = ModifyLoginPwdModule.class, dependencies = AppComponent.class)
public interface ModifyLoginPwdComponent {
    void inject(ModifyLoginPwdActivity activity);
}
