/*
 * Connects a PaymentOrderHolder to its row view by finding iv_logo_item_payment_order and
 * tv_payment_item_payment_order and storing them in ivLogo and tvPayment. unbind reverses this
 * once.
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

public class PaymentOrderHolder_ViewBinding implements Unbinder {
  private PaymentOrderHolder target;

  @UiThread
  public PaymentOrderHolder_ViewBinding(PaymentOrderHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with IllegalStateException if either id is absent or belongs to
    // another view type.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo_item_payment_order, "field 'ivLogo'", ImageView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment_item_payment_order, "field 'tvPayment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentOrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvPayment = null;
  }
}
