/*
 * Dagger component that injects three password activities from ForgetPwdModule and the
 * AppComponent. The overload used depends on the static type passed, so each activity passes
 * itself as its own class.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.ForgetPwdModule;
import com.talvatro.yc.mvp.ui.activity.user.FinalFinalForgetPwdActivity;
import com.talvatro.yc.mvp.ui.activity.user.SetTPActivity;
import com.talvatro.yc.mvp.ui.activity.user.SetTPByTPActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = ForgetPwdModule.class, dependencies = AppComponent.class)
public interface ForgetPwdComponent {
    void inject(FinalFinalForgetPwdActivity activity);

    void inject(SetTPActivity activity);

    void inject(SetTPByTPActivity activity);
}
