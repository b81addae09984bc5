/*
 * Butter Knife binding for NewSetTpInputNewPwdActivity that fills the activity's four view fields
 * from the inflated layout; the activity installs its own input listener, so no click handlers are
 * bound here.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.widget.PwdInputEditText;

public class NewSetTpInputNewPwdActivity_ViewBinding implements Unbinder {
  private NewSetTpInputNewPwdActivity target;

  @UiThread
  public NewSetTpInputNewPwdActivity_ViewBinding(NewSetTpInputNewPwdActivity target, View source) {
    this.target = target;

    // Each lookup is required, so binding fails here if the layout lacks any of these ids or holds
    // a view of a different type.
    target.mTvBigTip = Utils.findRequiredViewAsType(source, R.id.tv_big_tip, "field 'mTvBigTip'", TextView.class);
    target.mPwdInputEditText = Utils.findRequiredViewAsType(source, R.id.pwd_input_edittext, "field 'mPwdInputEditText'", PwdInputEditText.class);
    target.mTvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'mTvBottomTip'", TextView.class);
    target.mTvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'mTvErrorTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSetTpInputNewPwdActivity target = this.target;
    // unbind works only once: the target is cleared before its fields are nulled, so a second call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBigTip = null;
    target.mPwdInputEditText = null;
    target.mTvBottomTip = null;
    target.mTvErrorTip = null;
  }
}
