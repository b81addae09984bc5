/*
 * Binds ConvenienceListActivity's list, sticky header and date text by id, casting each to its
 * field's type; Utils.findRequiredViewAsType throws if a view is missing or of another type.
 * unbind clears those fields and may run only once.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;

public class ConvenienceListActivity_ViewBinding implements Unbinder {
  private ConvenienceListActivity target;

  @UiThread
  public ConvenienceListActivity_ViewBinding(ConvenienceListActivity target, View source) {
    this.target = target;

    target.mIrv = Utils.findRequiredViewAsType(source, R.id.irv_convenience_list, "", IRecyclerView.class);
    target.stickyHeaderView = Utils.findRequiredViewAsType(source, R.id.ll_sticky_header_view, "field 'stickyHeaderView'", LinearLayout.class);
    target.mTvQueryDate = Utils.findRequiredViewAsType(source, R.id.tv_query_date, "field 'mTvQueryDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConvenienceListActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIrv = null;
    target.stickyHeaderView = null;
    target.mTvQueryDate = null;
  }
}
