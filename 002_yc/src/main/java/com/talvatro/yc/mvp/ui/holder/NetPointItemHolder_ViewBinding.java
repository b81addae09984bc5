/*
 * Assigns a NetPointItemHolder's title, address and timeTable fields from tv_title, tv_address and
 * tv_time_table in the row view. unbind clears them and may be called only once.
 */
package com.talvatro.yc.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class NetPointItemHolder_ViewBinding implements Unbinder {
  private NetPointItemHolder target;

  @UiThread
  public NetPointItemHolder_ViewBinding(NetPointItemHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, causes an IllegalStateException here that
    // names the affected field.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'address'", TextView.class);
    target.timeTable = Utils.findRequiredViewAsType(source, R.id.tv_time_table, "field 'timeTable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetPointItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.address = null;
    target.timeTable = null;
  }
}
