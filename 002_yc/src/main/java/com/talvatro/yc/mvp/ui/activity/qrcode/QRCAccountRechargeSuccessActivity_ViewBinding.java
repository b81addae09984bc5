/*
 * Connects QRCAccountRechargeSuccessActivity to its layout. The constructor looks up eighteen
 * views by id and assigns each to the matching activity field. It attaches a click listener only
 * to the confirm button, which calls the activity's no-argument onViewClicked. unbind sets all
 * eighteen fields to null, detaches that listener and clears the target, so it must follow the
 * constructor and can run only once.
 */
package com.talvatro.yc.mvp.ui.activity.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class QRCAccountRechargeSuccessActivity_ViewBinding implements Unbinder {
  private QRCAccountRechargeSuccessActivity target;

  /**
   * Only the confirm button is kept, since it is the one view whose listener unbind has to remove.
   */
  private View ensureView;

  @UiThread
  public QRCAccountRechargeSuccessActivity_ViewBinding(final QRCAccountRechargeSuccessActivity target,
                                                       View source) {
    this.target = target;

    View view;
    // Each typed lookup fails with an error naming the field when the id is missing from the
    // layout or the view is not of the given class. Every id listed here must therefore exist in
    // the activity's layout, including the card-number row that the activity later hides.
    target.mTvBcrsOrderId = Utils.findRequiredViewAsType(source, R.id.tv_bcrs_order_id, "field 'mTvBcrsOrderId'", TextView.class);
    target.mTvBcrsOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_bcrs_order_time, "field 'mTvBcrsOrderTime'", TextView.class);
    target.mTvBcrsCardNum = Utils.findRequiredViewAsType(source, R.id.tv_bcrs_card_num, "field 'mTvBcrsCardNum'", TextView.class);
    target.mTvBcrsAmount = Utils.findRequiredViewAsType(source, R.id.tv_bcrs_amount, "field 'mTvBcrsAmount'", TextView.class);
    target.mTvBcrsPaymentChannel = Utils.findRequiredViewAsType(source, R.id.tv_bcrs_payment_channel, "field 'mTvBcrsPaymentChannel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bcrs_ensure, "field 'mTvBcrsEnsure' and method 'onViewClicked'");
    target.mTvBcrsEnsure = Utils.castView(view, R.id.tv_bcrs_ensure, "field 'mTvBcrsEnsure'", TextView.class);
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
    target.mTvBusCardRechargeSuccessTips = Utils.findRequiredViewAsType(source, R.id.tv_bus_card_recharge_success_tips, "field 'mTvBusCardRechargeSuccessTips'", TextView.class);
    target.mLlBCRSCardNum = Utils.findRequiredViewAsType(source, R.id.ll_recharge_success_card_num, "field 'mLlBCRSCardNum'", LinearLayout.class);
    // Dividers are bound as plain View, so no cast or type check is done for them.
    target.mBCRSCardNumDividerView = Utils.findRequiredView(source, R.id.view_divider_recharge_success_card_num, "field 'mBCRSCardNumDividerView'");
    target.mTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvToolBarTitle'", TextView.class);
    target.mLlOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'mLlOrderInfo'", LinearLayout.class);
    target.mLlRechargeSuccessOrderId = Utils.findRequiredViewAsType(source, R.id.ll_recharge_success_order_id, "field 'mLlRechargeSuccessOrderId'", LinearLayout.class);
    target.mViewDividerOrderId = Utils.findRequiredView(source, R.id.view_divider_order_id, "field 'mViewDividerOrderId'");
    target.mLlRechargeSuccessOrderTime = Utils.findRequiredViewAsType(source, R.id.ll_recharge_success_order_time, "field 'mLlRechargeSuccessOrderTime'", LinearLayout.class);
    target.mViewDividerOrderTime = Utils.findRequiredView(source, R.id.view_divider_order_time, "field 'mViewDividerOrderTime'");
    target.mLlRechargeSuccessAmount = Utils.findRequiredViewAsType(source, R.id.ll_recharge_success_amount, "field 'mLlRechargeSuccessAmount'", LinearLayout.class);
    target.mViewDividerAmount = Utils.findRequiredView(source, R.id.view_divider_amount, "field 'mViewDividerAmount'");
    target.mLlRechargeSuccessPaymentChannel = Utils.findRequiredViewAsType(source, R.id.ll_recharge_success_payment_channel, "field 'mLlRechargeSuccessPaymentChannel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCAccountRechargeSuccessActivity target = this.target;
    // A second unbind throws here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing these fields stops the activity from keeping its views reachable after unbinding.
    target.mTvBcrsOrderId = null;
    target.mTvBcrsOrderTime = null;
    target.mTvBcrsCardNum = null;
    target.mTvBcrsAmount = null;
    target.mTvBcrsPaymentChannel = null;
    target.mTvBcrsEnsure = null;
    target.mTvBusCardRechargeSuccessTips = null;
    target.mLlBCRSCardNum = null;
    target.mBCRSCardNumDividerView = null;
    target.mTvToolBarTitle = null;
    target.mLlOrderInfo = null;
    target.mLlRechargeSuccessOrderId = null;
    target.mViewDividerOrderId = null;
    target.mLlRechargeSuccessOrderTime = null;
    target.mViewDividerOrderTime = null;
    target.mLlRechargeSuccessAmount = null;
    target.mViewDividerAmount = null;
    target.mLlRechargeSuccessPaymentChannel = null;

    // Clearing the listener removes the button's path to the anonymous listener, and through it to
    // the activity.
    ensureView.setOnClickListener(null);
    ensureView = null;
  }
}
