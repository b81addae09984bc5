/*
 * Looks up the four text views and the tag image in a QrBusRoutingHolder's row view and assigns
 * them to its fields. unbind clears all five and the target, and a second unbind throws.
 */
package com.talvatro.yc.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class QrBusRoutingHolder_ViewBinding implements Unbinder {
  private QrBusRoutingHolder target;

  @UiThread
  public QrBusRoutingHolder_ViewBinding(QrBusRoutingHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is not in the row layout or the view is
    // not of the requested class, naming the field in the message.
    target.routingAmount = Utils.findRequiredViewAsType(source, R.id.routing_amount, "field 'routingAmount'", TextView.class);
    target.routingTime = Utils.findRequiredViewAsType(source, R.id.routing_time, "field 'routingTime'", TextView.class);
    target.routingState = Utils.findRequiredViewAsType(source, R.id.routing_state, "field 'routingState'", TextView.class);
    target.routingStation = Utils.findRequiredViewAsType(source, R.id.routing_station, "field 'routingStation'", TextView.class);
    target.ivRefundTag = Utils.findRequiredViewAsType(source, R.id.iv_refund_tag, "field 'ivRefundTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrBusRoutingHolder target = this.target;
    // Reading target into a local and nulling the field first turns a repeated unbind into an
    // immediate exception before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.routingAmount = null;
    target.routingTime = null;
    target.routingState = null;
    target.routingStation = null;
    target.ivRefundTag = null;
  }
}
