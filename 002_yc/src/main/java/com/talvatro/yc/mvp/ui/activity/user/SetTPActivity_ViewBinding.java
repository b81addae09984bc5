/*
 * Binds SetTPActivity's fields to the views in source and routes clicks on the send-SMS and modify
 * buttons to click. A missing id or a wrong view type throws inside the constructor. unbind nulls
 * the fields and detaches both listeners, and it throws IllegalStateException if called a second
 * time.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class SetTPActivity_ViewBinding implements Unbinder {
  private SetTPActivity target;

  /**
   * Kept so unbind can remove the send-SMS listener; viewBtnModifyPwd does the same for the other
   * button.
   */
  private View viewBtnSendSms;

  private View viewBtnModifyPwd;

  @UiThread
  public SetTPActivity_ViewBinding(final SetTPActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_sms, "field 'mBtnSendSms' and method 'click'");
    target.mBtnSendSms = Utils.castView(view, R.id.btn_send_sms, "field 'mBtnSendSms'", Button.class);
    viewBtnSendSms = view;
    // Debounced, so a quick double tap reaches click only once and asks for only one code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mEtTradingPassword = Utils.findRequiredViewAsType(source, R.id.et_trading_password, "field 'mEtTradingPassword'", EditText.class);
    target.mEtConfirmTradingPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_trading_password, "field 'mEtConfirmTradingPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_modify_pwd, "field 'mBtnModifyPwd' and method 'click'");
    target.mBtnModifyPwd = Utils.castView(view, R.id.btn_modify_pwd, "field 'mBtnModifyPwd'", Button.class);
    viewBtnModifyPwd = view;
    // Both buttons forward to the same click method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Error text view, bound without a listener.
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_set_tp_error, "field 'mTvError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetTPActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoneNumber = null;
    target.mEtVerifyCode = null;
    target.mBtnSendSms = null;
    target.mEtTradingPassword = null;
    target.mEtConfirmTradingPassword = null;
    target.mBtnModifyPwd = null;
    target.mTvError = null;

    // Detach both listeners so they no longer reach the activity, then drop the stored views.
    viewBtnSendSms.setOnClickListener(null);
    viewBtnSendSms = null;
    viewBtnModifyPwd.setOnClickListener(null);
    viewBtnModifyPwd = null;
  }
}
