/*
 * Dagger component that fills FingerSettingActivity's @Inject members from ActivityModule and the
 * AppComponent.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.ActivityModule;
import com.talvatro.yc.mvp.ui.activity.appserver.FingerSettingActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = ActivityModule.class, dependencies = AppComponent.class)
public interface FingerSettingComponent {
    void inject(FingerSettingActivity activity);
}
