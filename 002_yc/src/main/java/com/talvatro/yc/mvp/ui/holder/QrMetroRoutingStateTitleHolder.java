/*
 * Colors and titles a metro trip list section header by the item's routing status, 1 or 2.
 */
package com.talvatro.yc.mvp.ui.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.QrMetroRoutingData;
import com.jess.arms.base.BaseHolder;

public class QrMetroRoutingStateTitleHolder extends BaseHolder<QrMetroRoutingData> {
    @BindView(R.id.tv_item_qr_routing_state)
    TextView routingTitle;
    /**
     * These must stay final with constant initializers, because the switch below uses them as case
     * labels.
     */
    final int undoneStatus = 1;
    final int doneStatus = 2;

    public QrMetroRoutingStateTitleHolder(View view) {
        super(view);
    }

    @Override
    public void setData(QrMetroRoutingData data, int pos) {
        // Any other status matches no case, so the header keeps whatever color and text a previous
        // bind left.
        switch (data.getRoutingStatus()) {
            case undoneStatus:
                routingTitle.setTextColor(Color.parseColor("#ffa71d"));
                routingTitle.setText("未完成行程");
                break;
            case doneStatus:
                routingTitle.setTextColor(Color.parseColor("#999999"));
                routingTitle.setText("已完成行程");
                break;
        }
    }
}
