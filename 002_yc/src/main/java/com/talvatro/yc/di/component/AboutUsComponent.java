/*
 * Dagger component that fills the @Inject members of AboutUsActivity, drawing on AboutUsModule and
 * the shared AppComponent.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.AboutUsModule;
import com.talvatro.yc.mvp.ui.activity.appserver.AboutUsActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = AboutUsModule.class, dependencies = AppComponent.class)
public interface AboutUsComponent {
    void inject(AboutUsActivity activity);
}
