/*
 * Adds no bindings of its own; the screen goes unchanged to StuCardModule's constructor.
 */
package com.talvatro.yc.di.module;

import com.jess.arms.mvp.IView;

import dagger.Module;

/**
 * StuCardModule under the name the card types' and the application screens use.
 */
@Module
public class ActivityModule5 extends StuCardModule {

    public ActivityModule5(IView view) {
        super(view);
    }
}
