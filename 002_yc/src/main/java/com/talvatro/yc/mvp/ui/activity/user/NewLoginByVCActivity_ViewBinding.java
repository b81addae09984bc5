/*
 * Connects the views of NewLoginByVCActivity through Butter Knife. The constructor looks up each
 * required view in the inflated source and assigns the phone input, the tip text and the get-code
 * button to the activity's fields. It also routes clicks from four views to the activity's single
 * onViewClicked method. The four clickable views are kept here so unbind can detach their
 * listeners, and unbind may run only once per binding.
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

public class NewLoginByVCActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; a null value here is how a repeated
   * unbind is detected.
   */
  private NewLoginByVCActivity target;

  private android.view.View viewGetCode;

  private android.view.View viewToolbarMore;

  private android.view.View viewDelete;

  private android.view.View viewLoginByPwd;

  @UiThread
  public NewLoginByVCActivity_ViewBinding(final NewLoginByVCActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhoneNewVcLogin = Utils.findRequiredViewAsType(source, R.id.et_phone_new_vc_login, "field 'mEtPhoneNewVcLogin'", EditText.class);
    target.mTvTipNewVcLogin = Utils.findRequiredViewAsType(source, R.id.tv_tip_new_vc_login, "field 'mTvTipNewVcLogin'", TextView.class);
    // The get-code button is both a bound field and a click source, so it is looked up once, cast
    // to TextView for the field, and the untyped view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.bt_get_code_new_vc_login, "field 'mBtGetCodeNewVcLogin' and method 'onViewClicked'");
    target.mBtGetCodeNewVcLogin = Utils.castView(view, R.id.bt_get_code_new_vc_login, "field 'mBtGetCodeNewVcLogin'", TextView.class);
    viewGetCode = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks that arrive before the main
    // thread has finished handling the first, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_more, "method 'onViewClicked'");
    viewToolbarMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_new_login, "method 'onViewClicked'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_by_pwd_new_vc_login, "method 'onViewClicked'");
    viewLoginByPwd = view;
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
    NewLoginByVCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any second unbind fails fast instead
    // of repeating the work on null views.
    this.target = null;

    target.mEtPhoneNewVcLogin = null;
    target.mTvTipNewVcLogin = null;
    target.mBtGetCodeNewVcLogin = null;

    // Listeners are removed through the views kept at bind time; three of these views have no
    // field on the activity, so these references are the only way to reach them here.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewToolbarMore.setOnClickListener(null);
    viewToolbarMore = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewLoginByPwd.setOnClickListener(null);
    viewLoginByPwd = null;
  }
}
