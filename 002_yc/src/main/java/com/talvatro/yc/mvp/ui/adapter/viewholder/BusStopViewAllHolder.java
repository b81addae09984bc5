/*
 * RecyclerView row holder for a station item, with three TextViews and a RelativeLayout. The
 * constructor calls ButterKnife.bind, which assigns each annotated public field from the item view
 * by its resource id. The fields stay unset if binding fails.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvatro.yc.R;

public class BusStopViewAllHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.tv_item_bus_stop_name)//站点名称
    public TextView tvItemBusStopName;
    @BindView(R.id.tv_item_bus_stop_buses)//共有几辆公交车经过
    public TextView tvItemBusStopBuses;
    @BindView(R.id.tv_item_bus_stop_distance)//距离
    public TextView tvItemBusStopDistance;
    @BindView(R.id.rl_item)
    public RelativeLayout relativeLayout;

    public BusStopViewAllHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
