/*
 * Assigns the single header TextView of a QrMetroRoutingStateTitleHolder from source by id, and
 * unbind sets that field back to null, after which a further unbind throws.
 */
package com.talvatro.yc.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class QrMetroRoutingStateTitleHolder_ViewBinding implements Unbinder {
  private QrMetroRoutingStateTitleHolder target;

  @UiThread
  public QrMetroRoutingStateTitleHolder_ViewBinding(QrMetroRoutingStateTitleHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView, naming the field in the message.
    target.routingTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_qr_routing_state, "field 'routingTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrMetroRoutingStateTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.routingTitle = null;
  }
}
