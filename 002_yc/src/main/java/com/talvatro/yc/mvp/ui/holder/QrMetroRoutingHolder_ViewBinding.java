/*
 * Connects a QrMetroRoutingHolder to its layout: the constructor finds each of the six views in
 * source by id and assigns it to the holder's matching field, and unbind later nulls those same
 * fields so the holder no longer refers to the views. unbind may run only once per binding.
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

public class QrMetroRoutingHolder_ViewBinding implements Unbinder {
  private QrMetroRoutingHolder target;

  @UiThread
  public QrMetroRoutingHolder_ViewBinding(QrMetroRoutingHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
    // quoted field name appears in that error message.
    target.routingAmount = Utils.findRequiredViewAsType(source, R.id.routing_amount, "field 'routingAmount'", TextView.class);
    target.routingTime = Utils.findRequiredViewAsType(source, R.id.routing_time, "field 'routingTime'", TextView.class);
    target.routingState = Utils.findRequiredViewAsType(source, R.id.routing_state, "field 'routingState'", TextView.class);
    target.routingStationPullOUt = Utils.findRequiredViewAsType(source, R.id.routing_station_pull_out, "field 'routingStationPullOUt'", TextView.class);
    target.routingStationPullIn = Utils.findRequiredViewAsType(source, R.id.routing_station_pull_in, "field 'routingStationPullIn'", TextView.class);
    target.ivTimeOutTag = Utils.findRequiredViewAsType(source, R.id.iv_time_out_tag, "field 'ivTimeOutTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrMetroRoutingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail at the check above instead
    // of running twice.
    this.target = null;

    target.routingAmount = null;
    target.routingTime = null;
    target.routingState = null;
    target.routingStationPullOUt = null;
    target.routingStationPullIn = null;
    target.ivTimeOutTag = null;
  }
}
