/*
 * Dagger component that fills NewTFTQRJourneyDetailsActivity's @Inject members from
 * JourneyDetailsModule and the AppComponent.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.JourneyDetailsModule;
import com.talvatro.yc.mvp.ui.activity.qrcode.NewTFTQRJourneyDetailsActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = JourneyDetailsModule.class, dependencies = AppComponent.class)
public interface JourneyDetailsComponent {
    void inject(NewTFTQRJourneyDetailsActivity activity);
}
