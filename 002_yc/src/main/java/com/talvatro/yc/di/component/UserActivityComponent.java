/*
 * Dagger component that injects LoginVerifyCodeActivity from LoginVerifyCodeModule's view and
 * model bindings, with the IRepositoryManager that AppComponent must expose.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.LoginVerifyCodeModule;
import com.talvatro.yc.mvp.ui.activity.user.LoginVerifyCodeActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = LoginVerifyCodeModule.class, dependencies = AppComponent.class)
public interface UserActivityComponent {
    void inject(LoginVerifyCodeActivity activity);
}
