/*
 * Binds the channel fragment's content layout, radio group and pay button, and forwards debounced
 * clicks on the button to goLoading. unbind nulls the fields, detaches the listener and throws if
 * called a second time.
 */
package com.talvatro.yc.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class CardNumberRechargeCCFragment_ViewBinding implements Unbinder {
    private CardNumberRechargeCCFragment target;

    private View goPayView;

    @UiThread
    public CardNumberRechargeCCFragment_ViewBinding(final CardNumberRechargeCCFragment target, View source) {
        this.target = target;

        View view;
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        target.mRg = Utils.findRequiredViewAsType(source, R.id.rg_fundsChannel, "field 'mRg'", RadioGroup.class);
        // The description string names the field and method and appears in the exception if the id
        // is missing from the layout.
        view = Utils.findRequiredView(source, R.id.btn_go_pay, "field 'mBtnGoLoading' and method 'goLoading'");
        target.mBtnGoLoading = Utils.castView(view, R.id.btn_go_pay, "field 'mBtnGoLoading'", Button.class);
        // Kept so unbind can remove the click listener from this view.
        goPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goLoading();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CardNumberRechargeCCFragment target = this.target;
        // target is cleared right after this check, so a repeated unbind fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlContent = null;
        target.mRg = null;
        target.mBtnGoLoading = null;

        goPayView.setOnClickListener(null);
        goPayView = null;
    }
}
