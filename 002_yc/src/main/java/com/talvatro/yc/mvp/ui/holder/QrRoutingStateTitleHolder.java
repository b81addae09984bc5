/*
 * Sets the color and title of a bus trip list section header from a QrBusRoutingData item's
 * routing status, the same way QrMetroRoutingStateTitleHolder does for metro data but with literal
 * case values.
 */
package com.talvatro.yc.mvp.ui.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.QrBusRoutingData;
import com.jess.arms.base.BaseHolder;

public class QrRoutingStateTitleHolder extends BaseHolder<QrBusRoutingData> {
    @BindView(R.id.tv_item_qr_routing_state)
    TextView routingTitle;

    public QrRoutingStateTitleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(QrBusRoutingData data, int pos) {
        // 1: unfinished routings, 2: finished routings
        switch (data.getRoutingStatus()) {
            // Values other than 1 and 2 change nothing, leaving a reused view with the previous
            // item's header.
            case 1:
                routingTitle.setTextColor(Color.parseColor("#ffa71d"));
                routingTitle.setText("未完成行程");
                break;
            case 2:
                routingTitle.setTextColor(Color.parseColor("#999999"));
                routingTitle.setText("已完成行程");
                break;
        }
    }
}
