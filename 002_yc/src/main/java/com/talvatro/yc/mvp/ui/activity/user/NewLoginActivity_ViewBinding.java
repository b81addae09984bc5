/*
 * Attaches NewLoginActivity's views from a layout: both input fields, the login button, the tip
 * text, the two divider views and the logo image. It then registers click listeners on the login
 * button, the toolbar more item, the delete icon, the forgot-password link and the code-login
 * link, and every listener calls the same onViewClicked. Each listener view is kept in its own
 * field so that unbind can detach it, and unbind also nulls every bound field on the activity.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
  private NewLoginActivity target;

  private View viewBtLogin;

  private View viewIvDelete;

  private View viewTvForgetPwd;

  private View viewToolbarMore;

  private View viewTvVcLogin;

  @UiThread
  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted field name in the message, when the id is
    // missing from the layout or the view has a different type.
    target.mEtPhoneNewLogin = Utils.findRequiredViewAsType(source, R.id.et_phone_new_login, "field 'mEtPhoneNewLogin'", EditText.class);
    target.mEtPwdNewLogin = Utils.findRequiredViewAsType(source, R.id.et_pwd_new_login, "field 'mEtPwdNewLogin'", EditText.class);
    // The login button is needed both as a field, for enabling, and as a click source, so the
    // found view is cast into the field and also kept in viewBtLogin.
    view = Utils.findRequiredView(source, R.id.bt_login_new_login, "field 'mBtLoginNewLogin' and method 'onViewClicked'");
    target.mBtLoginNewLogin = Utils.castView(view, R.id.bt_login_new_login, "field 'mBtLoginNewLogin'", Button.class);
    viewBtLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing the tapped view lets onViewClicked choose its branch by id.
        target.onViewClicked(v);
      }
    });
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip_new_login, "field 'mTvTip'", TextView.class);
    // The dividers are bound as plain View because the activity only changes their background.
    target.mDividerAccount = Utils.findRequiredView(source, R.id.view_divider_account, "field 'mDividerAccount'");
    target.mDividerPwd = Utils.findRequiredView(source, R.id.view_divider_pwd, "field 'mDividerPwd'");
    target.mIvLogoTop = Utils.findRequiredViewAsType(source, R.id.iv_new_login_logo_top, "field 'mIvLogoTop'", ImageView.class);
    // The toolbar more item, the delete icon and both text links have no field in the activity, so
    // the binding keeps the only reference needed to detach them.
    view = Utils.findRequiredView(source, R.id.toolbar_more, "method 'onViewClicked'");
    viewToolbarMore = view;
    // The debouncing listener suppresses repeated quick taps, so a fast double tap produces one
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_new_login, "method 'onViewClicked'");
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd_new_login, "method 'onViewClicked'");
    viewTvForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vc_login_new_login, "method 'onViewClicked'");
    viewTvVcLogin = view;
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
    NewLoginActivity target = this.target;
    // unbind may run only once; the first call clears target and a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoneNewLogin = null;
    target.mEtPwdNewLogin = null;
    target.mBtLoginNewLogin = null;
    target.mTvTip = null;
    target.mDividerAccount = null;
    target.mDividerPwd = null;
    target.mIvLogoTop = null;

    // Each anonymous listener captures target, so detaching all five stops the views from keeping
    // the activity alive.
    viewBtLogin.setOnClickListener(null);
    viewBtLogin = null;
    viewToolbarMore.setOnClickListener(null);
    viewToolbarMore = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewTvForgetPwd.setOnClickListener(null);
    viewTvForgetPwd = null;
    viewTvVcLogin.setOnClickListener(null);
    viewTvVcLogin = null;
  }
}
