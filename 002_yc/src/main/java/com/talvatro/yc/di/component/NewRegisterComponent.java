/*
 * Dagger component that fills NewRegisterActivity's @Inject members from NewRegisterModule and the
 * AppComponent.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.NewRegisterModule;
import com.talvatro.yc.mvp.ui.activity.user.NewRegisterActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = NewRegisterModule.class, dependencies = AppComponent.class)
public interface NewRegisterComponent {
    void inject(NewRegisterActivity activity);
}
