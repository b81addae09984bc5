/*
 * Shows each QR code journey record in an item_qrc_journey_record row filled by
 * QRCJourneyRecordViewHolder. BaseItemAdapter drives the binding, and viewType is ignored because
 * every row uses the same layout.
 */
package com.talvatro.yc.mvp.ui.adapter;

import android.view.View;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.qrcode.QRCJourneyRecord;
import com.talvatro.yc.mvp.ui.adapter.viewholder.BaseItemViewHolder;
import com.talvatro.yc.mvp.ui.adapter.viewholder.QRCJourneyRecordViewHolder;

/**
 * The rides paid with the city QR code: time and amount of each.
 */
public class RecordsAdapter extends BaseItemAdapter<QRCJourneyRecord> {

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_qrc_journey_record;
    }

    @Override
    protected BaseItemViewHolder<QRCJourneyRecord> onCreateItemViewHolder(View itemView, int viewType) {
        return new QRCJourneyRecordViewHolder(itemView);
    }
}
