/*
 * Supplies BaseItemAdapter with the bus card record row layout and BusCardRecordViewHolder for
 * every view type. The base class does the binding, the first-row and last-row hooks and the
 * clicks.
 */
package com.talvatro.yc.mvp.ui.adapter;

import android.view.View;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.buscard.BusCardTransRecord;
import com.talvatro.yc.mvp.ui.adapter.viewholder.BaseItemViewHolder;
import com.talvatro.yc.mvp.ui.adapter.viewholder.BusCardRecordViewHolder;

/**
 * A bus card's transactions, one per row (time, type, amount).
 */
public class BusCardRecordAdapter extends BaseItemAdapter<BusCardTransRecord> {

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_bus_card_record;
    }

    @Override
    protected BaseItemViewHolder<BusCardTransRecord> onCreateItemViewHolder(View itemView, int viewType) {
        return new BusCardRecordViewHolder(itemView);
    }
}
