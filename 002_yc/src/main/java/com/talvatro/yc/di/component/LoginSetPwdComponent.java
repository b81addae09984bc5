/*
 * Dagger component that injects LoginSetPwdActivity from LoginSetPwdModule and the AppComponent it
 * depends on.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.LoginSetPwdModule;
import com.talvatro.yc.mvp.ui.activity.user.LoginSetPwdActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = LoginSetPwdModule.class, dependencies = AppComponent.class)
public interface LoginSetPwdComponent {
    void inject(LoginSetPwdActivity activity);
}
