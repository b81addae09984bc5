/*
 * Maps each item's own view type to a layout and a holder for DefaultAdapter. Type 1 gets the
 * state title layout and QrRoutingStateTitleHolder; any other value gets the ride layout and
 * QrBusRoutingHolder. getLayoutId and getHolder must keep the same split, or a holder would be
 * given the other layout.
 */
package com.talvatro.yc.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.QrBusRoutingData;
import com.talvatro.yc.mvp.ui.holder.QrBusRoutingHolder;
import com.talvatro.yc.mvp.ui.holder.QrRoutingStateTitleHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

/**
 * The bus rides of the traffic QR code: rows of view type 1 are the dividers before the unfinished
 * and the finished rides, the others are rides.
 */
public class BusRoutingAdapter extends DefaultAdapter<QrBusRoutingData> {

    public BusRoutingAdapter(List<QrBusRoutingData> infos) {
        super(infos);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @NonNull
    @Override
    public BaseHolder<QrBusRoutingData> getHolder(@NonNull View view, int viewType) {
        return viewType == 1 ? new QrRoutingStateTitleHolder(view) : new QrBusRoutingHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == 1 ? R.layout.item_qr_routing_state_title : R.layout.item_qr_bus_routing;
    }
}
