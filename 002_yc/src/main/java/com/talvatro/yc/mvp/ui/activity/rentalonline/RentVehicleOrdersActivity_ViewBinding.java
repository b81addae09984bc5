/*
 * Binds the rental record list view of RentVehicleOrdersActivity from an inflated view hierarchy,
 * then clears that reference again in unbind.
 */
package com.talvatro.yc.mvp.ui.activity.rentalonline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;

/**
 * 租车记录
 */
public class RentVehicleOrdersActivity_ViewBinding implements Unbinder {
  private RentVehicleOrdersActivity target;

  @UiThread
  public RentVehicleOrdersActivity_ViewBinding(RentVehicleOrdersActivity target, View source) {
    this.target = target;

    target.mIRVRentCarRecord = Utils.findRequiredViewAsType(source, R.id.irv_rent_car_record, "field 'mIRVRentCarRecord'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentVehicleOrdersActivity target = this.target;
    // target is set to null just below, so a second unbind call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIRVRentCarRecord = null;
  }
}
