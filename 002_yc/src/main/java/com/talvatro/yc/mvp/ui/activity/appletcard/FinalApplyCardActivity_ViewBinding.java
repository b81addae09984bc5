/*
 * Connects the final apply-card activity's button and back icon to its fields, and routes taps on
 * both to btnClick through debouncing listeners. The two views are kept as fields so that unbind
 * can remove their listeners as well as null the activity's fields.
 */
package com.talvatro.yc.mvp.ui.activity.appletcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class FinalApplyCardActivity_ViewBinding implements Unbinder {
  private FinalApplyCardActivity target;

  /**
   * Kept so unbind can detach this view's click listener.
   */
  private View btnApplyView;
  private View ivGoView;

  @UiThread
  public FinalApplyCardActivity_ViewBinding(final FinalApplyCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_apply_card, "field 'mBtnApply' and method 'btnClick'");
    target.mBtnApply = Utils.castView(view, R.id.btn_apply_card, "field 'mBtnApply'", Button.class);
    btnApplyView = view;
    // DebouncingOnClickListener passes the click on through doClick and filters out rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go, "field 'mIvGo' and method 'btnClick'");
    target.mIvGo = Utils.castView(view, R.id.iv_go, "", ImageView.class);
    ivGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinalApplyCardActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnApply = null;
    target.mIvGo = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views stop
    // referencing it.
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    ivGoView.setOnClickListener(null);
    ivGoView = null;
  }
}
