/*
 * Finds the detail screen's two labels and two input fields by id and stores them in the activity,
 * then nulls them again on unbind. No click listeners are installed here, and a second unbind
 * throws because target is cleared on the first.
 */
package com.talvatro.yc.mvp.ui.activity.rentalonline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class RentEnableVehicleDetailActivity_ViewBinding implements Unbinder {
  private RentEnableVehicleDetailActivity target;

  @UiThread
  public RentEnableVehicleDetailActivity_ViewBinding(RentEnableVehicleDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts the view, so a missing id or a wrong view type
    // fails at bind time instead of at first use.
    target.mTvMotorCoachType = Utils.findRequiredViewAsType(source, R.id.tv_motor_coach_type, "field 'mTvMotorCoachType'", TextView.class);
    target.mTvMotorCoachSeat = Utils.findRequiredViewAsType(source, R.id.tv_motor_coach_seat, "field 'mTvMotorCoachSeat'", TextView.class);
    target.mEtRentVehicleName = Utils.findRequiredViewAsType(source, R.id.et_rent_vehicle_name, "field 'mEtRentVehicleName'", EditText.class);
    target.mEtRentVehiclePhoneNum = Utils.findRequiredViewAsType(source, R.id.et_rent_vehicle_phone_num, "field 'mEtRentVehiclePhoneNum'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentEnableVehicleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMotorCoachType = null;
    target.mTvMotorCoachSeat = null;
    target.mEtRentVehicleName = null;
    target.mEtRentVehiclePhoneNum = null;
  }
}
