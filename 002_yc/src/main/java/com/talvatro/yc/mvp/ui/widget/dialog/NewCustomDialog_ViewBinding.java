/*
 * ButterKnife binding for NewCustomDialog. The constructor looks up the message view in source and
 * assigns it directly. It finds both buttons, stores them and gives each a debounced listener that
 * calls target.onViewClicked. unbind clears the three target fields and detaches both listeners,
 * and a second call throws because target is already null.
 */
package com.talvatro.yc.mvp.ui.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class NewCustomDialog_ViewBinding implements Unbinder {
  private NewCustomDialog target;

  private View viewBtnLeft;

  private View viewBtnRight;

  @UiThread
  public NewCustomDialog_ViewBinding(NewCustomDialog target, View source) {
    this.target = target;

    View view;
    // The message view has no click handler, so it is found and typed in one step without keeping
    // a separate reference.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onViewClicked'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", Button.class);
    viewBtnLeft = view;
    // The debounce drops clicks until the main thread re-enables them, so a double tap fires one
    // callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onViewClicked'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    viewBtnRight = view;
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
    NewCustomDialog target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;

    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
  }
}
