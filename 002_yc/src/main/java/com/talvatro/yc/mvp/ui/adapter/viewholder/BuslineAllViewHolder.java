/*
 * RecyclerView row holder for a bus line item, holding an ImageView, two TextViews and a
 * LinearLayout. The constructor calls ButterKnife.bind, which assigns each annotated public field
 * from the item view by its resource id.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvatro.yc.R;

public class BuslineAllViewHolder extends RecyclerView.ViewHolder {


    /**
     * Fields must stay public and non-final so the generated binding can assign and clear them
     * directly.
     */
    @BindView(R.id.iv_item_bus_inquiry_type)
    public ImageView ivItemBusInquiryType;
    @BindView(R.id.tv_item_bus_inquiry_name)
    public TextView tvItemBusInquiryName;
    @BindView(R.id.tv_item_bus_inquiry_next)
    public TextView tvItemBusInquiryNext;
    @BindView(R.id.ll_item)
    public LinearLayout linearLayout;

    public BuslineAllViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
