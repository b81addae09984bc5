/*
 * Dagger component that fills NewSetTpInputOldPwdActivity's @Inject members from
 * NewSetTpInputOldPwdModule and the shared AppComponent.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.NewSetTpInputOldPwdModule;
import com.talvatro.yc.mvp.ui.activity.user.NewSetTpInputOldPwdActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = NewSetTpInputOldPwdModule.class, dependencies = AppComponent.class)
public interface NewSetTpInputOldPwdComponent {
    void inject(NewSetTpInputOldPwdActivity activity);
}
