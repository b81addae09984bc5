/*
 * Connects QRCAccountActivity to its inflated layout. The constructor looks up six views by id,
 * casts each to its declared type and stores it in the activity's fields, then wires four of them
 * to the activity's onViewClicked(View). unbind undoes both steps and must follow the constructor.
 * It can run only once: a second call throws because the target reference is already cleared.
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

public class QRCAccountActivity_ViewBinding implements Unbinder {
  private QRCAccountActivity target;

  /**
   * The four clickable views are kept here as well as in the activity, so unbind can still reach
   * them to detach listeners after the activity's fields have been set to null.
   */
  private View moreView;
  private View rechargeView;
  private View refundView;
  private View setPaymentPwdView;

  @UiThread
  public QRCAccountActivity_ViewBinding(final QRCAccountActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error that includes this description when the layout has no
    // view with this id, so renaming an id in the layout breaks binding as soon as this
    // constructor runs.
    view = Utils.findRequiredView(source, R.id.toolbar_more, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.toolbar_more, "field 'mTvMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, so the one shared handler receives which of the four
        // views was clicked.
        target.onViewClicked(p0);
      }
    });
    target.mTvQcaBalance = Utils.findRequiredViewAsType(source, R.id.tv_qca_balance, "field 'mTvQcaBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qca_recharge, "field 'mTvQcaRecharge' and method 'onViewClicked'");
    target.mTvQcaRecharge = Utils.castView(view, R.id.tv_qca_recharge, "field 'mTvQcaRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qca_refund, "field 'mTvQcaRefund' and method 'onViewClicked'");
    target.mTvQcaRefund = Utils.castView(view, R.id.tv_qca_refund, "field 'mTvQcaRefund'", TextView.class);
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvQcaCanNotRefundTips = Utils.findRequiredViewAsType(source, R.id.tv_qca_can_not_refund_tips, "field 'mTvQcaCanNotRefundTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qca_set_payment_pwd, "field 'mLlQcaSetPaymentPwd' and method 'onViewClicked'");
    target.mLlQcaSetPaymentPwd = Utils.castView(view, R.id.ll_qca_set_payment_pwd, "field 'mLlQcaSetPaymentPwd'", LinearLayout.class);
    setPaymentPwdView = view;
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
    QRCAccountActivity target = this.target;
    // Clearing target before touching the views means a repeated unbind fails here instead of
    // writing into an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMore = null;
    target.mTvQcaBalance = null;
    target.mTvQcaRecharge = null;
    target.mTvQcaRefund = null;
    target.mTvQcaCanNotRefundTips = null;
    target.mLlQcaSetPaymentPwd = null;

    // Removing each listener drops the view's reference to the anonymous listener, which in turn
    // holds the activity.
    moreView.setOnClickListener(null);
    moreView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    refundView.setOnClickListener(null);
    refundView = null;
    setPaymentPwdView.setOnClickListener(null);
    setPaymentPwdView = null;
  }
}
