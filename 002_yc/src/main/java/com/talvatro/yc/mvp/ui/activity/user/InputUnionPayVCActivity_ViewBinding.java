/*
 * Binds the tip, code-entry and counter views of InputUnionPayVCActivity from a root view, and
 * routes clicks on the counter to resendVerifyCode. unbind clears the fields and the listener, and
 * it may be called only once.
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
import com.talvatro.yc.mvp.ui.widget.VeryfiedCodeSixEditText;

public class InputUnionPayVCActivity_ViewBinding implements Unbinder {
    private InputUnionPayVCActivity target;
    /**
     * Kept so that unbind can remove the click listener it installed.
     */
    private View view2131297224;

    @UiThread
    public InputUnionPayVCActivity_ViewBinding(final InputUnionPayVCActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong type.
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "", TextView.class);
        target.mVcset = Utils.findRequiredViewAsType(source, R.id.vcset, "field 'mVcset'", VeryfiedCodeSixEditText.class);
        // A single lookup serves both the counter field and its click handler.
        view = Utils.findRequiredView(source, R.id.tv_counter_input_union_pay_vc, "field 'mTvCounter' and method 'resendVerifyCode'");
        target.mTvCounter = Utils.castView(view, R.id.tv_counter_input_union_pay_vc, "field 'mTvCounter'", TextView.class);
        view2131297224 = view;
        // The debouncing listener ignores clicks that arrive in rapid succession, so one tap
        // triggers resendVerifyCode once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resendVerifyCode();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InputUnionPayVCActivity target = this.target;
        // A second call fails here because target was already set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTip = null;
        target.mVcset = null;
        target.mTvCounter = null;

        view2131297224.setOnClickListener(null);
        view2131297224 = null;
    }
}
