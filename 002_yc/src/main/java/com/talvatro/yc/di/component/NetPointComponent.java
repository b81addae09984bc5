/*
 * Dagger component that injects two fragments and two activities from NetPointModule and the
 * AppComponent. Each caller must pass itself as its own class so Dagger picks the right overload,
 * and it must inject before reading injected fields.
 */
package com.talvatro.yc.di.component;

import com.talvatro.yc.di.module.NetPointModule;
import com.talvatro.yc.mvp.ui.activity.otherbiz.NetPointActivity;
import com.talvatro.yc.mvp.ui.fragment.NetPointFragment;
import com.talvatro.yc.mvp.ui.fragment.NewHomeFragment;
import com.talvatro.yc.mvp.ui.activity.appletcard.FinalApplyCardActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

@Component(modules = NetPointModule.class, dependencies = AppComponent.class)
public interface NetPointComponent {
    void inject(NewHomeFragment fragment);

    void inject(NetPointFragment fragment);

    void inject(NetPointActivity activity);

    void inject(FinalApplyCardActivity activity);
}
