/*
 * Connects BusCardInfoActivity to its layout. The constructor finds four views by id, stores them
 * in the activity's fields, and attaches debounced click listeners that call onViewClicked and
 * unBindCard. It keeps both clickable views so that unbind can detach their listeners. unbind
 * clears the target reference first, so a second call throws IllegalStateException.
 */
package com.talvatro.yc.mvp.ui.activity.buscard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;

public class BusCardInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; the null check there detects a repeated unbind.
   */
  private BusCardInfoActivity target;

  private View rechargeView;

  private View unbindView;

  @UiThread
  public BusCardInfoActivity_ViewBinding(final BusCardInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvBciHolderName = Utils.findRequiredViewAsType(source, R.id.tv_bci_holder_name, "field 'mTvBciHolderName'", TextView.class);
    target.mTvBciCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_bci_card_number, "field 'mTvBciCardNumber'", TextView.class);
    // The recharge image is both a bound field and a click source, so it is looked up once as a
    // plain View, then cast, and that same View gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_bci_recharge, "field 'mTvBciRecharge' and method 'onViewClicked'");
    target.mTvBciRecharge = Utils.castView(view, R.id.tv_bci_recharge, "field 'mTvBciRecharge'", ImageView.class);
    rechargeView = view;
    // The debouncing listener ignores rapid repeat clicks, so one burst of taps opens the recharge
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mIRVBciRecords = Utils.findRequiredViewAsType(source, R.id.irv_bci_records, "field 'mIRVBciRecords'", IRecyclerView.class);
    // The toolbar action has no field, only a click handler, so its View is kept only in
    // unbindView.
    view = Utils.findRequiredView(source, R.id.toolbar_more, "method 'unBindCard'");
    unbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.unBindCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusCardInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBciHolderName = null;
    target.mTvBciCardNumber = null;
    target.mTvBciRecharge = null;
    target.mIRVBciRecords = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    unbindView.setOnClickListener(null);
    unbindView = null;
  }
}
