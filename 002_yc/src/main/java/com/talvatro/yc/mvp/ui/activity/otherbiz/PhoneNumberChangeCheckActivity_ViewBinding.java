/*
 * Copies four views, including the code input widget, from the inflated layout onto
 * PhoneNumberChangeCheckActivity, and unbind sets them back to null. A missing id or a wrong view
 * type makes the lookup fail with the quoted field name.
 */
package com.talvatro.yc.mvp.ui.activity.otherbiz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.widget.VeryfiedCodeEditText;

public class PhoneNumberChangeCheckActivity_ViewBinding implements Unbinder {
  private PhoneNumberChangeCheckActivity target;

  @UiThread
  public PhoneNumberChangeCheckActivity_ViewBinding(PhoneNumberChangeCheckActivity target,
      View source) {
    this.target = target;

    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'inputCode'", VeryfiedCodeEditText.class);
    target.resend = Utils.findRequiredViewAsType(source, R.id.resend, "field 'resend'", TextView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneNumberChangeCheckActivity target = this.target;
    // A second call finds target already null and throws, so unbind runs once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notice = null;
    target.inputCode = null;
    target.resend = null;
    target.error = null;
  }
}
