/*
 * Gives BaseItemAdapter one layout and one holder, BuslineInquiresViewHolder, for every view type,
 * so lines and stops share the same row. The base class keeps the results and binds them.
 */
package com.talvatro.yc.mvp.ui.adapter;

import android.view.View;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.businquiries.BusInquiry;
import com.talvatro.yc.mvp.ui.adapter.viewholder.BaseItemViewHolder;
import com.talvatro.yc.mvp.ui.adapter.viewholder.BuslineInquiresViewHolder;

/**
 * What a bus search found: lines and stops.
 */
public class BusInquiryAdapter extends BaseItemAdapter<BusInquiry> {

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_busline_inquires;
    }

    @Override
    protected BaseItemViewHolder<BusInquiry> onCreateItemViewHolder(View itemView, int viewType) {
        return new BuslineInquiresViewHolder(itemView);
    }
}
