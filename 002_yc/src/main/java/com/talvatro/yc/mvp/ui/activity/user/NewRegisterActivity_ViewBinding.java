/*
 * Butter Knife binding for NewRegisterActivity. The constructor fills the activity's five view
 * fields from the inflated layout and sends clicks from the get-code button, the delete icon and
 * the protocol link to onViewClicked, which tells them apart by view id. The three clickable views
 * are held here so unbind can remove their listeners, and unbind works once and throws on a second
 * call.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class NewRegisterActivity_ViewBinding implements Unbinder {
  private NewRegisterActivity target;

  private android.view.View viewGetCode;

  private android.view.View viewDelete;

  private android.view.View viewProtocol;

  @UiThread
  public NewRegisterActivity_ViewBinding(final NewRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhoneNewRegister = Utils.findRequiredViewAsType(source, R.id.et_phone_new_register, "field 'mEtPhoneNewRegister'", EditText.class);
    // The get-code button serves as both a field and a click source, so the same view is reused
    // for the cast and for the listener instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.bt_get_code_new_register, "field 'mBtGetCodeNewRegister' and method 'onViewClicked'");
    target.mBtGetCodeNewRegister = Utils.castView(view, R.id.bt_get_code_new_register, "field 'mBtGetCodeNewRegister'", TextView.class);
    viewGetCode = view;
    // With debouncing, a second tap that arrives before the main thread finishes handling the
    // first is ignored, so one quick double tap cannot send two register requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCbProtocolNewRegister = Utils.findRequiredViewAsType(source, R.id.cb_protocol_new_register, "field 'mCbProtocolNewRegister'", CheckBox.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip_new_register, "field 'mTvTip'", TextView.class);
    target.mLlAgreeProtocol = Utils.findRequiredViewAsType(source, R.id.ll_agree_protocol, "field 'mLlAgreeProtocol'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_new_register, "method 'onViewClicked'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol_new_register, "method 'onViewClicked'");
    viewProtocol = view;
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
    NewRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind on this object throw instead of touching
    // views that were already released.
    this.target = null;

    target.mEtPhoneNewRegister = null;
    target.mBtGetCodeNewRegister = null;
    target.mCbProtocolNewRegister = null;
    target.mTvTip = null;
    target.mLlAgreeProtocol = null;

    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
  }
}
