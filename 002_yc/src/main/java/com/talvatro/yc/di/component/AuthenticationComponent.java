/*
 * Dagger component that fills AuthenticationActivity's @Inject members from AuthenticationModule
 * and the shared AppComponent.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.AuthenticationModule;
import com.talvatro.yc.mvp.ui.activity.user.AuthenticationActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = AuthenticationModule.class, dependencies = AppComponent.class)
public interface AuthenticationComponent {
    void inject(AuthenticationActivity activity);
}
