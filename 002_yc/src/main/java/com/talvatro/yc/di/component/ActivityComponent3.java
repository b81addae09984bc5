/*
 * Dagger component that fills RefundActivity's @Inject members from ActivityModule3 and the
 * AppComponent it depends on.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.ActivityModule3;
import com.talvatro.yc.mvp.ui.activity.account.RefundActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = ActivityModule3.class, dependencies = AppComponent.class)
public interface ActivityComponent3 {
    void inject(RefundActivity activity);
}
