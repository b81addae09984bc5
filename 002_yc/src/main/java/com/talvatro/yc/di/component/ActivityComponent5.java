/*
 * Dagger component that injects the two student-card activities from ActivityModule5 and the
 * AppComponent. Each overload is chosen by the static type of the activity passed.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.ActivityModule5;
import com.talvatro.yc.mvp.ui.activity.stucard.ApplyEnableStuCardsActivity;
import com.talvatro.yc.mvp.ui.activity.stucard.ApplyStuCardActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = ActivityModule5.class, dependencies = AppComponent.class)
public interface ActivityComponent5 {
    void inject(ApplyEnableStuCardsActivity activity);

    void inject(ApplyStuCardActivity activity);
}
