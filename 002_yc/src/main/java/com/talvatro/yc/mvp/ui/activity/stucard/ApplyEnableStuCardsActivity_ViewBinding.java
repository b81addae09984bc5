/*
 * Wires ApplyEnableStuCardsActivity to its layout. The card list field is looked up by id, and
 * toolbar_more gets a debounced click listener that calls stuCardApplyRecord. unbind reverses both
 * and may run only once.
 */
package com.talvatro.yc.mvp.ui.activity.stucard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;

public class ApplyEnableStuCardsActivity_ViewBinding implements Unbinder {
  private ApplyEnableStuCardsActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View viewToolbarMore;

  @UiThread
  public ApplyEnableStuCardsActivity_ViewBinding(final ApplyEnableStuCardsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mIRVStuCard = Utils.findRequiredViewAsType(source, R.id.irv_stu_card, "field 'mIRVStuCard'", IRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_more, "method 'stuCardApplyRecord'");
    viewToolbarMore = view;
    // DebouncingOnClickListener drops a second click that comes right after the first, so a double
    // tap opens the record screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stuCardApplyRecord();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyEnableStuCardsActivity target = this.target;
    // A second unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIRVStuCard = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // anonymous listener, which captures the activity.
    viewToolbarMore.setOnClickListener(null);
    viewToolbarMore = null;
  }
}
