/*
 * Dagger component that injects PhoneNumberChangeActivity from PhoneNumberChangeModule and the
 * bindings of the AppComponent.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.PhoneNumberChangeModule;
import com.talvatro.yc.mvp.ui.activity.otherbiz.PhoneNumberChangeActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = PhoneNumberChangeModule.class, dependencies = AppComponent.class)
public interface PhoneNumberChangeComponent {
    void inject(PhoneNumberChangeActivity activity);
}
