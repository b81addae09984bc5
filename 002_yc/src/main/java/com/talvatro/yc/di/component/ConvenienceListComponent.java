/*
 * Dagger component that fills ConvenienceListActivity's @Inject members from ConvenienceListModule
 * and the AppComponent.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.ConvenienceListModule;
import com.talvatro.yc.mvp.ui.activity.account.ConvenienceListActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = ConvenienceListModule.class, dependencies = AppComponent.class)
public interface ConvenienceListComponent {
    void inject(ConvenienceListActivity activity);
}
