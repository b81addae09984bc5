/*
 * Dagger component that injects OpenLinesActivity from OpenLinesModule and the AppComponent.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.OpenLinesModule;
import com.talvatro.yc.mvp.ui.activity.otherbiz.OpenLinesActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = OpenLinesModule.class, dependencies = AppComponent.class)
public interface OpenLinesComponent {
    void inject(OpenLinesActivity activity);
}
