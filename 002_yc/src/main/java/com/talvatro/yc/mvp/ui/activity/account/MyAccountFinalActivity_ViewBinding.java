/*
 * Wires MyAccountFinalActivity's fields and click handling. Each view is looked up by id and cast
 * to its field type, failing with the quoted description if it is absent or of another type. The
 * four clickable views share one handler, onViewClicked, through DebouncingOnClickListener. They
 * are kept in fields so unbind can detach their listeners. unbind nulls every field and listener
 * and throws if called a second time.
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

public class MyAccountFinalActivity_ViewBinding implements Unbinder {
  private MyAccountFinalActivity target;

  /**
   * Kept only so unbind can remove the click listeners set here.
   */
  private View llSetTftPaymentPwdView;
  private View rechargeView;
  private View refundView;
  private View moreView;

  @UiThread
  public MyAccountFinalActivity_ViewBinding(MyAccountFinalActivity target, View source) {
    this.target = target;

    target.mIvTftPayAccountBg = Utils.findRequiredViewAsType(source, R.id.iv_tft_pay_account_bg, "field 'mIvTftPayAccountBg'", ImageView.class);
    target.mTvTftAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_tft_account_balance, "field 'mTvTftAccountBalance'", TextView.class);
    // Reused for each clickable view in turn; the field copies below keep each one.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_set_tft_payment_pwd, "field 'llSetTftPaymentPwd' and method 'onViewClicked'");
    target.llSetTftPaymentPwd = Utils.castView(view, R.id.ll_set_tft_payment_pwd, "field 'llSetTftPaymentPwd'", LinearLayout.class);
    llSetTftPaymentPwdView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous one has been
    // handled. It then forwards the clicked view to onViewClicked, whose id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tft_account_recharge, "field 'mTvTftAccountRecharge' and method 'onViewClicked'");
    target.mTvTftAccountRecharge = Utils.castView(view, R.id.tv_tft_account_recharge, "field 'mTvTftAccountRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tft_account_refund, "field 'mTvTftAccountRefund' and method 'onViewClicked'");
    target.mTvTftAccountRefund = Utils.castView(view, R.id.tv_tft_account_refund, "field 'mTvTftAccountRefund'", TextView.class);
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlRechargeRefund = Utils.findRequiredViewAsType(source, R.id.ll_recharge_refund, "field 'mLlRechargeRefund'", LinearLayout.class);
    target.mTvCanNotRefund = Utils.findRequiredViewAsType(source, R.id.tv_can_not_refund, "field 'mTvCanNotRefund'", TextView.class);
    // toolbar_more has no field in the activity, so only its listener and moreView are kept.
    view = Utils.findRequiredView(source, R.id.toolbar_more, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountFinalActivity target = this.target;
    // Clearing target first makes a second call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTftPayAccountBg = null;
    target.mTvTftAccountBalance = null;
    target.llSetTftPaymentPwd = null;
    target.mTvTftAccountRecharge = null;
    target.mTvTftAccountRefund = null;
    target.mLlRechargeRefund = null;
    target.mTvCanNotRefund = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // listeners.
    llSetTftPaymentPwdView.setOnClickListener(null);
    llSetTftPaymentPwdView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    refundView.setOnClickListener(null);
    refundView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
