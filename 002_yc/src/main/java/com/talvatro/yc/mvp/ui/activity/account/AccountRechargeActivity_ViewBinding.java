/*
 * Connects AccountRechargeActivity's view fields and click handlers to the views under a given
 * root, and undoes this on unbind. The constructor looks up each view by id, casts it to the
 * field's type and stores it on the activity. The amount field, the five preset amounts and the
 * recharge button all send their taps to goPay with the tapped view, while the ARB info row sends
 * its taps to onViewClicked. The clickable views are also kept in this object, so unbind can
 * detach their listeners after clearing the activity's fields. unbind may run only once per
 * binding.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class AccountRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null means the bindings are already
   * released.
   */
  private AccountRechargeActivity target;
  /**
   * Each clickable view is held here as well as on the activity, because unbind nulls the
   * activity's fields before it removes the listeners.
   */
  private View mEtRechargeView;
  private View mTv10View;
  private View mTv20View;
  private View mTv50View;
  private View mTv100View;
  private View mTv200View;
  private View mBtnRechargeView;
  private View mLlArbInfoView;

  @UiThread
  public AccountRechargeActivity_ViewBinding(final AccountRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvToolBarTitle'", TextView.class);
    // The description string names both the field and the method, so a failed lookup or cast can
    // say which binding broke.
    view = Utils.findRequiredView(source, R.id.et_recharge_amount_new, "field 'mEtRecharge' and method 'goPay'");
    target.mEtRecharge = Utils.castView(view, R.id.et_recharge_amount_new, "field 'mEtRecharge'", EditText.class);
    mEtRechargeView = view;
    // The debouncing listener lets one click through and drops further clicks until that one has
    // been handled, so a quick double tap reaches goPay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPay(p0);
      }
    });
    // Each preset amount follows the same pattern: goPay receives the tapped TextView itself.
    view = Utils.findRequiredView(source, R.id.tv10, "field 'mTv10' and method 'goPay'");
    target.mTv10 = Utils.castView(view, R.id.tv10, "field 'mTv10'", TextView.class);
    mTv10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv20, "field 'mTv20' and method 'goPay'");
    target.mTv20 = Utils.castView(view, R.id.tv20, "field 'mTv20'", TextView.class);
    mTv20View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv50, "field 'mTv50' and method 'goPay'");
    target.mTv50 = Utils.castView(view, R.id.tv50, "field 'mTv50'", TextView.class);
    mTv50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv100, "field 'mTv100' and method 'goPay'");
    target.mTv100 = Utils.castView(view, R.id.tv100, "field 'mTv100'", TextView.class);
    mTv100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv200, "field 'mTv200' and method 'goPay'");
    target.mTv200 = Utils.castView(view, R.id.tv200, "field 'mTv200'", TextView.class);
    mTv200View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'mBtnRecharge' and method 'goPay'");
    target.mBtnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'mBtnRecharge'", TextView.class);
    mBtnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPay(p0);
      }
    });
    target.mRvChannelPayment = Utils.findRequiredViewAsType(source, R.id.rv_channel_payment, "field 'mRvChannelPayment'", RecyclerView.class);
    // Unlike the goPay views, this row's handler takes no argument.
    view = Utils.findRequiredView(source, R.id.ll_arb_info, "field 'mLlArbInfo' and method 'onViewClicked'");
    target.mLlArbInfo = Utils.castView(view, R.id.ll_arb_info, "field 'mLlArbInfo'", LinearLayout.class);
    mLlArbInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // These views are display-only: they are looked up and cast, with no listener to detach later.
    target.mTvArbCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_arb_card_number, "field 'mTvArbCardNumber'", TextView.class);
    target.mTvArbHolderName = Utils.findRequiredViewAsType(source, R.id.tv_arb_holder_name, "field 'mTvArbHolderName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before any clearing, so a second
    // call throws instead of writing into a released activity.
    AccountRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolBarTitle = null;
    target.mEtRecharge = null;
    target.mTv10 = null;
    target.mTv20 = null;
    target.mTv50 = null;
    target.mTv100 = null;
    target.mTv200 = null;
    target.mBtnRecharge = null;
    target.mRvChannelPayment = null;
    target.mLlArbInfo = null;
    target.mTvArbCardNumber = null;
    target.mTvArbHolderName = null;

    // The anonymous listeners hold the activity, so removing them keeps the views from keeping it
    // alive after unbind.
    mEtRechargeView.setOnClickListener(null);
    mEtRechargeView = null;

    mTv10View.setOnClickListener(null);
    mTv10View = null;

    mTv20View.setOnClickListener(null);
    mTv20View = null;

    mTv50View.setOnClickListener(null);
    mTv50View = null;

    mTv100View.setOnClickListener(null);
    mTv100View = null;

    mTv200View.setOnClickListener(null);
    mTv200View = null;

    mBtnRechargeView.setOnClickListener(null);
    mBtnRechargeView = null;

    mLlArbInfoView.setOnClickListener(null);
    mLlArbInfoView = null;
  }
}
