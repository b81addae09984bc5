/*
 * RecyclerView row holder exposing two LinearLayout views. Its constructor calls ButterKnife.bind,
 * which fills the annotated public fields from the item view by their resource ids.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvatro.yc.R;

public class BusSearcheViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ll_search)//公交搜索框
    public LinearLayout linearLayout;
    @BindView(R.id.ll_search1)//公交搜索框
    public LinearLayout linearLayout1;

    public BusSearcheViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
