/*
 * Binds the header TextView of a QrRoutingStateTitleHolder by id in the constructor and nulls it
 * in unbind; the target reference is cleared so a second unbind throws IllegalStateException.
 */
package com.talvatro.yc.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class QrRoutingStateTitleHolder_ViewBinding implements Unbinder {
  private QrRoutingStateTitleHolder target;

  @UiThread
  public QrRoutingStateTitleHolder_ViewBinding(QrRoutingStateTitleHolder target, View source) {
    this.target = target;

    // The layout given as source must contain tv_item_qr_routing_state as a TextView, or this
    // lookup throws.
    target.routingTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_qr_routing_state, "field 'routingTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrRoutingStateTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.routingTitle = null;
  }
}
