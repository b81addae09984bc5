/*
 * Dagger component that injects ApplyStuCardOrdersActivity, using StuCardModule plus the bindings
 * its AppComponent dependency exposes.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.StuCardModule;
import com.talvatro.yc.mvp.ui.activity.stucard.ApplyStuCardOrdersActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = StuCardModule.class, dependencies = AppComponent.class)
public interface StuCardComponent {
    void inject(ApplyStuCardOrdersActivity activity);
}
