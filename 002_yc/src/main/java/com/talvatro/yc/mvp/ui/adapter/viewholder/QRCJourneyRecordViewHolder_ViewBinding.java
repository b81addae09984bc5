/*
 * Wires the three TextView fields of a QRCJourneyRecordViewHolder (amount, time, line) to views in
 * its item layout, and later clears them. The constructor looks each view up by id under the
 * source view, and ButterKnife's Utils throws if one is missing or is not a TextView. unbind drops
 * the holder reference first, so calling it a second time throws instead of clearing twice.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class QRCJourneyRecordViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private QRCJourneyRecordViewHolder target;

  @UiThread
  public QRCJourneyRecordViewHolder_ViewBinding(QRCJourneyRecordViewHolder target, View source) {
    this.target = target;

    target.tvQrcJourneyRecordAmount = Utils.findRequiredViewAsType(source, R.id.tv_qrc_journey_record_amount, "field 'tvQrcJourneyRecordAmount'", TextView.class);
    target.tvQrcJourneyRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_qrc_journey_record_time, "field 'tvQrcJourneyRecordTime'", TextView.class);
    target.tvQrcJourneyRecordLine = Utils.findRequiredViewAsType(source, R.id.tv_qrc_journey_record_line, "field 'tvQrcJourneyRecordLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCJourneyRecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQrcJourneyRecordAmount = null;
    target.tvQrcJourneyRecordTime = null;
    target.tvQrcJourneyRecordLine = null;
  }
}
