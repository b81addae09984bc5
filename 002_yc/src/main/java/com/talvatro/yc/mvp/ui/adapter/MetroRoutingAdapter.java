package com.talvatro.yc.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.QrMetroRoutingData;
import com.talvatro.yc.mvp.ui.holder.QrMetroRoutingHolder;
import com.talvatro.yc.mvp.ui.holder.QrMetroRoutingStateTitleHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

/**
 * The metro rides of the traffic QR code: rows of view type 1 are the dividers before the unfinished
 * and the finished rides, the others are rides.
 */
public class MetroRoutingAdapter extends DefaultAdapter<QrMetroRoutingData> {

    public MetroRoutingAdapter(List<QrMetroRoutingData> infos) {
        super(infos);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @NonNull
    @Override
    public BaseHolder<QrMetroRoutingData> getHolder(@NonNull View view, int viewType) {
        return viewType == 1 ? new QrMetroRoutingStateTitleHolder(view) : new QrMetroRoutingHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == 1 ? R.layout.item_qr_metro_routing_state_title : R.layout.item_qr_metro_routing;
    }
}
