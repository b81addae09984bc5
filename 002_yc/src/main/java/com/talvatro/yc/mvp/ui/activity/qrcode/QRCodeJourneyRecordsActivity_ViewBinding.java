/*
 * Binds the activity's journey records list to the view with id irv_qr_code_journey_records in
 * source and clears that field on unbind; a second unbind throws.
 */
package com.talvatro.yc.mvp.ui.activity.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvatro.yc.R;

public class QRCodeJourneyRecordsActivity_ViewBinding implements Unbinder {
  private QRCodeJourneyRecordsActivity target;

  @UiThread
  public QRCodeJourneyRecordsActivity_ViewBinding(QRCodeJourneyRecordsActivity target,
      View source) {
    this.target = target;

    target.mIRVQrCodeJourneyRecords = Utils.findRequiredViewAsType(source, R.id.irv_qr_code_journey_records, "field 'mIRVQrCodeJourneyRecords'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeJourneyRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the null check above.
    this.target = null;

    target.mIRVQrCodeJourneyRecords = null;
  }
}
