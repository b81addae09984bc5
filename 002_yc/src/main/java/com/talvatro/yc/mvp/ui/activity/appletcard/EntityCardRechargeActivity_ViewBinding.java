/*
 * Butter Knife binding for the recharge activity: the constructor looks up each of the eight
 * annotated views by id in the given root view and stores it in the matching package-private field
 * of the activity, and unbind sets those fields back to null so the activity no longer holds the
 * views.
 */
package com.talvatro.yc.mvp.ui.activity.appletcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.widget.CommonToolbar;

public class EntityCardRechargeActivity_ViewBinding implements Unbinder {
    private EntityCardRechargeActivity target;

    @UiThread
    public EntityCardRechargeActivity_ViewBinding(EntityCardRechargeActivity target, View source) {
        this.target = target;

        target.mCaIndicator = Utils.findRequiredViewAsType(source, R.id.tv_ca_indicator, "field 'mCaIndicator'", TextView.class);
        target.mTvPayIndicator = Utils.findRequiredViewAsType(source, R.id.tv_pay_indicator, "field 'mTvPayIndicator'", TextView.class);
        target.mTvLoadingIndicator = Utils.findRequiredViewAsType(source, R.id.tv_loading_indicator, "field 'mTvLoadingIndicator'", TextView.class);
        target.mLlNoStickCard = Utils.findRequiredViewAsType(source, R.id.ll_no_stick_card, "field 'mLlNoStickCard'", RelativeLayout.class);
        target.mIvCardWaitReaderImg = Utils.findRequiredViewAsType(source, R.id.iv_card_wait_reader_img, "field 'mIvCardWaitReaderImg'", ImageView.class);
        target.mTvCardWaitReaderAlert = Utils.findRequiredViewAsType(source, R.id.tv_card_wait_reader_alert, "field 'mTvCardWaitReaderAlert'", TextView.class);
        target.mTvCardSupportAlert = Utils.findRequiredViewAsType(source, R.id.tv_card_support_alert, "field 'mTvCardSupportAlert'", TextView.class);
        target.mCommonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mCommonToolbar'", CommonToolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EntityCardRechargeActivity target = this.target;
        // Calling unbind a second time throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind fails fast instead of touching
        // the activity again.
        this.target = null;

        target.mCaIndicator = null;
        target.mTvPayIndicator = null;
        target.mTvLoadingIndicator = null;
        target.mLlNoStickCard = null;
        target.mIvCardWaitReaderImg = null;
        target.mTvCardWaitReaderAlert = null;
        target.mTvCardSupportAlert = null;
        target.mCommonToolbar = null;
    }
}
