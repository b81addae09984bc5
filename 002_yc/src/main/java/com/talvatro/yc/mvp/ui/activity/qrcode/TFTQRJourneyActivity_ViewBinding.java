/*
 * Connects each of the activity's six annotated view fields to the view with its id in the source
 * view, and sets them back to null on unbind.
 */
package com.talvatro.yc.mvp.ui.activity.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;
import com.jess.arms.widget.autolayout.AutoToolbar;

public class TFTQRJourneyActivity_ViewBinding implements Unbinder {
  private TFTQRJourneyActivity target;

  @UiThread
  public TFTQRJourneyActivity_ViewBinding(TFTQRJourneyActivity target, View source) {
    this.target = target;

    target.tftQrJourneyRecyclerView = Utils.findRequiredViewAsType(source, R.id.ev_tft_qr_journey, "field 'tftQrJourneyRecyclerView'", IRecyclerView.class);
    target.rbQrBus = Utils.findRequiredViewAsType(source, R.id.rb_qr_journey_bus, "field 'rbQrBus'", RadioButton.class);
    target.rbQrMetro = Utils.findRequiredViewAsType(source, R.id.rb_qr_journey_metro, "field 'rbQrMetro'", RadioButton.class);
    target.rgJourneyType = Utils.findRequiredViewAsType(source, R.id.rg_qr_journey_type, "field 'rgJourneyType'", RadioGroup.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'autoToolbar'", AutoToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TFTQRJourneyActivity target = this.target;
    // Clearing target before the fields means a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any view access after unbind fails.
    target.tftQrJourneyRecyclerView = null;
    target.rbQrBus = null;
    target.rbQrMetro = null;
    target.rgJourneyType = null;
    target.tvTitle = null;
    target.autoToolbar = null;
  }
}
