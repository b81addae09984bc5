/*
 * Dagger component whose bindings come from ActivityModule7 and the AppComponent; it injects both
 * FinalFinalMainActivity and FeedBackActivity.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.ActivityModule7;
import com.talvatro.yc.mvp.ui.activity.FinalFinalMainActivity;
import com.talvatro.yc.mvp.ui.activity.appserver.FeedBackActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = ActivityModule7.class, dependencies = AppComponent.class)
public interface ActivityComponent6 {
    void inject(FinalFinalMainActivity activity);

    void inject(FeedBackActivity activity);
}
