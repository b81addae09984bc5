/*
 * Dagger component that injects NewSetTpInputNewPwdActivity from NewSetTpModule and the
 * AppComponent.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.NewSetTpModule;
import com.talvatro.yc.mvp.ui.activity.user.NewSetTpInputNewPwdActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = NewSetTpModule.class, dependencies = AppComponent.class)
public interface NewSetTpComponent {
    void inject(NewSetTpInputNewPwdActivity activity);
}
