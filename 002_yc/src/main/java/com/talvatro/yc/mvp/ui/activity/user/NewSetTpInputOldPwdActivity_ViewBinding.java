/*
 * Binds the old-password input of NewSetTpInputOldPwdActivity from a view tree and later releases
 * it. The constructor looks up old_pwd_input_edittext as a PwdInputEditText and stores it on the
 * activity. unbind clears that field and drops the target.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.widget.PwdInputEditText;

public class NewSetTpInputOldPwdActivity_ViewBinding implements Unbinder {
  private NewSetTpInputOldPwdActivity target;

  @UiThread
  public NewSetTpInputOldPwdActivity_ViewBinding(NewSetTpInputOldPwdActivity target, View source) {
    this.target = target;

    target.mOldPwdInputEdittext = Utils.findRequiredViewAsType(source, R.id.old_pwd_input_edittext, "field 'mOldPwdInputEdittext'", PwdInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSetTpInputOldPwdActivity target = this.target;
    // A second unbind throws, because the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPwdInputEdittext = null;
  }
}
