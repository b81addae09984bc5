/*
 * Attaches the settings activity's three view fields and the exit button's click handler to a root
 * view, and detaches them on unbind. The exit view is kept in exitClickView so unbind can remove
 * its listener. The listener is a DebouncingOnClickListener, which ignores clicks that follow too
 * quickly, and it forwards to onClickExit.
 */
package com.talvatro.yc.mvp.ui.activity.appserver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View exitClickView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.changePhoneNumber = Utils.findRequiredViewAsType(source, R.id.change_phone_number,
                "field 'changePhoneNumber'", TextView.class);
        target.recyclerViewSetting = Utils.findRequiredViewAsType(source, R.id.recycler_view_setting,
                "field 'recyclerViewSetting'", IRecyclerView.class);
        // Looked up once as a plain View so the same reference serves both the field cast and the
        // click wiring.
        View view = Utils.findRequiredView(source, R.id.tv_setting_exit,
                "field 'tvSettingExit' and method 'onClickExit'");
        target.tvSettingExit = Utils.castView(view, R.id.tv_setting_exit,
                "field 'tvSettingExit'", TextView.class);
        exitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.changePhoneNumber = null;
        target.recyclerViewSetting = null;
        target.tvSettingExit = null;
        exitClickView.setOnClickListener(null);
        exitClickView = null;
    }
}
