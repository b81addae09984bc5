/*
 * Row holder for QrBusRoutingData. setData picks a tag image from the order status code and writes
 * the amount, line time, status name and line name into four text views.
 */
package com.talvatro.yc.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.QrBusRoutingData;
import com.jess.arms.base.BaseHolder;

public class QrBusRoutingHolder extends BaseHolder<QrBusRoutingData> {


    @BindView(R.id.routing_amount)
    TextView routingAmount;
    @BindView(R.id.routing_time)
    TextView routingTime;
    @BindView(R.id.routing_state)
    TextView routingState;
    @BindView(R.id.routing_station)
    TextView routingStation;
    @BindView(R.id.iv_refund_tag)
    ImageView ivRefundTag;


    public QrBusRoutingHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(QrBusRoutingData data, int position) {

        // Status codes 06, 03, 04 and 05 each make ivRefundTag visible with its own drawable, and
        // any other code hides it. getOrderStatus must not return null, since equals is called on
        // its result.
        if (data.getOrderStatus().equals("06")) {
            ivRefundTag.setVisibility(View.VISIBLE);
            ivRefundTag.setImageResource(R.drawable.route_time_out_icon);
        } else if (data.getOrderStatus().equals("03")) {
            ivRefundTag.setVisibility(View.VISIBLE);
            ivRefundTag.setImageResource(R.drawable.cancel_tag);
        } else if (data.getOrderStatus().equals("04")) {
            ivRefundTag.setVisibility(View.VISIBLE);
            ivRefundTag.setImageResource(R.drawable.not_paid_tag);
        } else if (data.getOrderStatus().equals("05")) {
            ivRefundTag.setVisibility(View.VISIBLE);
            ivRefundTag.setImageResource(R.drawable.refund_tag);
        } else {
            // Setting GONE instead of leaving the visibility unchanged matters for recycled rows,
            // which would otherwise keep a tag from an earlier item.
            ivRefundTag.setVisibility(View.GONE);
        }
        // The amount is concatenated as it is, with no scaling, so an amount of 2.5 shows as
        // 消费2.5元.
        routingAmount.setText("消费" + data.getAmount() + "元");
        routingTime.setText(data.getLineTime());
        routingState.setText(data.getRoutingStatusName());
        routingStation.setText(data.getLineName());
    }

}
