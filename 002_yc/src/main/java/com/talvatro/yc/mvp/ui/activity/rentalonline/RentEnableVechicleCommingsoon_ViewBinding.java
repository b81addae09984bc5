/*
 * Connects the coming-soon activity's two service rows to its fields and to its click handler, and
 * undoes that link on unbind. The constructor finds each row, casts it into the activity field,
 * keeps its own reference to the view and installs a listener that forwards taps to onViewClicked.
 * unbind clears the fields and listeners and may run only once per instance.
 */
package com.talvatro.yc.mvp.ui.activity.rentalonline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class RentEnableVechicleCommingsoon_ViewBinding implements Unbinder {
  private RentEnableVechicleCommingsoon target;

  /**
   * Held apart from the activity fields so unbind can still detach the listeners after those
   * fields are nulled.
   */
  private View viewServiceTop;

  private View viewServiceDown;

  @UiThread
  public RentEnableVechicleCommingsoon_ViewBinding(final RentEnableVechicleCommingsoon target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_rent_car_comming_soon_service_top, "field 'llRentCarCommingSoonServiceTop' and method 'onViewClicked'");
    target.llRentCarCommingSoonServiceTop = Utils.castView(view, R.id.ll_rent_car_comming_soon_service_top, "field 'llRentCarCommingSoonServiceTop'", LinearLayout.class);
    viewServiceTop = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first. The tapped view v is passed on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rent_car_comming_soon_service_down, "field 'llRentCarCommingSoonServiceDown' and method 'onViewClicked'");
    target.llRentCarCommingSoonServiceDown = Utils.castView(view, R.id.ll_rent_car_comming_soon_service_down, "field 'llRentCarCommingSoonServiceDown'", LinearLayout.class);
    viewServiceDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RentEnableVechicleCommingsoon target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRentCarCommingSoonServiceTop = null;
    target.llRentCarCommingSoonServiceDown = null;

    // Listeners are removed before the references are dropped, so the views stop holding listeners
    // that capture the activity.
    viewServiceTop.setOnClickListener(null);
    viewServiceTop = null;
    viewServiceDown.setOnClickListener(null);
    viewServiceDown = null;
  }
}
