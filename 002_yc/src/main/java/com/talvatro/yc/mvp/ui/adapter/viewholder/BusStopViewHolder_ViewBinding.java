/*
 * Assigns BusStopViewHolder's three TextView fields from the item layout and clears them in
 * unbind. Each lookup requires the ID to exist and to be a TextView.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class BusStopViewHolder_ViewBinding implements Unbinder {
  private BusStopViewHolder target;

  @UiThread
  public BusStopViewHolder_ViewBinding(BusStopViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message thrown when the lookup fails.
    target.tvItemBusStopName = Utils.findRequiredViewAsType(source, R.id.tv_item_bus_stop_name, "field 'tvItemBusStopName'", TextView.class);
    target.tvItemBusStopBuses = Utils.findRequiredViewAsType(source, R.id.tv_item_bus_stop_buses, "field 'tvItemBusStopBuses'", TextView.class);
    target.tvItemBusStopDistance = Utils.findRequiredViewAsType(source, R.id.tv_item_bus_stop_distance, "field 'tvItemBusStopDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusStopViewHolder target = this.target;
    // unbind is single-use: target is nulled first, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemBusStopName = null;
    target.tvItemBusStopBuses = null;
    target.tvItemBusStopDistance = null;
  }
}
