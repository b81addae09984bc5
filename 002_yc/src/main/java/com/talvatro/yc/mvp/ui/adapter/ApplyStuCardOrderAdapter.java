/*
 * Supplies BaseItemAdapter with the student card order row layout and its holder. The rows follow
 * the order of the list it is given, since nothing here sorts.
 */
package com.talvatro.yc.mvp.ui.adapter;

import android.view.View;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.stucard.ApplyStuCardOrder;
import com.talvatro.yc.mvp.ui.adapter.viewholder.BaseItemViewHolder;
import com.talvatro.yc.mvp.ui.adapter.viewholder.ApplyStuCardOrderViewHolder;

/**
 * The user's student card applications, newest first.
 */
public class ApplyStuCardOrderAdapter extends BaseItemAdapter<ApplyStuCardOrder> {

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_apply_stu_card_order;
    }

    @Override
    protected BaseItemViewHolder<ApplyStuCardOrder> onCreateItemViewHolder(View itemView, int viewType) {
        return new ApplyStuCardOrderViewHolder(itemView);
    }
}
