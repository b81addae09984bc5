/*
 * Fills the virtual card info activity's record list and four text fields from the given root
 * view. Each lookup fails if its id is missing or the view has another type. unbind nulls the
 * fields once, and a second call throws IllegalStateException.
 */
package com.talvatro.yc.mvp.ui.activity.appletcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class VirtualCardInfoActivity_ViewBinding implements Unbinder {
  private VirtualCardInfoActivity target;

  @UiThread
  public VirtualCardInfoActivity_ViewBinding(VirtualCardInfoActivity target, View source) {
    this.target = target;

    // The cast is to the support library RecyclerView, so the layout must use that same widget
    // class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mTvCardNumber'", TextView.class);
    target.mTvCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_card_balance, "field 'mTvCardBalance'", TextView.class);
    target.mTvCardLastUseDate = Utils.findRequiredViewAsType(source, R.id.tv_card_use_last_date, "field 'mTvCardLastUseDate'", TextView.class);
    target.mTvMonthTradeAmount = Utils.findRequiredViewAsType(source, R.id.tv_card_month_trade_amount, "field 'mTvMonthTradeAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VirtualCardInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the guard above.
    this.target = null;

    // After this, activity code that touches these views sees null.
    target.mRecyclerView = null;
    target.mTvCardNumber = null;
    target.mTvCardBalance = null;
    target.mTvCardLastUseDate = null;
    target.mTvMonthTradeAmount = null;
  }
}
