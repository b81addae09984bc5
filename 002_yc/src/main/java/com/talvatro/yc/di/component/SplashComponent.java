/*
 * Dagger component that injects SplashActivity, drawing its bindings from SplashModule and from
 * what its AppComponent dependency exposes.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.SplashModule;
import com.talvatro.yc.mvp.ui.activity.SplashActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = SplashModule.class, dependencies = AppComponent.class)
public interface SplashComponent {
    void inject(SplashActivity activity);
}
