/*
 * Connects the code-entry activity to its layout. The constructor stores four required views in
 * the activity's fields and sends clicks on the counter to onViewClicked. unbind clears the fields
 * and the listener, and it may run only once.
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
import com.talvatro.yc.mvp.ui.widget.VeryfiedCodeEditText;

public class SetTpGetCodeActivity_ViewBinding implements Unbinder {
    private SetTpGetCodeActivity target;

    /**
     * Kept so unbind can detach the counter's listener after the field is cleared.
     */
    private View viewCounter;

    @UiThread
    public SetTpGetCodeActivity_ViewBinding(SetTpGetCodeActivity target, View source) {
        this.target = target;

        View view;
        target.mTvBigTip = Utils.findRequiredViewAsType(source, R.id.tv_big_tip_set_tp_identity_auth, "field 'mTvBigTip'", TextView.class);
        target.mVeryfiedCodeEdittext = Utils.findRequiredViewAsType(source, R.id.veryfied_code_edittext, "field 'mVeryfiedCodeEdittext'", VeryfiedCodeEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_counter_set_tp_identity_auth, "field 'mTvCounter' and method 'onViewClicked'");
        target.mTvCounter = Utils.castView(view, R.id.tv_counter_set_tp_identity_auth, "field 'mTvCounter'", TextView.class);
        viewCounter = view;
        // The click passes no view because the target method takes no arguments. Debouncing drops
        // a tap that quickly follows another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mTvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'mTvErrorTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetTpGetCodeActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBigTip = null;
        target.mVeryfiedCodeEdittext = null;
        target.mTvCounter = null;
        target.mTvErrorTip = null;

        viewCounter.setOnClickListener(null);
        viewCounter = null;
    }
}
