/*
 * Dagger component that injects FinalMyFragment from PCModule and the AppComponent.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.PCModule;
import com.talvatro.yc.mvp.ui.fragment.FinalMyFragment;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = PCModule.class, dependencies = AppComponent.class)
public interface PCComponent {
    void inject(FinalMyFragment fragment);
}
