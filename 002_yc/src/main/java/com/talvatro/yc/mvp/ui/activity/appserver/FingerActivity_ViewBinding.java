/*
 * Wires FingerActivity's view fields and click handling to its layout and undoes both on unbind.
 * Lookups by id fill five fields. The tv_login and tv_state views also get click listeners that
 * forward to onViewClicked, whose switch tells them apart by id. unbind nulls the fields, detaches
 * both listeners and can run only once.
 */
package com.talvatro.yc.mvp.ui.activity.appserver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.widget.RoundImageView;

@SuppressWarnings("ALL")
public class FingerActivity_ViewBinding implements Unbinder {
  private FingerActivity target;

  /**
   * The two clickable views are kept here so unbind can still remove their listeners after the
   * activity's fields have been nulled.
   */
  private View loginView;

  private View stateView;

  @UiThread
  public FingerActivity_ViewBinding(final FingerActivity target, View source) {
    this.target = target;

    View view;
    target.civUserHeadPortrait = Utils.findRequiredViewAsType(source, R.id.civ_user_head_portrait, "field 'civUserHeadPortrait'", RoundImageView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    // Fetched as a plain View first, so the same object serves for the field cast and for
    // attaching the listener. A missing id throws with a message that names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    loginView = view;
    // The debouncing listener drops further clicks until its posted re-enable runs on the main
    // thread, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onViewClicked'");
    target.tvState = Utils.castView(view, R.id.tv_state, "field 'tvState'", TextView.class);
    stateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.Llcontent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'Llcontent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civUserHeadPortrait = null;
    target.tvTel = null;
    target.tvLogin = null;
    target.tvState = null;
    target.Llcontent = null;

    loginView.setOnClickListener(null);
    loginView = null;
    stateView.setOnClickListener(null);
    stateView = null;
  }
}
