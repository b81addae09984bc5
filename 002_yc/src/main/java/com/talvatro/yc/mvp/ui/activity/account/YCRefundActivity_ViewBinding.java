/*
 * Connects a YCRefundActivity to its layout. It fills the three check-icon fields, the three
 * channel rows and the next-step button by id, and gives each clickable view a debounced listener.
 * The three rows share onViewClicked, which receives the clicked view so it can switch on its id,
 * while the button calls nextStep. unbind clears every field and listener and succeeds only once.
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

public class YCRefundActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null here means the bindings were already cleared.
   */
  private YCRefundActivity target;

  /**
   * This and the next three fields hold the views that carry listeners, so unbind can detach each
   * one.
   */
  private View viewUnionPay;

  private View viewWeichatPay;

  private View viewAliPay;

  private View viewNextStep;

  /**
   * Runs on the UI thread, and every lookup is required, so a missing id or wrong view type throws
   * here. Each clickable view is fetched once, cast into its field and reused for the listener.
   */
  @UiThread
  public YCRefundActivity_ViewBinding(final YCRefundActivity target, View source) {
    this.target = target;

    View view;
    target.mIvYcRefundUnionPaySelected = Utils.findRequiredViewAsType(source, R.id.iv_yc_refund_union_pay_selected, "field 'mIvYcRefundUnionPaySelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_yc_refund_union_pay, "field 'mLlYcRefundUnionPay' and method 'onViewClicked'");
    target.mLlYcRefundUnionPay = Utils.castView(view, R.id.ll_yc_refund_union_pay, "field 'mLlYcRefundUnionPay'", LinearLayout.class);
    viewUnionPay = view;
    // Passing v lets onViewClicked tell the three rows apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvYcRefundWeichatPaySelected = Utils.findRequiredViewAsType(source, R.id.iv_yc_refund_weichat_pay_selected, "field 'mIvYcRefundWeichatPaySelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_yc_refund_weichat_pay, "field 'mLlYcRefundWeichatPay' and method 'onViewClicked'");
    target.mLlYcRefundWeichatPay = Utils.castView(view, R.id.ll_yc_refund_weichat_pay, "field 'mLlYcRefundWeichatPay'", LinearLayout.class);
    viewWeichatPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvYcRefundAliPaySelected = Utils.findRequiredViewAsType(source, R.id.iv_yc_refund_ali_pay_selected, "field 'mIvYcRefundAliPaySelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_yc_refund_ali_pay, "field 'mLlYcRefundAliPay' and method 'onViewClicked'");
    target.mLlYcRefundAliPay = Utils.castView(view, R.id.ll_yc_refund_ali_pay, "field 'mLlYcRefundAliPay'", LinearLayout.class);
    viewAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yc_refund_next_step, "field 'mTvYCRefundNextStep' and method 'nextStep'");
    target.mTvYCRefundNextStep = Utils.castView(view, R.id.tv_yc_refund_next_step, "field 'mTvYCRefundNextStep'", TextView.class);
    viewNextStep = view;
    // nextStep is handed the button view, though its body does not read it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextStep(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YCRefundActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvYcRefundUnionPaySelected = null;
    target.mLlYcRefundUnionPay = null;
    target.mIvYcRefundWeichatPaySelected = null;
    target.mLlYcRefundWeichatPay = null;
    target.mIvYcRefundAliPaySelected = null;
    target.mLlYcRefundAliPay = null;
    target.mTvYCRefundNextStep = null;

    // Listeners are removed through the stored views because the activity's fields were just
    // nulled.
    viewUnionPay.setOnClickListener(null);
    viewUnionPay = null;
    viewWeichatPay.setOnClickListener(null);
    viewWeichatPay = null;
    viewAliPay.setOnClickListener(null);
    viewAliPay = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}
