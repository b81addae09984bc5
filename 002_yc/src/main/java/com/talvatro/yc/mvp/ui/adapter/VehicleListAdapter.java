/*
 * Shows each RentEnableVehicle in an item_rent_car_online row filled by RentCarOnlineViewHolder.
 * BaseItemAdapter drives the binding, and viewType is ignored because every row uses one layout.
 */
package com.talvatro.yc.mvp.ui.adapter;

import android.view.View;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.rentcar.RentEnableVehicle;
import com.talvatro.yc.mvp.ui.adapter.viewholder.BaseItemViewHolder;
import com.talvatro.yc.mvp.ui.adapter.viewholder.RentCarOnlineViewHolder;

/**
 * The coaches to rent, a page at a time.
 */
public class VehicleListAdapter extends BaseItemAdapter<RentEnableVehicle> {

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_rent_car_online;
    }

    @Override
    protected BaseItemViewHolder<RentEnableVehicle> onCreateItemViewHolder(View itemView, int viewType) {
        return new RentCarOnlineViewHolder(itemView);
    }
}
