/*
 * Fills four labels from the order passed in under key_rent_vehicle_order_info, which the order
 * list puts in its bundle when a row is tapped. There is no presenter or network call: everything
 * shown comes from that one extra.
 */
package com.talvatro.yc.mvp.ui.activity.rentalonline;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.rentcar.RentVehicleOrder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;

/**
 * Read-only view of one rental order passed in the intent. Unlike the other screens it extends BaseActivity
 * and does no injection.
 */
@Route(path = "/Tft/rentCarOrderDetail")
public class RentVehicleOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_rent_car_order_type)
    TextView mTvRentCarOrderType;
    @BindView(R.id.tv_rent_car_order_appointment_time)
    TextView mTvRentCarOrderAppointmentTime;
    @BindView(R.id.tv_rent_car_order_appointment_status)
    TextView mTvRentCarOrderAppointmentStatus;
    @BindView(R.id.tv_rent_car_order_alert)
    TextView mTvRentCarOrderAlert;

    private RentVehicleOrder order;


    // Layout resource of this screen
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_rent_vehicle_order_detail;
    }

    /**
     * Empty: nothing is injected for this screen.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        order = (RentVehicleOrder) getIntent().getSerializableExtra("key_rent_vehicle_order_info");
        // With no order, all four labels keep the text from the layout.
        if (order == null) return;

        String busName = order.getBusName();
        String appointmentTime = order.getApplyTime();
        // Holds the order status name, which feeds the status label.
        String orderStatusTime = order.getOrderStatusName();
        String alertMessage = order.getOrderHint();

        // Each label is set only when its value is non-empty, so a null or empty field keeps the
        // layout text instead of blanking it.
        if (!TextUtils.isEmpty(busName)) {
            mTvRentCarOrderType.setText(busName);
        }

        if (!TextUtils.isEmpty(appointmentTime)) {
            mTvRentCarOrderAppointmentTime.setText(appointmentTime);
        }

        if (!TextUtils.isEmpty(orderStatusTime)) {
            mTvRentCarOrderAppointmentStatus.setText(orderStatusTime);
        }

        if (!TextUtils.isEmpty(alertMessage)) {
            mTvRentCarOrderAlert.setText(alertMessage);
        }


    }


}
