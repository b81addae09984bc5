/*
 * Gives BaseItemAdapter one row layout and BusStopViewHolder for all rows. The rows follow the
 * order of the list it is given, since nothing here sorts.
 */
package com.talvatro.yc.mvp.ui.adapter;

import android.view.View;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.businquiries.BusStop;
import com.talvatro.yc.mvp.ui.adapter.viewholder.BaseItemViewHolder;
import com.talvatro.yc.mvp.ui.adapter.viewholder.BusStopViewHolder;

/**
 * The stops near the user, nearest first.
 */
public class BusStopAdapter extends BaseItemAdapter<BusStop> {

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_bus_stop;
    }

    @Override
    protected BaseItemViewHolder<BusStop> onCreateItemViewHolder(View itemView, int viewType) {
        return new BusStopViewHolder(itemView);
    }
}
