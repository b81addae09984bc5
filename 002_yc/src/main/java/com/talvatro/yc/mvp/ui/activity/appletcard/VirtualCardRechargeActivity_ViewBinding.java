/*
 * Looks up the activity's three step indicator TextViews in a view tree and assigns them to its
 * fields, then clears them on unbind.
 */
package com.talvatro.yc.mvp.ui.activity.appletcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class VirtualCardRechargeActivity_ViewBinding implements Unbinder {
  private VirtualCardRechargeActivity target;

  /**
   * Each lookup fails when the id is absent or the view is not a TextView, so a layout missing one
   * of these ids cannot be bound.
   */
  @UiThread
  public VirtualCardRechargeActivity_ViewBinding(VirtualCardRechargeActivity target, View source) {
    this.target = target;

    target.mTvAmountIndicator = Utils.findRequiredViewAsType(source, R.id.tv_amount_indicator, "field 'mTvAmountIndicator'", TextView.class);
    target.mTvPayIndicator = Utils.findRequiredViewAsType(source, R.id.tv_pay_indicator, "field 'mTvPayIndicator'", TextView.class);
    target.mTvLoadingIndicator = Utils.findRequiredViewAsType(source, R.id.tv_loading_indicator, "field 'mTvLoadingIndicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VirtualCardRechargeActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAmountIndicator = null;
    target.mTvPayIndicator = null;
    target.mTvLoadingIndicator = null;
  }
}
