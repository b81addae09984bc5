/*
 * Wires the virtual card screen's three action layouts to fields. A tap on any of them goes
 * through a debouncing listener to the activity's click method, which picks the action by view id.
 * unbind runs once: it nulls the fields, detaches all three listeners, and throws if called again.
 */
package com.talvatro.yc.mvp.ui.activity.appletcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class MyVirtualCardActivity_ViewBinding implements Unbinder {
  private MyVirtualCardActivity target;

  /**
   * Each stored view is the one given a listener in the constructor, so unbind can clear that
   * listener.
   */
  private View llOrdersView;
  private View llRechargeView;
  private View llDeleteView;

  @UiThread
  public MyVirtualCardActivity_ViewBinding(final MyVirtualCardActivity target, View source) {
    // Keeps the activity so unbind can later clear its fields.
    this.target = target;

    View view;
    // The lookup throws when the id is missing from source. The description names both the field
    // and the method, so the error message points at the right binding.
    view = Utils.findRequiredView(source, R.id.ll_orders, "field 'mLlOrders' and method 'click'");
    target.mLlOrders = Utils.castView(view, R.id.ll_orders, "field 'mLlOrders'", LinearLayout.class);
    llOrdersView = view;
    // The listener captures the final target, which is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge, "field 'mLlRecharge' and method 'click'");
    target.mLlRecharge = Utils.castView(view, R.id.ll_recharge, "field 'mLlRecharge'", LinearLayout.class);
    llRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'mLlDelete' and method 'click'");
    target.mLlDelete = Utils.castView(view, R.id.ll_delete, "field 'mLlDelete'", LinearLayout.class);
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVirtualCardActivity target = this.target;
    // Reading target into a local lets the fields be cleared after the member is nulled; a
    // repeated call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlOrders = null;
    target.mLlRecharge = null;
    target.mLlDelete = null;

    // The listeners are removed after the fields are nulled. The order of the two groups does not
    // matter, since neither reads the other.
    llOrdersView.setOnClickListener(null);
    llOrdersView = null;
    llRechargeView.setOnClickListener(null);
    llRechargeView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
  }
}
