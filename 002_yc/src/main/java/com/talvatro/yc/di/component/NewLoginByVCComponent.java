/*
 * Dagger component that fills NewLoginByVCActivity's @Inject members from NewLoginByVCModule and
 * the AppComponent.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.NewLoginByVCModule;
import com.talvatro.yc.mvp.ui.activity.user.NewLoginByVCActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = NewLoginByVCModule.class, dependencies = AppComponent.class)
public interface NewLoginByVCComponent {
    void inject(NewLoginByVCActivity activity);
}
