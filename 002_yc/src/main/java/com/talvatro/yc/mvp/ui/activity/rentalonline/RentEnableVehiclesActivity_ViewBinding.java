/*
 * Binds the vehicle list's toolbar action and recycler into the activity, and routes taps on the
 * action to rentCarRecordDetail through a debouncing listener. The action view is also kept here
 * so unbind can detach its listener after the activity fields are cleared. A second unbind throws.
 */
package com.talvatro.yc.mvp.ui.activity.rentalonline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;

public class RentEnableVehiclesActivity_ViewBinding implements Unbinder {
  private RentEnableVehiclesActivity target;

  private View viewToolbarMore;

  @UiThread
  public RentEnableVehiclesActivity_ViewBinding(final RentEnableVehiclesActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_more, "field 'mTvRecords' and method 'rentCarRecordDetail'");
    target.mTvRecords = Utils.castView(view, R.id.toolbar_more, "field 'mTvRecords'", TextView.class);
    viewToolbarMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is dropped because rentCarRecordDetail takes no argument.
        target.rentCarRecordDetail();
      }
    });
    // The recycler gets no listener here; its refresh, load-more and item callbacks are set
    // through RefreshHelper in initData.
    target.mIRVRentCarOnline = Utils.findRequiredViewAsType(source, R.id.irv_rent_car, "field 'mIRVRentCarOnline'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentEnableVehiclesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRecords = null;
    target.mIRVRentCarOnline = null;

    viewToolbarMore.setOnClickListener(null);
    viewToolbarMore = null;
  }
}
