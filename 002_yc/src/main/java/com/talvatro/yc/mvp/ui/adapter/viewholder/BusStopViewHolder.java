/*
 * Shows one bus stop with its name, the names of all lines serving it and its distance. Each
 * string from BusStop is copied into its bound TextView only when non-empty. The distance appears
 * exactly as the entity supplies it, with no formatting.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.businquiries.BusStop;

public class BusStopViewHolder extends BaseItemViewHolder<BusStop> {

    @BindView(R.id.tv_item_bus_stop_name)
    TextView tvItemBusStopName;
    @BindView(R.id.tv_item_bus_stop_buses)
    TextView tvItemBusStopBuses;
    @BindView(R.id.tv_item_bus_stop_distance)
    TextView tvItemBusStopDistance;

    public BusStopViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(BusStop busStop, int position) {

        String allLineName = busStop.getAllLineName();
        String distance = busStop.getDistance();
        String stationName = busStop.getStationName();
        busStop.getLines();
        // A field whose string is null or empty is left unset, so its view keeps any text it
        // already holds.
        if (!TextUtils.isEmpty(distance)) {
            tvItemBusStopDistance.setText(distance);
        }

        if (!TextUtils.isEmpty(stationName)) {
            tvItemBusStopName.setText(stationName);
        }

        if (!TextUtils.isEmpty(stationName)) {
            tvItemBusStopName.setText(stationName);
        }

        if (!TextUtils.isEmpty(allLineName)) {
            tvItemBusStopBuses.setText(allLineName);
        }
    }

}
