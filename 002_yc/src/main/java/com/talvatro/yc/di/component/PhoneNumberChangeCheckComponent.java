/*
 * Dagger component that fills PhoneNumberChangeCheckActivity's @Inject members from
 * PhoneNumberChangeCheckModule and the AppComponent it depends on.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.PhoneNumberChangeCheckModule;
import com.talvatro.yc.mvp.ui.activity.otherbiz.PhoneNumberChangeCheckActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = PhoneNumberChangeCheckModule.class, dependencies = AppComponent.class)
public interface PhoneNumberChangeCheckComponent {
    void inject(PhoneNumberChangeCheckActivity activity);
}
