/*
 * Copies five views from the inflated layout onto fields of PhoneNumberChangeActivity, and unbind
 * sets them back to null. Each lookup fails with the quoted field name if the id is missing or the
 * view is of another type.
 */
package com.talvatro.yc.mvp.ui.activity.otherbiz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class PhoneNumberChangeActivity_ViewBinding implements Unbinder {
  private PhoneNumberChangeActivity target;

  @UiThread
  public PhoneNumberChangeActivity_ViewBinding(PhoneNumberChangeActivity target, View source) {
    this.target = target;

    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    target.inputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.input_phone_number, "field 'inputPhoneNumber'", EditText.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
    target.getCaptcha = Utils.findRequiredViewAsType(source, R.id.get_captcha, "field 'getCaptcha'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneNumberChangeActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notice = null;
    target.inputPhoneNumber = null;
    target.clear = null;
    target.error = null;
    target.getCaptcha = null;
  }
}
