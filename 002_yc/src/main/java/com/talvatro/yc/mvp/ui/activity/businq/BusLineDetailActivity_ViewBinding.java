/*
 * Connects BusLineDetailActivity's annotated fields to the views in a layout and routes
 * toolbar-more clicks to reverseDirection. The constructor looks up each view by id in source and
 * assigns it to the activity, and it throws if a view is missing or has the wrong type. unbind
 * later clears every field and removes the click listener. unbind may run only once, because a
 * second call throws.
 */
package com.talvatro.yc.mvp.ui.activity.businq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;

public class BusLineDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private BusLineDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the toolbar-more view.
   */
  private View viewToolbarMore;

  @UiThread
  public BusLineDetailActivity_ViewBinding(final BusLineDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvBusLineDetailDirection = Utils.findRequiredViewAsType(source, R.id.tv_bus_line_detail_direction, "field 'mTvBusLineDetailDirection'", TextView.class);
    target.mTvBusLineDetailFirstTime = Utils.findRequiredViewAsType(source, R.id.tv_bus_line_detail_first_time, "field 'mTvBusLineDetailFirstTime'", TextView.class);
    target.mTvBusLineDetailLastTime = Utils.findRequiredViewAsType(source, R.id.tv_bus_line_detail_last_time, "field 'mTvBusLineDetailLastTime'", TextView.class);
    target.mTvBusLineDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_bus_line_detail_price, "field 'mTvBusLineDetailPrice'", TextView.class);
    target.mTvBusLineDetailLeaveStationsLeft = Utils.findRequiredViewAsType(source, R.id.tv_bus_line_detail_leave_stations_left, "field 'mTvBusLineDetailLeaveStationsLeft'", TextView.class);
    target.mTvBusLineDetailLeaveTimeLeft = Utils.findRequiredViewAsType(source, R.id.tv_bus_line_detail_leave_time_left, "field 'mTvBusLineDetailLeaveTimeLeft'", TextView.class);
    target.mTvBusLineDetailLeaveDistanceLeft = Utils.findRequiredViewAsType(source, R.id.tv_bus_line_detail_leave_distance_left, "field 'mTvBusLineDetailLeaveDistanceLeft'", TextView.class);
    target.mTvBusLineDetailLeaveStationsRight = Utils.findRequiredViewAsType(source, R.id.tv_bus_line_detail_leave_stations_right, "field 'mTvBusLineDetailLeaveStationsRight'", TextView.class);
    target.mTvBusLineDetailLeaveTimeRight = Utils.findRequiredViewAsType(source, R.id.tv_bus_line_detail_leave_time_right, "field 'mTvBusLineDetailLeaveTimeRight'", TextView.class);
    target.mTvBusLineDetailLeaveDistanceRight = Utils.findRequiredViewAsType(source, R.id.tv_bus_line_detail_leave_distance_right, "field 'mTvBusLineDetailLeaveDistanceRight'", TextView.class);
    target.mIRVBusStations = Utils.findRequiredViewAsType(source, R.id.irv_bus_line_detail_stations, "field 'mIRVBusStations'", IRecyclerView.class);
    target.mTvBusLineDetailRefresh = Utils.findRequiredViewAsType(source, R.id.tv_bus_line_detail_refresh, "field 'mTvBusLineDetailRefresh'", TextView.class);
    target.mTvBusLineDetailReverse = Utils.findRequiredViewAsType(source, R.id.tv_bus_line_detail_reverse, "field 'mTvBusLineDetailReverse'", TextView.class);
    target.mTvDividerRight = Utils.findRequiredViewAsType(source, R.id.tv_bus_line_detail_divider_right, "field 'mTvDividerRight'", TextView.class);
    target.mTvDividerLeft = Utils.findRequiredViewAsType(source, R.id.tv_bus_line_detail_divider_left, "field 'mTvDividerLeft'", TextView.class);
    target.mLlSecondBus = Utils.findRequiredViewAsType(source, R.id.ll_second_bus, "field 'mLlSecondBus'", LinearLayout.class);
    target.mLlFirstBus = Utils.findRequiredViewAsType(source, R.id.ll_first_bus, "field 'mLlFirstBus'", LinearLayout.class);
    target.mLlNoBus = Utils.findRequiredViewAsType(source, R.id.ll_no_bus, "field 'mLlNoBus'", LinearLayout.class);
    target.mTvNoNearBus = Utils.findRequiredViewAsType(source, R.id.tv_no_near_bus, "field 'mTvNoNearBus'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvTitle'", TextView.class);
    // The toolbar-more view is both the mTvMore field and the click source, so it is looked up
    // once and then cast separately for the field.
    view = Utils.findRequiredView(source, R.id.toolbar_more, "field 'mTvMore' and method 'reverseDirection'");
    target.mTvMore = Utils.castView(view, R.id.toolbar_more, "field 'mTvMore'", TextView.class);
    viewToolbarMore = view;
    // The debouncing listener drops clicks that come in rapid succession, so a quick double tap
    // does not reverse the direction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reverseDirection(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusLineDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBusLineDetailDirection = null;
    target.mTvBusLineDetailFirstTime = null;
    target.mTvBusLineDetailLastTime = null;
    target.mTvBusLineDetailPrice = null;
    target.mTvBusLineDetailLeaveStationsLeft = null;
    target.mTvBusLineDetailLeaveTimeLeft = null;
    target.mTvBusLineDetailLeaveDistanceLeft = null;
    target.mTvBusLineDetailLeaveStationsRight = null;
    target.mTvBusLineDetailLeaveTimeRight = null;
    target.mTvBusLineDetailLeaveDistanceRight = null;
    target.mIRVBusStations = null;
    target.mTvBusLineDetailRefresh = null;
    target.mTvBusLineDetailReverse = null;
    target.mTvDividerRight = null;
    target.mTvDividerLeft = null;
    target.mLlSecondBus = null;
    target.mLlFirstBus = null;
    target.mLlNoBus = null;
    target.mTvNoNearBus = null;
    target.mTvTitle = null;
    target.mTvMore = null;

    // Removes the listener, which holds the activity as its target, before dropping the view
    // reference.
    viewToolbarMore.setOnClickListener(null);
    viewToolbarMore = null;
  }
}
