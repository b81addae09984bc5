/*
 * Ties the network-point screen's spinner, its two wrapper layouts and the list view to views in a
 * root view, and clears them again on unbind. Each lookup fails at bind time if the id is missing
 * or the view has another class.
 */
package com.talvatro.yc.mvp.ui.activity.otherbiz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.widget.NiceSpinner;

public class NetPointActivity_ViewBinding implements Unbinder {
  private NetPointActivity target;

  @UiThread
  public NetPointActivity_ViewBinding(NetPointActivity target, View source) {
    this.target = target;

    target.mSpinnerLeft = Utils.findRequiredViewAsType(source, R.id.spinner_left, "field 'mSpinnerLeft'", LinearLayout.class);
    target.mSpinnerWrap = Utils.findRequiredViewAsType(source, R.id.spinner_wrap, "field 'mSpinnerWrap'", LinearLayout.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_np_type, "field 'mSpinner'", NiceSpinner.class);
    target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.iRecyclerView, "field 'iRecyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetPointActivity target = this.target;
    // A second unbind throws, since the first already set target to null. After unbind, the
    // activity's showEmpty finds iRecyclerView null and does nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinnerLeft = null;
    target.mSpinnerWrap = null;
    target.mSpinner = null;
    target.iRecyclerView = null;
  }
}
