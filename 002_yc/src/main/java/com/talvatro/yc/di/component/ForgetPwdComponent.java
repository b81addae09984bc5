package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.ForgetPwdModule;
import com.talvatro.yc.mvp.ui.activity.user.FinalFinalForgetPwdActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = ForgetPwdModule.class, dependencies = AppComponent.class)
public interface ForgetPwdComponent {
    void inject(FinalFinalForgetPwdActivity activity);
}
