/*
 * Links AccountDealingListActivity's list, calendar icon, sticky header views and date label to
 * views found by id. It also wires the calendar icon to onViewClick through a debouncing listener.
 * The icon view is kept in viewCalendar so that unbind can detach that listener. unbind clears
 * each bound field and throws if it is called a second time.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;

public class AccountDealingListActivity_ViewBinding implements Unbinder {
  private AccountDealingListActivity target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View viewCalendar;

  @UiThread
  public AccountDealingListActivity_ViewBinding(final AccountDealingListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mIRecyclerView = Utils.findRequiredViewAsType(source, R.id.irv_account_dealing, "field 'mIRecyclerView'", IRecyclerView.class);
    // Looked up once, then both stored in the field and given the click handler, so field and
    // handler share one view.
    view = Utils.findRequiredView(source, R.id.iv_calendar_account_dealing, "field 'ivCalendar' and method 'onViewClick'");
    target.ivCalendar = Utils.castView(view, R.id.iv_calendar_account_dealing, "field 'ivCalendar'", ImageView.class);
    viewCalendar = view;
    // The debouncing listener ignores taps that arrive while an earlier click is still being
    // handled, so a fast double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.stickyHeaderView = Utils.findRequiredViewAsType(source, R.id.ll_sticky_header_view, "field 'stickyHeaderView'", LinearLayout.class);
    target.mTvQueryDate = Utils.findRequiredViewAsType(source, R.id.tv_query_date, "field 'mTvQueryDate'", TextView.class);
    target.mFlStickyTitle = Utils.findRequiredViewAsType(source, R.id.fl_sticky_title, "field 'mFlStickyTitle'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDealingListActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIRecyclerView = null;
    target.ivCalendar = null;
    target.stickyHeaderView = null;
    target.mTvQueryDate = null;
    target.mFlStickyTitle = null;

    // Detaching the listener drops the view's reference to the activity held by the anonymous
    // listener.
    viewCalendar.setOnClickListener(null);
    viewCalendar = null;
  }
}
