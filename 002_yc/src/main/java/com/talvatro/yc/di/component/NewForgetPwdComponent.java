/*
 * Dagger component that injects NewForgetPwdActivity from NewForgetPwdModule and the AppComponent.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.NewForgetPwdModule;
import com.talvatro.yc.mvp.ui.activity.user.NewForgetPwdActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = NewForgetPwdModule.class, dependencies = AppComponent.class)
public interface NewForgetPwdComponent {
    void inject(NewForgetPwdActivity activity);
}
