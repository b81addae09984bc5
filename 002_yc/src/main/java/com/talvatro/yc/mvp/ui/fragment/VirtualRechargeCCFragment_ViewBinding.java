/*
 * Binds VirtualRechargeCCFragment's channel radio group, pay button and content layout from the
 * inflated layout, and forwards debounced button clicks to goPay. unbind clears the three fields
 * and the button's listener, and throws IllegalStateException on a second call.
 */
package com.talvatro.yc.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class VirtualRechargeCCFragment_ViewBinding implements Unbinder {
  private VirtualRechargeCCFragment target;

  private View viewGoPay;

  @UiThread
  public VirtualRechargeCCFragment_ViewBinding(final VirtualRechargeCCFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if rg_fundsChannel is missing or is not a RadioGroup.
    target.mRgFundsChannel = Utils.findRequiredViewAsType(source, R.id.rg_fundsChannel, "field 'mRgFundsChannel'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_go_pay, "field 'mBtn' and method 'goPay'");
    // The same view serves as the mBtn field and as viewGoPay, whose listener unbind later
    // removes.
    target.mBtn = Utils.castView(view, R.id.btn_go_pay, "field 'mBtn'", Button.class);
    viewGoPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPay();
      }
    });
    // goPay anchors the password dialog to this layout, so it must be bound before any click.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VirtualRechargeCCFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgFundsChannel = null;
    target.mBtn = null;
    target.mLlContent = null;

    viewGoPay.setOnClickListener(null);
    viewGoPay = null;
  }
}
