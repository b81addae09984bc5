/*
 * Shows one QR-code journey record: the trade time, plus an amount formatted by
 * TFTUtils.parseAmount with 元 appended. The line view is hidden on every bind.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.mvp.model.entity.qrcode.QRCJourneyRecord;

public class QRCJourneyRecordViewHolder extends BaseItemViewHolder<QRCJourneyRecord> {
    @BindView(R.id.tv_qrc_journey_record_time)
    TextView tvQrcJourneyRecordTime;
    @BindView(R.id.tv_qrc_journey_record_amount)
    TextView tvQrcJourneyRecordAmount;
    @BindView(R.id.tv_qrc_journey_record_line)
    TextView tvQrcJourneyRecordLine;

    public QRCJourneyRecordViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(QRCJourneyRecord qrcJourneyRecord, int position) {
        String tradeTime = qrcJourneyRecord.getTxndatetime();
        String amout = qrcJourneyRecord.getTxnamount();
        // The amount is parsed before any empty check. A null, empty or non-integer value
        // therefore makes Integer.parseInt throw NumberFormatException, and the row is not bound.
        int amoutNumber =Integer.parseInt(amout);
        String amoutNum = TFTUtils.parseAmount(amoutNumber) + "元";
        if (!TextUtils.isEmpty(tradeTime)){
            tvQrcJourneyRecordTime.setText(tradeTime);
        }

        // amoutNum always ends with 元, so it is never empty and this check always passes.
        if (!TextUtils.isEmpty(amoutNum)){
            tvQrcJourneyRecordAmount.setText(amoutNum);
        }
        // The line view is set to GONE on every bind, so it never shows in this list whatever the
        // record holds.
        tvQrcJourneyRecordLine.setVisibility(View.GONE);

    }
}
