/*
 * Gives BaseItemAdapter the nearby bus line row layout and BusLineNearByViewHolder for every row.
 * The items, binding, first-row and last-row hooks and clicks all come from the base class.
 */
package com.talvatro.yc.mvp.ui.adapter;

import android.view.View;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.businquiries.BusLineBean;
import com.talvatro.yc.mvp.ui.adapter.viewholder.BaseItemViewHolder;
import com.talvatro.yc.mvp.ui.adapter.viewholder.BusLineNearByViewHolder;

/**
 * The lines through a stop, each with its next station.
 */
public class BusLineAdapter extends BaseItemAdapter<BusLineBean> {

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_bus_line_near_by;
    }

    @Override
    protected BaseItemViewHolder<BusLineBean> onCreateItemViewHolder(View itemView, int viewType) {
        return new BusLineNearByViewHolder(itemView);
    }
}
