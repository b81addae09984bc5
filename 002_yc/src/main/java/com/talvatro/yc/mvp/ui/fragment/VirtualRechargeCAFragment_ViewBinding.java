/*
 * Binds VirtualRechargeCAFragment's pay button and radio group from the inflated layout and
 * forwards debounced button clicks to goPay; unbind clears the fields and the listener, and throws
 * if called twice.
 */
package com.talvatro.yc.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.widget.KeyRadioGroupV1;

public class VirtualRechargeCAFragment_ViewBinding implements Unbinder {
  private VirtualRechargeCAFragment target;

  private View viewGoPay;

  @UiThread
  public VirtualRechargeCAFragment_ViewBinding(final VirtualRechargeCAFragment target,
      View source) {
    this.target = target;

    View view;
    // The button is looked up once and used both as the mBtnGoPay field and as the click target
    // kept in viewGoPay for unbind.
    view = Utils.findRequiredView(source, R.id.btn_go_pay, "field 'mBtnGoPay' and method 'goPay'");
    target.mBtnGoPay = Utils.castView(view, R.id.btn_go_pay, "field 'mBtnGoPay'", Button.class);
    viewGoPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPay();
      }
    });
    // Throws if the krg id is missing or the view is not a KeyRadioGroupV1.
    target.mKrg = Utils.findRequiredViewAsType(source, R.id.krg, "", KeyRadioGroupV1.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VirtualRechargeCAFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnGoPay = null;
    target.mKrg = null;

    viewGoPay.setOnClickListener(null);
    viewGoPay = null;
  }
}
