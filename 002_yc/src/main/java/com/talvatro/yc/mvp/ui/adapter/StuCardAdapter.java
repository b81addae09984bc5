/*
 * Shows each StuCardApplyEnable entry in an item_stu_card row filled by StuCardViewHolder.
 * BaseItemAdapter drives the binding, and viewType is ignored because all rows share one layout.
 */
package com.talvatro.yc.mvp.ui.adapter;

import android.view.View;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.stucard.StuCardApplyEnable;
import com.talvatro.yc.mvp.ui.adapter.viewholder.BaseItemViewHolder;
import com.talvatro.yc.mvp.ui.adapter.viewholder.StuCardViewHolder;

/**
 * The student card types the user may apply for.
 */
public class StuCardAdapter extends BaseItemAdapter<StuCardApplyEnable> {

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_stu_card;
    }

    @Override
    protected BaseItemViewHolder<StuCardApplyEnable> onCreateItemViewHolder(View itemView, int viewType) {
        return new StuCardViewHolder(itemView);
    }
}
