/*
 * Binds MyDealItemHolder's date, type and amount text views to tv_dealing_date, tv_dealing_type
 * and tv_dealing_amount in the row view, and releases them in unbind.
 */
package com.talvatro.yc.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class MyDealItemHolder_ViewBinding implements Unbinder {
  private MyDealItemHolder target;

  @UiThread
  public MyDealItemHolder_ViewBinding(MyDealItemHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when its id is missing or the view found is not a
    // TextView.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_dealing_date, "field 'mTvDate'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_dealing_type, "field 'mTvType'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_dealing_amount, "field 'mTvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDealItemHolder target = this.target;
    // The target is read into a local and nulled first, so a repeated unbind throws here instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mTvType = null;
    target.mTvAmount = null;
  }
}
