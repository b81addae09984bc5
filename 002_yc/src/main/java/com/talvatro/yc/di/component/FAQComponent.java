/*
 * Dagger component that injects FAQActivity from FAQModule and the shared AppComponent.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.FAQModule;
import com.talvatro.yc.mvp.ui.activity.appserver.FAQActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = FAQModule.class, dependencies = AppComponent.class)
public interface FAQComponent {
    void inject(FAQActivity activity);
}
