/*
 * Connects the two fields the activity marks with @BindView to the views of the inflated layout,
 * and clears them again on unbind.
 */
package com.talvatro.yc.mvp.ui.activity.businq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;

public class BusStopsNearByActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled; unbind sets this to null so a second unbind can be
   * detected.
   */
  private BusStopsNearByActivity target;

  @UiThread
  public BusStopsNearByActivity_ViewBinding(BusStopsNearByActivity target, View source) {
    this.target = target;

    // The string is the description ButterKnife's Utils puts in its error when the id is missing
    // or the view has the wrong type.
    target.mIRVBusStopsNearby = Utils.findRequiredViewAsType(source, R.id.irv_bus_stops_nearby, "field 'mIRVBusStopsNearby'", IRecyclerView.class);
    target.mLlAlert = Utils.findRequiredViewAsType(source, R.id.ll_near_bus_alert, "field 'mLlAlert'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusStopsNearByActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIRVBusStopsNearby = null;
    target.mLlAlert = null;
  }
}
