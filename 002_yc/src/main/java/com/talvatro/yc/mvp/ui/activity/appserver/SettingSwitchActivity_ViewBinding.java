/*
 * Binds recycler_view_setting_switch to the activity's recyclerViewSetting field on construction
 * and sets the field back to null on unbind. The lookup fails if the view is missing or is not an
 * IRecyclerView, and a second unbind throws because target is already cleared.
 */
package com.talvatro.yc.mvp.ui.activity.appserver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;

public class SettingSwitchActivity_ViewBinding implements Unbinder {

    private SettingSwitchActivity target;

    @UiThread
    public SettingSwitchActivity_ViewBinding(SettingSwitchActivity target, View source) {
        this.target = target;

        target.recyclerViewSetting = Utils.findRequiredViewAsType(source, R.id.recycler_view_setting_switch,
                "field 'recyclerViewSetting'", IRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingSwitchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerViewSetting = null;
    }
}
