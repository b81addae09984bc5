/*
 * Binds EntityRechargeCCFragment's views with ButterKnife: the constructor finds each view by id
 * in the inflated layout and assigns it to the fragment's field. It also wires the go-loading
 * button to goLoading. unbind nulls every field and detaches the click listener, and a second call
 * throws.
 */
package com.talvatro.yc.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.widget.KeyRadioGroupV1;

public class EntityRechargeCCFragment_ViewBinding implements Unbinder {
  private EntityRechargeCCFragment target;

  /**
   * Kept so unbind can remove the click listener after the target reference is cleared.
   */
  private View goLoadingView;

  @UiThread
  public EntityRechargeCCFragment_ViewBinding(EntityRechargeCCFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_go_loading, "field 'mBtnGoLoading' and method 'goLoading'");
    target.mBtnGoLoading = Utils.castView(view, R.id.btn_go_loading, "field 'mBtnGoLoading'", TextView.class);
    goLoadingView = view;
    // The debouncing listener drops clicks that repeat before it re-enables, so a fast double tap
    // calls goLoading only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goLoading();
      }
    });
    target.mRbUnionPay = Utils.findRequiredViewAsType(source, R.id.rb_union_pay, "field 'mRbUnionPay'", RadioButton.class);
    target.mRgFundsChannel = Utils.findRequiredViewAsType(source, R.id.rg_fundsChannel, "field 'mRgFundsChannel'", RadioGroup.class);
    target.mRbBalance = Utils.findRequiredViewAsType(source, R.id.rb_blance, "field 'mRbBalance'", RadioButton.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'mLlContent'", RelativeLayout.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_entity_card_recharge_balance, "field 'mTvBalance'", TextView.class);
    target.mTvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_entity_card_recharge_card_number, "field 'mTvCardNo'", TextView.class);
    target.mTvAlert = Utils.findRequiredViewAsType(source, R.id.tv_card_recharge_alert, "field 'mTvAlert'", TextView.class);
    target.mTvTffPayBalance = Utils.findRequiredViewAsType(source, R.id.tv_tff_pay_balance, "field 'mTvTffPayBalance'", TextView.class);
    target.mKrg = Utils.findRequiredViewAsType(source, R.id.krg, "", KeyRadioGroupV1.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntityRechargeCCFragment target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgFundsChannel = null;
    target.mRbUnionPay = null;
    target.mRbBalance = null;
    target.mLlContent = null;
    target.mTvBalance = null;
    target.mTvCardNo = null;
    target.mTvAlert = null;
    target.mTvTffPayBalance = null;
    target.mKrg = null;
    target.mBtnGoLoading = null;

    // Removes the listener so the view no longer holds the fragment through the anonymous class.
    goLoadingView.setOnClickListener(null);
    goLoadingView = null;
  }
}
