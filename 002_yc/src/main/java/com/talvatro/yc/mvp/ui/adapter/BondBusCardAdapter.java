/*
 * Chooses each row's layout and holder from the view type that the item itself reports. Type 0
 * gets the bus card layout and YCBusCardViewHolder; every other type gets the add layout and a
 * plain BaseItemViewHolder.
 */
package com.talvatro.yc.mvp.ui.adapter;

import android.view.View;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.BaseMultiTypeItem;
import com.talvatro.yc.mvp.ui.adapter.viewholder.BaseItemViewHolder;
import com.talvatro.yc.mvp.ui.adapter.viewholder.YCBusCardViewHolder;

/**
 * The bound bus cards (view type 0, one card per row) and the "add" row after them (type 1 when
 * there are no cards, 2 after the cards).
 */
public class BondBusCardAdapter extends BaseItemAdapter<BaseMultiTypeItem> {

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return viewType == 0 ? R.layout.item_yc_bus_card : R.layout.item_add_bus_card;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected BaseItemViewHolder<BaseMultiTypeItem> onCreateItemViewHolder(View itemView, int viewType) {
        // The cast goes through the raw type so that a holder of another item type fits here; it
        // works only while every type-0 item is one that holder can bind.
        if (viewType == 0) {
            return (BaseItemViewHolder) new YCBusCardViewHolder(itemView);
        }
        return new BaseItemViewHolder<>(itemView);
    }
}
