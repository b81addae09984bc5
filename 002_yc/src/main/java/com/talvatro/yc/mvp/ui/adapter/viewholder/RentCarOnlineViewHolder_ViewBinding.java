/*
 * Connects the picture ImageView and the model and seat TextViews of a RentCarOnlineViewHolder to
 * views in its item layout, and clears them on unbind. A missing view, or one of the wrong type,
 * makes the lookup throw while the holder is being built. unbind nulls the stored holder before it
 * clears the fields, so a second call fails with "Bindings already cleared."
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

public class RentCarOnlineViewHolder_ViewBinding implements Unbinder {
  private RentCarOnlineViewHolder target;

  @UiThread
  public RentCarOnlineViewHolder_ViewBinding(RentCarOnlineViewHolder target, View source) {
    this.target = target;

    // The third argument only names the field in the exception message when the lookup fails.
    target.ivRentCarPic = Utils.findRequiredViewAsType(source, R.id.iv_rent_car_pic, "field 'ivRentCarPic'", ImageView.class);
    target.tvRentCarModel = Utils.findRequiredViewAsType(source, R.id.tv_rent_car_model, "field 'tvRentCarModel'", TextView.class);
    target.tvRentCarSeats = Utils.findRequiredViewAsType(source, R.id.tv_rent_car_seats, "field 'tvRentCarSeats'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentCarOnlineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRentCarPic = null;
    target.tvRentCarModel = null;
    target.tvRentCarSeats = null;
  }
}
