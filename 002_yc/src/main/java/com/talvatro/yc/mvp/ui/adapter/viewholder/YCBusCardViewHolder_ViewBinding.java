/*
 * Wires the name and number TextViews of a YCBusCardViewHolder to its item layout and nulls them
 * on unbind. Each lookup throws if the id is missing or the view is not a TextView. unbind clears
 * the stored holder first, so a second call throws.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class YCBusCardViewHolder_ViewBinding implements Unbinder {
  private YCBusCardViewHolder target;

  @UiThread
  public YCBusCardViewHolder_ViewBinding(YCBusCardViewHolder target, View source) {
    this.target = target;

    target.tvYcBusCardName = Utils.findRequiredViewAsType(source, R.id.tv_yc_bus_card_name, "field 'tvYcBusCardName'", TextView.class);
    target.tvYcBusCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_yc_bus_card_number, "field 'tvYcBusCardNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is set to null.
    YCBusCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYcBusCardName = null;
    target.tvYcBusCardNumber = null;
  }
}
