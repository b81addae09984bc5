/*
 * Attaches the activity's eleven bound fields to views of the inflated layout. Clicks on the five
 * amount buttons go to onAmountClicked and clicks on the confirm button go to onViewClicked. The
 * six clickable views are kept in fields so that unbind can remove their listeners after clearing
 * every target field.
 */
package com.talvatro.yc.mvp.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class CommonRechargeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is nulled on unbind so a second call can be detected.
   */
  private CommonRechargeActivity target;

  /**
   * Kept only so unbind can detach the click listeners; the activity's own fields are nulled
   * separately.
   */
  private View amount10View;
  private View amount20View;
  private View amount50View;
  private View amount100View;
  private View amount200View;
  private View ensureView;

  @UiThread
  public CommonRechargeActivity_ViewBinding(final CommonRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCrBusCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_cr_bus_card_number, "field 'mTvCrBusCardNumber'", TextView.class);
    target.mTvCrBusCardHolderName = Utils.findRequiredViewAsType(source, R.id.tv_cr_bus_card_holder_name, "field 'mTvCrBusCardHolderName'", TextView.class);
    target.mLlCrBusCardInfo = Utils.findRequiredViewAsType(source, R.id.ll_cr_bus_card_info, "field 'mLlCrBusCardInfo'", LinearLayout.class);
    // The same view object is looked up once, stored in the field and given the listener, and the
    // description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.tv_cr_amount_10, "field 'mTvCrAmount10' and method 'onAmountClicked'");
    target.mTvCrAmount10 = Utils.castView(view, R.id.tv_cr_amount_10, "field 'mTvCrAmount10'", TextView.class);
    amount10View = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive right after one
    // it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAmountClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cr_amount_20, "field 'mTvCrAmount20' and method 'onAmountClicked'");
    target.mTvCrAmount20 = Utils.castView(view, R.id.tv_cr_amount_20, "field 'mTvCrAmount20'", TextView.class);
    amount20View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAmountClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cr_amount_50, "field 'mTvCrAmount50' and method 'onAmountClicked'");
    target.mTvCrAmount50 = Utils.castView(view, R.id.tv_cr_amount_50, "field 'mTvCrAmount50'", TextView.class);
    amount50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAmountClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cr_amount_100, "field 'mTvCrAmount100' and method 'onAmountClicked'");
    target.mTvCrAmount100 = Utils.castView(view, R.id.tv_cr_amount_100, "field 'mTvCrAmount100'", TextView.class);
    amount100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAmountClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cr_amount_200, "field 'mTvCrAmount200' and method 'onAmountClicked'");
    target.mTvCrAmount200 = Utils.castView(view, R.id.tv_cr_amount_200, "field 'mTvCrAmount200'", TextView.class);
    amount200View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAmountClicked(v);
      }
    });
    target.mEtCrAmount = Utils.findRequiredViewAsType(source, R.id.et_cr_amount, "field 'mEtCrAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cr_ensure, "field 'tvCrEnsure' and method 'onViewClicked'");
    target.tvCrEnsure = Utils.castView(view, R.id.tv_cr_ensure, "field 'tvCrEnsure'", TextView.class);
    ensureView = view;
    // The confirm button calls the no-argument handler, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonRechargeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCrBusCardNumber = null;
    target.mTvCrBusCardHolderName = null;
    target.mLlCrBusCardInfo = null;
    target.mTvCrAmount10 = null;
    target.mTvCrAmount20 = null;
    target.mTvCrAmount50 = null;
    target.mTvCrAmount100 = null;
    target.mTvCrAmount200 = null;
    target.mEtCrAmount = null;
    target.tvCrEnsure = null;
    target.mTvTitle = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // handlers.
    amount10View.setOnClickListener(null);
    amount10View = null;
    amount20View.setOnClickListener(null);
    amount20View = null;
    amount50View.setOnClickListener(null);
    amount50View = null;
    amount100View.setOnClickListener(null);
    amount100View = null;
    amount200View.setOnClickListener(null);
    amount200View = null;
    ensureView.setOnClickListener(null);
    ensureView = null;
  }
}
