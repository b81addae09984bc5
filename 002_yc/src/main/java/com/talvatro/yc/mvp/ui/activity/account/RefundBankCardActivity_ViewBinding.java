/*
 * Binds RefundBankCardActivity's list view and sends toolbar_more clicks to viewClick; unbind
 * clears both once and rejects a second call.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;

public class RefundBankCardActivity_ViewBinding implements Unbinder {
  private RefundBankCardActivity target;

  private View viewToolbarMore;

  @UiThread
  public RefundBankCardActivity_ViewBinding(final RefundBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.refund_bankcard_recycler, "field 'iRecyclerView'", IRecyclerView.class);
    // No activity field takes this view, so it is kept in viewToolbarMore only so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_more, "method 'viewClick'");
    viewToolbarMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iRecyclerView = null;

    viewToolbarMore.setOnClickListener(null);
    viewToolbarMore = null;
  }
}
