/*
 * Links AccountDetailActivity's annotated fields to views in an inflated layout and routes clicks
 * on the telephone row to onViewClicked. The constructor finds each id in source, casts the view
 * to the field's type and stores it on the target. unbind reverses this by nulling every field and
 * removing the click listener. A binding is good for one bind and unbind cycle, and a second
 * unbind throws.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class AccountDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as already released.
   */
  private AccountDetailActivity target;

  /**
   * Kept only so unbind can remove the listener it installed.
   */
  private View llTelView;

  @UiThread
  public AccountDetailActivity_ViewBinding(final AccountDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has a different type. The description string names
    // the field in that error.
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    // This id feeds both a field and a click method, so the view is fetched once untyped, then
    // cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.ll_tel, "field 'LlTel' and method 'onViewClicked'");
    target.LlTel = Utils.castView(view, R.id.ll_tel, "field 'LlTel'", LinearLayout.class);
    llTelView = view;
    // The debouncing listener filters rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTradingNumber = Utils.findRequiredViewAsType(source, R.id.tv_trading_number, "field 'mTvTradingNumber'", TextView.class);
    target.mTvTradingType = Utils.findRequiredViewAsType(source, R.id.tv_trading_type, "field 'mTvTradingType'", TextView.class);
    target.mTvFundsChannel = Utils.findRequiredViewAsType(source, R.id.tv_funds_channel, "field 'mTvFundsChannel'", TextView.class);
    target.mTvTradingTime = Utils.findRequiredViewAsType(source, R.id.tv_trading_time, "field 'mTvTradingTime'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.mTvTopOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_top_order_status, "field 'mTvTopOrderStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailActivity target = this.target;
    // Prevents a second unbind from running on already-cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAmount = null;
    target.LlTel = null;
    target.mTvTradingNumber = null;
    target.mTvTradingType = null;
    target.mTvFundsChannel = null;
    target.mTvTradingTime = null;
    target.ivType = null;
    target.mTvTopOrderStatus = null;

    // Removing the listener drops the anonymous class's reference to target so the activity is not
    // held.
    llTelView.setOnClickListener(null);
    llTelView = null;
  }
}
