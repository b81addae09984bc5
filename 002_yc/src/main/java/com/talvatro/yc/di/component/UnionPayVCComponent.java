/*
 * Dagger component that injects InputUnionPayVCActivity, using UnionPayVCModule plus the bindings
 * its AppComponent dependency exposes.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.UnionPayVCModule;
import com.talvatro.yc.mvp.ui.activity.user.InputUnionPayVCActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = UnionPayVCModule.class, dependencies = AppComponent.class)
public interface UnionPayVCComponent {
    void inject(InputUnionPayVCActivity activity);
}
