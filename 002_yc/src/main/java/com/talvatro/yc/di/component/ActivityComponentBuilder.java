/*
 * Dagger component that fills TFTQRJourneyActivity's @Inject members from ActivityModule6 and the
 * AppComponent.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.ActivityModule6;
import com.talvatro.yc.mvp.ui.activity.qrcode.TFTQRJourneyActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = ActivityModule6.class, dependencies = AppComponent.class)
public interface ActivityComponentBuilder {
    void inject(TFTQRJourneyActivity activity);
}
