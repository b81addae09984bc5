/*
 * Attaches NewForgetPwdActivity's phone field, tip text and get-code button to views found in a
 * layout. Taps on the get-code button and on the delete icon both go to the single onViewClicked
 * method, which switches on the view id. unbind nulls the three fields and detaches both
 * listeners.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class NewForgetPwdActivity_ViewBinding implements Unbinder {
  private NewForgetPwdActivity target;

  private View viewBtGetCode;

  private View viewIvDelete;

  @UiThread
  public NewForgetPwdActivity_ViewBinding(final NewForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhoneNewForgetPwd = Utils.findRequiredViewAsType(source, R.id.et_phone_new_forget_pwd, "field 'mEtPhoneNewForgetPwd'", EditText.class);
    target.mTvTipNewForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_tip_new_forget_pwd, "field 'mTvTipNewForgetPwd'", TextView.class);
    // This view is both assigned to mBtGetCodeNewForgetPwd and given a listener, so it is also
    // saved in viewBtGetCode for unbind.
    view = Utils.findRequiredView(source, R.id.bt_get_code_new_forget_pwd, "field 'mBtGetCodeNewForgetPwd' and method 'onViewClicked'");
    target.mBtGetCodeNewForgetPwd = Utils.castView(view, R.id.bt_get_code_new_forget_pwd, "field 'mBtGetCodeNewForgetPwd'", TextView.class);
    viewBtGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view itself is passed on, so onViewClicked can tell the two sources apart by
        // id.
        target.onViewClicked(v);
      }
    });
    // The delete icon has no matching field in the activity, only a listener, so viewIvDelete is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_delete_new_forget_pwd, "method 'onViewClicked'");
    viewIvDelete = view;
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
    NewForgetPwdActivity target = this.target;
    // Because the first call clears target, a second unbind throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoneNewForgetPwd = null;
    target.mTvTipNewForgetPwd = null;
    target.mBtGetCodeNewForgetPwd = null;

    // Each anonymous listener captures target, so detaching the listeners stops the views from
    // keeping the activity alive.
    viewBtGetCode.setOnClickListener(null);
    viewBtGetCode = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
  }
}
