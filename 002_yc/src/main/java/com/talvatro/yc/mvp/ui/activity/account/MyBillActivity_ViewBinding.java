/*
 * Connects MyBillActivity's annotated fields and its click handler to the views of its layout, and
 * undoes that on unbind. The constructor finds each required view by id and writes it into the
 * activity's package-visible fields. The calendar icon also gets a debounced click listener that
 * calls chooseDate. unbind() clears the target first, then nulls every view field and detaches the
 * click listener, so it can run only once.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class MyBillActivity_ViewBinding implements Unbinder {
  private MyBillActivity target;

  /**
   * Kept only so that unbind can remove the listener the constructor installed.
   */
  private View calendarView;

  @UiThread
  public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTimeOfConsume = Utils.findRequiredViewAsType(source, R.id.tv_time_of_consume, "field 'mTvTimeOfConsume'", TextView.class);
    target.mTvAmountOfConsume = Utils.findRequiredViewAsType(source, R.id.tv_amount_of_consume, "field 'mTvAmountOfConsume'", TextView.class);
    target.mTvTimeOfRecharge = Utils.findRequiredViewAsType(source, R.id.tv_time_of_recharge, "field 'mTvTimeOfRecharge'", TextView.class);
    target.mTvAmountRecharge = Utils.findRequiredViewAsType(source, R.id.tv_amount_recharge, "field 'mTvAmountRecharge'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    // One lookup feeds both the mIvCalendar field and the click hookup, so the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_calendar, "field 'mIvCalendar' and method 'chooseDate'");
    target.mIvCalendar = Utils.castView(view, R.id.iv_calendar, "field 'mIvCalendar'", ImageView.class);
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseDate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillActivity target = this.target;
    // A second call finds target already null and throws, so calling unbind twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTimeOfConsume = null;
    target.mTvAmountOfConsume = null;
    target.mTvTimeOfRecharge = null;
    target.mTvAmountRecharge = null;
    target.mTvDate = null;
    target.mIvCalendar = null;

    calendarView.setOnClickListener(null);
    calendarView = null;
  }
}
