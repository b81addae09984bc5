/*
 * Fills one metro trip row from a QrMetroRoutingData item: setData writes the amount, the trip
 * time, both stations, the status name and a status tag into views that
 * QrMetroRoutingHolder_ViewBinding assigns by id beforehand.
 */
package com.talvatro.yc.mvp.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.QrMetroRoutingData;
import com.jess.arms.base.BaseHolder;

public class QrMetroRoutingHolder extends BaseHolder<QrMetroRoutingData> {
    @BindView(R.id.routing_amount)
    TextView routingAmount;
    @BindView(R.id.routing_time)
    TextView routingTime;
    @BindView(R.id.routing_state)
    TextView routingState;
    @BindView(R.id.routing_station_pull_out)
    TextView routingStationPullOUt;
    @BindView(R.id.routing_station_pull_in)
    TextView routingStationPullIn;
    @BindView(R.id.iv_time_out_tag)
    ImageView ivTimeOutTag;

    public QrMetroRoutingHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(QrMetroRoutingData data, int pos) {
        // The amount is inserted as returned, with no formatting, between a fixed prefix and
        // suffix.
        routingAmount.setText("消费" + data.getAmount() + "元");
        // TextUtils.isEmpty treats null and "" alike, so a trip without an exit time shows its
        // entry time instead.
        routingTime.setText(TextUtils.isEmpty(data.getOutStationTime()) ? data.getInStationTime()
                : data.getOutStationTime());

       // order status: 06 timed out, 03 cancelled, 04 not paid, 05 refunded
       if (data.getOrderStatus().equals("06")){
           ivTimeOutTag.setVisibility(View.VISIBLE);
           ivTimeOutTag.setImageResource(R.drawable.route_time_out_icon);
       }else if(data.getOrderStatus().equals("03")){
           ivTimeOutTag.setVisibility(View.VISIBLE);
           ivTimeOutTag.setImageResource(R.drawable.cancel_tag);
       }else if(data.getOrderStatus().equals("04")){
           ivTimeOutTag.setVisibility(View.VISIBLE);
           ivTimeOutTag.setImageResource(R.drawable.not_paid_tag);
       }else if(data.getOrderStatus().equals("05")){
           ivTimeOutTag.setVisibility(View.VISIBLE);
           ivTimeOutTag.setImageResource(R.drawable.refund_tag);
       }else {
           // Hiding here clears a tag that an earlier item left on this reused view, which is also
           // why each branch above sets VISIBLE again; getOrderStatus() must be non-null, since
           // equals is called on it.
           ivTimeOutTag.setVisibility(View.GONE);
       }

        routingStationPullIn.setText(data.getInStationName());
        // A null or empty exit station shows a fixed placeholder text instead of a blank field.
        routingStationPullOUt.setText(TextUtils.isEmpty(data.getOutStationName()) ? "出站：行程中"
                : data.getOutStationName());
        routingState.setText(data.getRoutingStatusName());
    }
}
