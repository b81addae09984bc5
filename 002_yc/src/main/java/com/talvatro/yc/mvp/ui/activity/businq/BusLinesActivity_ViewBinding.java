/*
 * Binds BusLinesActivity's list field to the view with id irv_bus_lines_nearby and clears it on
 * unbind. Binding throws if that view is missing or is not an IRecyclerView, and a second unbind
 * throws.
 */
package com.talvatro.yc.mvp.ui.activity.businq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;

public class BusLinesActivity_ViewBinding implements Unbinder {
  private BusLinesActivity target;

  @UiThread
  public BusLinesActivity_ViewBinding(BusLinesActivity target, View source) {
    this.target = target;

    target.mIRVBusLinesNearby = Utils.findRequiredViewAsType(source, R.id.irv_bus_lines_nearby, "field 'mIRVBusLinesNearby'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusLinesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a repeated unbind fail the check above.
    this.target = null;

    target.mIRVBusLinesNearby = null;
  }
}
