/*
 * Stores the order detail screen's four TextViews into the activity by id when constructed, and
 * nulls them on unbind. No listeners are set, so unbind only clears fields, and it throws on a
 * second call because target is cleared the first time.
 */
package com.talvatro.yc.mvp.ui.activity.rentalonline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class RentVehicleOrderDetailActivity_ViewBinding implements Unbinder {
  private RentVehicleOrderDetailActivity target;

  @UiThread
  public RentVehicleOrderDetailActivity_ViewBinding(RentVehicleOrderDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so a layout mismatch
    // fails when the screen opens.
    target.mTvRentCarOrderType = Utils.findRequiredViewAsType(source, R.id.tv_rent_car_order_type, "field 'mTvRentCarOrderType'", TextView.class);
    target.mTvRentCarOrderAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_car_order_appointment_time, "field 'mTvRentCarOrderAppointmentTime'", TextView.class);
    target.mTvRentCarOrderAppointmentStatus = Utils.findRequiredViewAsType(source, R.id.tv_rent_car_order_appointment_status, "field 'mTvRentCarOrderAppointmentStatus'", TextView.class);
    target.mTvRentCarOrderAlert = Utils.findRequiredViewAsType(source, R.id.tv_rent_car_order_alert, "field 'mTvRentCarOrderAlert'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentVehicleOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRentCarOrderType = null;
    target.mTvRentCarOrderAppointmentTime = null;
    target.mTvRentCarOrderAppointmentStatus = null;
    target.mTvRentCarOrderAlert = null;
  }
}
