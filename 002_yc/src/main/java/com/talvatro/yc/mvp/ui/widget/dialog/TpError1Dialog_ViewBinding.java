/*
 * Wires TpError1Dialog's view fields to views looked up by id in the inflated layout, and attaches
 * click handlers that forward to its onViewClicked. The constructor does all lookups at once, and
 * unbind reverses them by clearing the dialog's fields and detaching the handlers; unbind may run
 * only once per instance.
 */
package com.talvatro.yc.mvp.ui.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class TpError1Dialog_ViewBinding implements Unbinder {
  private TpError1Dialog target;

  private View reinputView;

  private View forgetPwdView;

  @UiThread
  public TpError1Dialog_ViewBinding(final TpError1Dialog target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView fails with an exception naming the
    // field, so the field is never left null.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content_dialog_tp_error, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_reinput_dialog_tp_error, "field 'mBtnLeft' and method 'onViewClicked'");
    target.mBtnLeft = Utils.castView(view, R.id.bt_reinput_dialog_tp_error, "field 'mBtnLeft'", Button.class);
    // Kept so that unbind can detach this listener later.
    reinputView = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_forget_pwd_dialog_tp_error, "field 'mBtnRight' and method 'onViewClicked'");
    target.mBtnRight = Utils.castView(view, R.id.bt_forget_pwd_dialog_tp_error, "field 'mBtnRight'", Button.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TpError1Dialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;

    // Removing the listeners stops the anonymous handlers, which hold the dialog, from keeping it
    // reachable through the views.
    reinputView.setOnClickListener(null);
    reinputView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}
