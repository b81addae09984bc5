/*
 * Shows one of the user's vehicle rental orders: the vehicle picture, the model name, the apply
 * time and the order status name. Each value is read from the order once, and a view is touched
 * only when its value is non-empty.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.GlideImageLoader;
import com.talvatro.yc.mvp.model.entity.rentcar.RentVehicleOrder;

/**
 * 我预约的车辆订单View
 */

public class RentVehicleOrderViewHolder extends BaseItemViewHolder<RentVehicleOrder> {

    @BindView(R.id.iv_item_rent_car_record_pic)
    ImageView ivItemRentCarRecordPic;
    @BindView(R.id.tv_item_rent_car_record_model)
    TextView tvItemRentCarRecordModel;
    @BindView(R.id.tv_item_rent_car_record_appointment_time)
    TextView tvItemRentCarRecordAppointmentTime;
    @BindView(R.id.tv_item_rent_car_record_appointment_status)
    TextView tvItemRentCarRecordAppointmentStatus;

    public RentVehicleOrderViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * An empty or null value skips its view, so if this holder is bound again that view keeps
     * whatever it showed before, and the image load is skipped as well.
     */
    @Override
    public void bind(RentVehicleOrder vehicleOrder, int position) {
        String busPic = vehicleOrder.getBusPic();
        String busName = vehicleOrder.getBusName();
        String applyTime = vehicleOrder.getApplyTime();
        String orderStatusName = vehicleOrder.getOrderStatusName();

        if (!TextUtils.isEmpty(busPic))
            GlideImageLoader.loadImage(getContext(), busPic, ivItemRentCarRecordPic, R.drawable.img_placeholder,
                    R.drawable.icon_yc_logo);
        if (!TextUtils.isEmpty(busName))
            tvItemRentCarRecordModel.setText(busName);
        if (!TextUtils.isEmpty(applyTime))
            tvItemRentCarRecordAppointmentTime.setText(applyTime);
        if (!TextUtils.isEmpty(orderStatusName)) {
            tvItemRentCarRecordAppointmentStatus.setText(orderStatusName);
            // Red is set only together with a non-empty status, and this method never sets any
            // other colour.
            tvItemRentCarRecordAppointmentStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        }

    }
}
