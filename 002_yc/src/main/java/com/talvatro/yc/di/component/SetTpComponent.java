/*
 * Dagger component that injects SetTpGetCodeActivity from SetTpGetCodeModule and the AppComponent.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.SetTpGetCodeModule;
import com.talvatro.yc.mvp.ui.activity.user.SetTpGetCodeActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = SetTpGetCodeModule.class, dependencies = AppComponent.class)
public interface SetTpComponent {
    void inject(SetTpGetCodeActivity activity);
}
