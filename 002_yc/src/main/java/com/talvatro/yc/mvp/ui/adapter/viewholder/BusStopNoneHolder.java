/*
 * RecyclerView row holder with a single TextView, tvAlert. The constructor fills it through
 * ButterKnife.bind, using the item view and the field's resource id.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvatro.yc.R;

public class BusStopNoneHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_alert)
    public TextView tvAlert;

    public BusStopNoneHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
