/*
 * Dagger component that injects NewLoginActivity from NewLoginModule and the AppComponent.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.NewLoginModule;
import com.talvatro.yc.mvp.ui.activity.user.NewLoginActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = NewLoginModule.class, dependencies = AppComponent.class)
public interface NewLoginComponent {
    void inject(NewLoginActivity activity);
}
