/*
 * Binds the recharge result screen's views to the activity's fields, and later clears them. The
 * constructor looks up each view by id in the given root view and casts it to the field's type. If
 * a view is missing or has the wrong type, the lookup fails with the quoted field description.
 * unbind may run only once: afterwards the activity's fields are null, and a second call throws.
 */
package com.talvatro.yc.mvp.ui.activity.appletcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.widget.CommonToolbar;
import com.youth.banner.Banner;

public class EntityCardRechargeSuccessActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, which also marks the
   * binding as spent.
   */
  private EntityCardRechargeSuccessActivity target;

  @UiThread
  public EntityCardRechargeSuccessActivity_ViewBinding(EntityCardRechargeSuccessActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source. The layout must therefore contain every
    // one of these views, including both the success and the fail containers.
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_card_balance, "field 'mTvCardBalance'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mTvCardNumber'", TextView.class);
    target.mTvBankCardAmount = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_amount, "field 'mTvBankCardAmount'", TextView.class);
    target.mTvAccountAmount = Utils.findRequiredViewAsType(source, R.id.tv_account_amount, "field 'mTvAccountAmount'", TextView.class);
    target.mTvRechargeTime = Utils.findRequiredViewAsType(source, R.id.tv_recharge_time, "field 'mTvRechargeTime'", TextView.class);
    // The cast checks the runtime type, so the view with this id must be a Button or a subclass of
    // it.
    target.mEnsure = Utils.findRequiredViewAsType(source, R.id.btn_ensure, "field 'mEnsure'", Button.class);
    target.mIvRechargeResultImg = Utils.findRequiredViewAsType(source, R.id.iv_recharge_result_img, "field 'mIvRechargeResultImg'", ImageView.class);
    target.mTvRechargeResultMsg = Utils.findRequiredViewAsType(source, R.id.iv_recharge_result_msg, "field 'mTvRechargeResultMsg'", TextView.class);
    target.mLyRechargeSuccessView = Utils.findRequiredViewAsType(source, R.id.ly_recharge_success_view, "field 'mLyRechargeSuccessView'", LinearLayout.class);
    target.mLyRechargeFailView = Utils.findRequiredViewAsType(source, R.id.ly_recharge_fail_view, "field 'mLyRechargeFailView'", LinearLayout.class);
    target.mCommonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mCommonToolbar'", CommonToolbar.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntityCardRechargeSuccessActivity target = this.target;
    // target is read into a local first. That way the fields can still be cleared after the member
    // reference is dropped, and a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its view references. Any activity code that runs
    // after unbind will see null in these fields.
    target.mTvAmount = null;
    target.mTvCardBalance = null;
    target.mTvOrderNumber = null;
    target.mTvCardNumber = null;
    target.mTvBankCardAmount = null;
    target.mTvAccountAmount = null;
    target.mTvRechargeTime = null;
    target.mEnsure = null;
    target.mIvRechargeResultImg = null;
    target.mTvRechargeResultMsg = null;
    target.mLyRechargeSuccessView = null;
    target.mLyRechargeFailView = null;
    target.mCommonToolbar = null;
    target.mBanner = null;
  }
}
