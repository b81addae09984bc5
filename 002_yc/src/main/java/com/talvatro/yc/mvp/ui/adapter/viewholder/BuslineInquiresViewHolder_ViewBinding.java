/*
 * Assigns BuslineInquiresViewHolder's image view and two text views from the item layout, casting
 * each one to its declared type, and nulls them again in unbind.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class BuslineInquiresViewHolder_ViewBinding implements Unbinder {
  private BuslineInquiresViewHolder target;

  @UiThread
  public BuslineInquiresViewHolder_ViewBinding(BuslineInquiresViewHolder target, View source) {
    this.target = target;

    // A missing ID or a view of another class makes this constructor throw, naming the affected
    // field.
    target.ivItemBusInquiryType = Utils.findRequiredViewAsType(source, R.id.iv_item_bus_inquiry_type, "field 'ivItemBusInquiryType'", ImageView.class);
    target.tvItemBusInquiryName = Utils.findRequiredViewAsType(source, R.id.tv_item_bus_inquiry_name, "field 'tvItemBusInquiryName'", TextView.class);
    target.tvItemBusInquiryNext = Utils.findRequiredViewAsType(source, R.id.tv_item_bus_inquiry_next, "field 'tvItemBusInquiryNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuslineInquiresViewHolder target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemBusInquiryType = null;
    target.tvItemBusInquiryName = null;
    target.tvItemBusInquiryNext = null;
  }
}
