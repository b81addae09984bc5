/*
 * Wires the detail screen's views and its toolbar "more" click, and clears them again on unbind.
 * The constructor looks up each required view under the given root, stores it in the activity's
 * field, and attaches a debounced click listener that forwards to toolbarMoreClick. unbind nulls
 * those fields and removes the listener so the binding no longer holds the views or the activity.
 */
package com.talvatro.yc.mvp.ui.activity.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;
import com.jess.arms.widget.autolayout.AutoToolbar;

public class BankCardInfoDetailActivity_ViewBinding implements Unbinder {
    private BankCardInfoDetailActivity target;

    private View toolbarMoreView;

    @UiThread
    public BankCardInfoDetailActivity_ViewBinding(final BankCardInfoDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", AutoToolbar.class);
        target.mIvBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'mIvBankLogo'", ImageView.class);
        target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
        target.mTvCardEnd = Utils.findRequiredViewAsType(source, R.id.tv_card_end, "field 'mTvCardEnd'", TextView.class);
        target.mTvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'mTvBankType'", TextView.class);
        target.mTvAmountEachLimit = Utils.findRequiredViewAsType(source, R.id.tv_amount_each_limit, "field 'mTvAmountEachLimit'", TextView.class);
        target.mTvAmountDaily = Utils.findRequiredViewAsType(source, R.id.tv_amount_daily, "field 'mTvAmountDaily'", TextView.class);
        target.mLlBankCardInfo = Utils.findRequiredViewAsType(source, R.id.ll_bank_card_info, "field 'mLlBankCardInfo'", LinearLayout.class);
        target.mFlBankCardInfo = Utils.findRequiredViewAsType(source, R.id.fl_bank_card_info, "field 'mFlBankCardInfo'", FrameLayout.class);
        target.mIvBankBgLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_bg_logo, "field 'mIvBankBgLogo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_more, "method 'toolbarMoreClick'");
        toolbarMoreView = view;
        // Debouncing drops clicks that arrive in quick succession, so a double tap opens the
        // unbind sheet only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toolbarMoreClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankCardInfoDetailActivity target = this.target;
        // Calling unbind a second time throws instead of silently passing, because target is
        // cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mIvBankLogo = null;
        target.mTvBankName = null;
        target.mTvCardEnd = null;
        target.mTvBankType = null;
        target.mTvAmountEachLimit = null;
        target.mTvAmountDaily = null;
        target.mLlBankCardInfo = null;
        target.mFlBankCardInfo = null;
        target.mIvBankBgLogo = null;

        // Removing the listener drops the listener's reference to the activity held by the toolbar
        // button.
        toolbarMoreView.setOnClickListener(null);
        toolbarMoreView = null;
    }
}
