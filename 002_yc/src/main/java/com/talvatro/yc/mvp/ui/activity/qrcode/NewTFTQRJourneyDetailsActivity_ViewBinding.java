/*
 * Binds the activity's view fields to views in its layout and releases them again. The constructor
 * looks up each view by id in source and stores it in the matching field of target. unbind nulls
 * the same fields and drops the target reference. Both sides must cover the same set of fields
 * that carry @BindView in the activity.
 */
package com.talvatro.yc.mvp.ui.activity.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class NewTFTQRJourneyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and a null value here marks the bindings as already
   * cleared.
   */
  private NewTFTQRJourneyDetailsActivity target;

  /**
   * Must run on the UI thread. Each lookup throws if the id is absent from source or the view is
   * not of the given class, and the quoted field text names the field in that error.
   */
  @UiThread
  public NewTFTQRJourneyDetailsActivity_ViewBinding(NewTFTQRJourneyDetailsActivity target,
      View source) {
    this.target = target;

    target.tvDetailsTrafficType = Utils.findRequiredViewAsType(source, R.id.tv_details_traffic_type, "field 'tvDetailsTrafficType'", TextView.class);
    target.tvDetailsAmount = Utils.findRequiredViewAsType(source, R.id.tv_details_amount, "field 'tvDetailsAmount'", TextView.class);
    target.tvDetailsState = Utils.findRequiredViewAsType(source, R.id.tv_details_state, "field 'tvDetailsState'", TextView.class);
    target.tvDetailsNormalAmount = Utils.findRequiredViewAsType(source, R.id.tv_details_normal_amount, "field 'tvDetailsNormalAmount'", TextView.class);
    target.tvDetailsDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_details_discount_amount, "field 'tvDetailsDiscountAmount'", TextView.class);
    target.tvDetailsAbnormalAmount = Utils.findRequiredViewAsType(source, R.id.tv_details_abnormal_amount, "field 'tvDetailsAbnormalAmount'", TextView.class);
    target.routingStationPullIn = Utils.findRequiredViewAsType(source, R.id.routing_station_pull_in, "field 'routingStationPullIn'", TextView.class);
    target.routingStationPullInTime = Utils.findRequiredViewAsType(source, R.id.routing_station_pull_in_time, "field 'routingStationPullInTime'", TextView.class);
    target.routingStationPullOut = Utils.findRequiredViewAsType(source, R.id.routing_station_pull_out, "field 'routingStationPullOut'", TextView.class);
    target.routingStationPullOutTime = Utils.findRequiredViewAsType(source, R.id.routing_station_pull_out_time, "field 'routingStationPullOutTime'", TextView.class);
    target.routingPayMode = Utils.findRequiredViewAsType(source, R.id.routing_pay_mode, "field 'routingPayMode'", TextView.class);
    target.routingOrderTime = Utils.findRequiredViewAsType(source, R.id.routing_order_time, "field 'routingOrderTime'", TextView.class);
    target.routingOrderNum = Utils.findRequiredViewAsType(source, R.id.routing_order_num, "field 'routingOrderNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.rlRefundTime = Utils.findRequiredViewAsType(source, R.id.rl_refund_time, "field 'rlRefundTime'", RelativeLayout.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.rlRefundReason = Utils.findRequiredViewAsType(source, R.id.rl_refund_reason, "field 'rlRefundReason'", RelativeLayout.class);
    target.finishOrder = Utils.findRequiredViewAsType(source, R.id.finish_order, "field 'finishOrder'", RelativeLayout.class);
    target.confirmPay = Utils.findRequiredViewAsType(source, R.id.confirm_pay, "field 'confirmPay'", Button.class);
  }

  /**
   * Subclasses must call this through super. A second call throws IllegalStateException because
   * the first call already cleared target.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewTFTQRJourneyDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity no longer references these views
    // after unbinding.
    target.tvDetailsTrafficType = null;
    target.tvDetailsAmount = null;
    target.tvDetailsState = null;
    target.tvDetailsNormalAmount = null;
    target.tvDetailsDiscountAmount = null;
    target.tvDetailsAbnormalAmount = null;
    target.routingStationPullIn = null;
    target.routingStationPullInTime = null;
    target.routingStationPullOut = null;
    target.routingStationPullOutTime = null;
    target.routingPayMode = null;
    target.routingOrderTime = null;
    target.routingOrderNum = null;
    target.tvTitle = null;
    target.tvRefundTime = null;
    target.rlRefundTime = null;
    target.tvRefundReason = null;
    target.rlRefundReason = null;
    target.finishOrder = null;
    target.confirmPay = null;
  }
}
