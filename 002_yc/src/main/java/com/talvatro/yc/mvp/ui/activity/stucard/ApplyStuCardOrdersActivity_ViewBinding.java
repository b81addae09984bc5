/*
 * Binds the recycler view field of ApplyStuCardOrdersActivity by id from the source view, failing
 * with a message naming the field if the view is missing or of another type. unbind nulls the
 * field again and may run only once.
 */
package com.talvatro.yc.mvp.ui.activity.stucard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;

public class ApplyStuCardOrdersActivity_ViewBinding implements Unbinder {
  private ApplyStuCardOrdersActivity target;

  @UiThread
  public ApplyStuCardOrdersActivity_ViewBinding(ApplyStuCardOrdersActivity target, View source) {
    this.target = target;

    target.mIRVApplyStuCardRecords = Utils.findRequiredViewAsType(source, R.id.irv_apply_stu_card_records, "field 'mIRVApplyStuCardRecords'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyStuCardOrdersActivity target = this.target;
    // Nulling target first means a repeated unbind throws here instead of clearing an already
    // cleared field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIRVApplyStuCardRecords = null;
  }
}
