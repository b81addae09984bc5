/*
 * ButterKnife binding for NavBottomDF. The constructor looks up each of the four text views in the
 * source view and casts it to TextView. It stores each view in a target field and keeps its own
 * reference to it. Each view also gets a debounced click listener that calls target.onViewClicked.
 * unbind reverses this by clearing the target fields, detaching the listeners and dropping the
 * references. After that the instance is spent, and a second unbind throws.
 */
package com.talvatro.yc.mvp.ui.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class NavBottomDF_ViewBinding implements Unbinder {
  private NavBottomDF target;

  /**
   * Kept so unbind can detach the listener even after the target's field is nulled.
   */
  private View viewTencent;

  private View viewAmap;

  private View viewBaidu;

  private View viewCancel;

  @UiThread
  public NavBottomDF_ViewBinding(NavBottomDF target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws with this description if the id is absent from source, so a
    // layout missing any of the four views fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_map_tencent, "field 'tvMapTencent' and method 'onViewClicked'");
    target.tvMapTencent = Utils.castView(view, R.id.tv_map_tencent, "field 'tvMapTencent'", TextView.class);
    viewTencent = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // quick double tap invokes onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_map_amap, "field 'tvMapAmap' and method 'onViewClicked'");
    target.tvMapAmap = Utils.castView(view, R.id.tv_map_amap, "field 'tvMapAmap'", TextView.class);
    viewAmap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_map_baidu, "field 'tvMapBaidu' and method 'onViewClicked'");
    target.tvMapBaidu = Utils.castView(view, R.id.tv_map_baidu, "field 'tvMapBaidu'", TextView.class);
    viewBaidu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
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
    NavBottomDF target = this.target;
    // target is nulled at the next step, so any call after the first hits this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMapTencent = null;
    target.tvMapAmap = null;
    target.tvMapBaidu = null;
    target.tvCancel = null;

    // Removing the listeners drops their references back to the fragment.
    viewTencent.setOnClickListener(null);
    viewTencent = null;
    viewAmap.setOnClickListener(null);
    viewAmap = null;
    viewBaidu.setOnClickListener(null);
    viewBaidu = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
