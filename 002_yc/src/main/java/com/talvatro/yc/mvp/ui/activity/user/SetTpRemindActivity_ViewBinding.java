/*
 * Connects the reminder activity to its layout. It stores the tip text view and sends clicks on
 * both choice views to onViewClicked, which tells them apart by id. unbind clears the field and
 * both listeners, and it may run only once.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class SetTpRemindActivity_ViewBinding implements Unbinder {
    private SetTpRemindActivity target;

    /**
     * These two views have no field in the activity. They are kept here only so unbind can detach
     * their listeners.
     */
    private View viewHasForgot;
    private View viewRemember;

    @UiThread
    public SetTpRemindActivity_ViewBinding(SetTpRemindActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTipSetTpRemind = Utils.findRequiredViewAsType(source, R.id.tv_tip_set_tp_remind, "field 'mTvTipSetTpRemind'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_has_forgot_set_tp_remind, "method 'onViewClicked'");
        viewHasForgot = view;
        // Debouncing drops a tap that quickly follows another, so one tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remember_set_tp_remind, "method 'onViewClicked'");
        viewRemember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetTpRemindActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTipSetTpRemind = null;

        viewHasForgot.setOnClickListener(null);
        viewHasForgot = null;
        viewRemember.setOnClickListener(null);
        viewRemember = null;
    }
}
