/*
 * Dagger component that fills CheckCardActivity's @Inject members from CheckCardModule and the
 * AppComponent.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.CheckCardModule;
import com.talvatro.yc.mvp.ui.activity.otherbiz.CheckCardActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = CheckCardModule.class, dependencies = AppComponent.class)
public interface CheckCardComponent {
    void inject(CheckCardActivity activity);
}
