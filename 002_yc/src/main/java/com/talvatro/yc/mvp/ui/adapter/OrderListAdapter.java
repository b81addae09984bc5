/*
 * Shows each rental order in an item_rent_vehicle_order row filled by RentVehicleOrderViewHolder.
 * BaseItemAdapter drives the binding, and viewType is ignored because all rows share one layout.
 */
package com.talvatro.yc.mvp.ui.adapter;

import android.view.View;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.rentcar.RentVehicleOrder;
import com.talvatro.yc.mvp.ui.adapter.viewholder.BaseItemViewHolder;
import com.talvatro.yc.mvp.ui.adapter.viewholder.RentVehicleOrderViewHolder;

/**
 * The user's rental requests, newest first.
 */
public class OrderListAdapter extends BaseItemAdapter<RentVehicleOrder> {

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_rent_vehicle_order;
    }

    @Override
    protected BaseItemViewHolder<RentVehicleOrder> onCreateItemViewHolder(View itemView, int viewType) {
        return new RentVehicleOrderViewHolder(itemView);
    }
}
