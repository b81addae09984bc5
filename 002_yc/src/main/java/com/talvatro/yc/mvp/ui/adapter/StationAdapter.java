/*
 * Lists BusStation rows through BusStationViewHolder and holds two pieces of state shared by all
 * rows: the selected station number and the buses now on the line. Holders can reach both through
 * their getAdapter(). Each setter calls notifyDataSetChanged, so every row redraws with the new
 * state.
 */
package com.talvatro.yc.mvp.ui.adapter;

import android.view.View;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.OnlineBus;
import com.talvatro.yc.mvp.model.entity.businquiries.BusStation;
import com.talvatro.yc.mvp.ui.adapter.viewholder.BaseItemViewHolder;
import com.talvatro.yc.mvp.ui.adapter.viewholder.BusStationViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stations of one bus line, in order. The rows read the chosen station and the buses on the line
 * from this adapter, so both setters redraw the rows.
 */
public class StationAdapter extends BaseItemAdapter<BusStation> {

    /**
     * Null until setCurrentStationNo is first called.
     */
    private String selectedStationNo;
    private List<OnlineBus> onlineBuses = new ArrayList<>();

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_bus_station;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected BaseItemViewHolder<BusStation> onCreateItemViewHolder(View itemView, int viewType) {
        return new BusStationViewHolder(itemView);
    }

    /**
     * The station the user is at or has tapped; its row shows the selected stop icon.
     */
    public void setCurrentStationNo(String stationNo) {
        this.selectedStationNo = stationNo;
        notifyDataSetChanged();
    }

    public String getSelectedStationNo() {
        return selectedStationNo;
    }

    /**
     * Buses now on the line; a row whose station a bus is at shows the bus marker.
     */
    public void setOnlineBuses(List<OnlineBus> buses) {
        // A null list is stored as an empty one, so getOnlineBuses never returns null. A non-null
        // list is kept as given, not copied.
        this.onlineBuses = buses != null ? buses : new ArrayList<OnlineBus>();
        notifyDataSetChanged();
    }

    public List<OnlineBus> getOnlineBuses() {
        return onlineBuses;
    }
}
