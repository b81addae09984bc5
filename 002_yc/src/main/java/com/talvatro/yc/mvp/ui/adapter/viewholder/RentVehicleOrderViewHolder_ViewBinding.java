/*
 * Binds the four views of a RentVehicleOrderViewHolder, one ImageView and three TextViews, from
 * its item layout, and nulls them on unbind. Each lookup is by resource id under the source view
 * and throws if the view is missing or of the wrong type, so the layout must contain all four ids.
 * unbind clears the stored holder first, so a repeat call throws.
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

public class RentVehicleOrderViewHolder_ViewBinding implements Unbinder {
  private RentVehicleOrderViewHolder target;

  @UiThread
  public RentVehicleOrderViewHolder_ViewBinding(RentVehicleOrderViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.ivItemRentCarRecordPic = Utils.findRequiredViewAsType(source, R.id.iv_item_rent_car_record_pic, "field 'ivItemRentCarRecordPic'", ImageView.class);
    target.tvItemRentCarRecordModel = Utils.findRequiredViewAsType(source, R.id.tv_item_rent_car_record_model, "field 'tvItemRentCarRecordModel'", TextView.class);
    target.tvItemRentCarRecordAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_item_rent_car_record_appointment_time, "field 'tvItemRentCarRecordAppointmentTime'", TextView.class);
    target.tvItemRentCarRecordAppointmentStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_rent_car_record_appointment_status, "field 'tvItemRentCarRecordAppointmentStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing the field before the null check passes makes a second unbind fail at
    // once.
    RentVehicleOrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemRentCarRecordPic = null;
    target.tvItemRentCarRecordModel = null;
    target.tvItemRentCarRecordAppointmentTime = null;
    target.tvItemRentCarRecordAppointmentStatus = null;
  }
}
