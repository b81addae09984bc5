/*
 * Connects MyDealingActivity's view fields and its chooseDate handler to the layout. The
 * constructor finds each required view by id, writes it into the activity's package-visible fields
 * and attaches a debounced click listener to the calendar icon. unbind() clears target first, so a
 * second call throws IllegalStateException. It then nulls each field and removes the click
 * listener from the saved calendarView.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;

public class MyDealingActivity_ViewBinding implements Unbinder {
  private MyDealingActivity target;

  private View calendarView;

  @UiThread
  public MyDealingActivity_ViewBinding(final MyDealingActivity target, View source) {
    this.target = target;

    View view;
    target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.iRecyclerView, "field 'iRecyclerView'", IRecyclerView.class);
    // One lookup serves both the mIvCalendar field and the click hookup, so the error message
    // names both.
    view = Utils.findRequiredView(source, R.id.iv_calendar, "field 'mIvCalendar' and method 'chooseDate'");
    target.mIvCalendar = Utils.castView(view, R.id.iv_calendar, "field 'mIvCalendar'", ImageView.class);
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseDate();
      }
    });
    target.mTvQueryDate = Utils.findRequiredViewAsType(source, R.id.tv_query_date, "field 'mTvQueryDate'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.stickyHeaderView = Utils.findRequiredViewAsType(source, R.id.ll_sticky_header_view, "field 'stickyHeaderView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDealingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iRecyclerView = null;
    target.mIvCalendar = null;
    target.mTvQueryDate = null;
    target.mLlContent = null;
    target.stickyHeaderView = null;

    // calendarView is saved in the constructor so the listener can be removed here even though the
    // activity's own field was just nulled.
    calendarView.setOnClickListener(null);
    calendarView = null;
  }
}
