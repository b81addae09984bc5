/*
 * Row holder for NetPoint entries: setData shows the point's name, address and time table in three
 * text views that the binding class locates.
 */
package com.talvatro.yc.mvp.ui.holder;

import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.NetPoint;
import com.jess.arms.base.BaseHolder;

public class NetPointItemHolder extends BaseHolder<NetPoint> {



    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_address)
    TextView address;
    @BindView(R.id.tv_time_table)
    TextView timeTable;

    public NetPointItemHolder(android.view.View itemView) {
        super(itemView);
    }

    @Override
    public void setData(final NetPoint data, int position) {
        // All three views are rewritten on each bind, so reused rows never keep a previous point's
        // text.
        title.setText(data.getPointName());
        address.setText(data.getPointAddress());
        timeTable.setText(data.getPointTimeTable());


    }
}
