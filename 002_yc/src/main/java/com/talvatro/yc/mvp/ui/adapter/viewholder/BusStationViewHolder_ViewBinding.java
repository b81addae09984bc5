/*
 * Assigns the six views of BusStationViewHolder from the item layout and nulls them in unbind. The
 * three line and divider views are looked up as plain Views, and the text and image views are cast
 * to their widget types.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class BusStationViewHolder_ViewBinding implements Unbinder {
  private BusStationViewHolder target;

  @UiThread
  public BusStationViewHolder_ViewBinding(BusStationViewHolder target, View source) {
    this.target = target;

    // These three fields are plain View, so findRequiredView only checks that the ID exists and
    // does no type cast.
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider_item_bus_stations, "field 'mViewDivider'");
    target.mViewUp = Utils.findRequiredView(source, R.id.view_line_up_item_bus_stations, "field 'mViewUp'");
    target.mViewDown = Utils.findRequiredView(source, R.id.view_line_down_item_bus_stations, "field 'mViewDown'");
    // Typed lookups throw, naming the field, if the view under the ID is not a TextView or
    // ImageView as declared.
    target.mTvStopName = Utils.findRequiredViewAsType(source, R.id.tv_stop_name, "field 'mTvStopName'", TextView.class);
    target.mIvStopType = Utils.findRequiredViewAsType(source, R.id.iv_item_bus_line_stop, "field 'mIvStopType'", ImageView.class);
    target.mIvHaveBus = Utils.findRequiredViewAsType(source, R.id.iv_have_bus, "field 'mIvHaveBus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusStationViewHolder target = this.target;
    // Clearing target first makes unbind single-use: a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewDivider = null;
    target.mViewUp = null;
    target.mViewDown = null;
    target.mTvStopName = null;
    target.mIvStopType = null;
    target.mIvHaveBus = null;
  }
}
