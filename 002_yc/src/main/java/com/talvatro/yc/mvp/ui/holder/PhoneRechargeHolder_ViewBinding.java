/*
 * Binds a PhoneRechargeHolder's two price TextViews and the enclosing LinearLayout from the row
 * view by id. unbind nulls them and throws if it has already run.
 */
package com.talvatro.yc.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class PhoneRechargeHolder_ViewBinding implements Unbinder {
  private PhoneRechargeHolder target;

  @UiThread
  public PhoneRechargeHolder_ViewBinding(PhoneRechargeHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing from the row layout, naming
    // the field in the message.
    target.tvWorthPrice = Utils.findRequiredViewAsType(source, R.id.tv_worth_price_item_recharge, "field 'tvWorthPrice'", TextView.class);
    target.tvSoldPrice = Utils.findRequiredViewAsType(source, R.id.tv_sold_price_item_recharge, "field 'tvSoldPrice'", TextView.class);
    // The cast to LinearLayout is checked, so turning ll_item_recharge into another view type
    // makes this line throw.
    target.llItemRecharge = Utils.findRequiredViewAsType(source, R.id.ll_item_recharge, "field 'llItemRecharge'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneRechargeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWorthPrice = null;
    target.tvSoldPrice = null;
    target.llItemRecharge = null;
  }
}
