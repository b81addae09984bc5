/*
 * Dagger component that injects three QR-code screens from QRCActivityModule and the AppComponent.
 * Dagger picks the inject overload by the parameter's static type, so each activity must be passed
 * as its own class.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.QRCActivityModule;
import com.talvatro.yc.mvp.ui.activity.qrcode.QRCAccountActivity;
import com.talvatro.yc.mvp.ui.activity.qrcode.QRCShowActivity;
import com.talvatro.yc.mvp.ui.activity.qrcode.QRCodeJourneyRecordsActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = QRCActivityModule.class, dependencies = AppComponent.class)
public interface ActivityComponent2 {
    void inject(QRCShowActivity activity);

    void inject(QRCAccountActivity activity);

    void inject(QRCodeJourneyRecordsActivity activity);
}
