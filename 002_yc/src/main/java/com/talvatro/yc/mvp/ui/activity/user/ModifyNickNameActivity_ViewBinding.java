/*
 * Attaches ModifyNickNameActivity's nickname field and save button to views found in the given
 * layout, and routes taps on the save button to modifyNickName. unbind undoes both steps, so the
 * activity and its views no longer reference each other.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class ModifyNickNameActivity_ViewBinding implements Unbinder {
  private ModifyNickNameActivity target;

  private View viewBtnSave;

  @UiThread
  public ModifyNickNameActivity_ViewBinding(final ModifyNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", EditText.class);
    // One view both fills mBtn and carries the click listener, so it is also kept in viewBtnSave
    // for unbind to detach.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtn' and method 'modifyNickName'");
    target.mBtn = Utils.castView(view, R.id.btn_save, "field 'mBtn'", Button.class);
    viewBtnSave = view;
    // The debouncing listener suppresses repeated taps in quick succession, so a fast double tap
    // sends the nickname once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyNickName();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNickNameActivity target = this.target;
    // unbind may run only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNickName = null;
    target.mBtn = null;

    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
