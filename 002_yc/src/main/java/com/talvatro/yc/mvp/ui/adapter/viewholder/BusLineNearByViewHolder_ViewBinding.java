/*
 * Assigns BusLineNearByViewHolder's two TextViews and its plain divider View from the item layout,
 * and clears them in unbind. Each lookup fails if its ID is missing.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class BusLineNearByViewHolder_ViewBinding implements Unbinder {
  private BusLineNearByViewHolder target;

  @UiThread
  public BusLineNearByViewHolder_ViewBinding(BusLineNearByViewHolder target, View source) {
    this.target = target;

    target.tvItemBusLineName = Utils.findRequiredViewAsType(source, R.id.tv_item_bus_line_name, "field 'tvItemBusLineName'", TextView.class);
    target.tvItemBusLineEndStop = Utils.findRequiredViewAsType(source, R.id.tv_item_bus_line_end_stop, "field 'tvItemBusLineEndStop'", TextView.class);
    // findRequiredView does no cast because the field is declared as a plain View, so any widget
    // type under this ID is accepted.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_item_bus_lines_divider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BusLineNearByViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemBusLineName = null;
    target.tvItemBusLineEndStop = null;
    target.viewDivider = null;
  }
}
