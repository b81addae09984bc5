/*
 * Adds no bindings; the screen passes unchanged to BusInquiriesModule's constructor.
 */
package com.talvatro.yc.di.module;

import com.jess.arms.mvp.IView;

import dagger.Module;

/**
 * BusInquiriesModule under the name the line detail screen uses.
 */
@Module
public class BusModule extends BusInquiriesModule {

    public BusModule(IView view) {
        super(view);
    }
}
