/*
 * Dagger component that injects BasicInfoActivity from BasicUserInfoModule and the AppComponent it
 * depends on.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.BasicUserInfoModule;
import com.talvatro.yc.mvp.ui.activity.user.BasicInfoActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = BasicUserInfoModule.class, dependencies = AppComponent.class)
public interface BasicUserInfoComponent {
    void inject(BasicInfoActivity activity);
}
