/*
 * Shows a refund result: status, order id, order time, amount, payment and arrival time. initData
 * writes a fixed literal into each of the six bound views. Nothing is read from the intent, and no
 * presenter is injected.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvatro.yc.R;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;

@Route(path = "/Tft/ycRefundOrderDetail")
public class YCRefundOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_refund_success_status)
    TextView mTvRefundSuccessStatus;
    @BindView(R.id.tv_refund_success_order_id)
    TextView mTvRefundSuccessOrderId;
    @BindView(R.id.tv_refund_success_order_time)
    TextView mTvRefundSuccessOrderTime;
    @BindView(R.id.tv_refund_success_amount)
    TextView mTvRefundSuccessAmount;
    @BindView(R.id.tv_refund_success_payment)
    TextView mTvRefundSuccessPayment;
    @BindView(R.id.tv_refund_success_arrival_time)
    TextView mTvRefundSuccessArrivalTime;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_yc_refund_order_detail;
    }

    /**
     * No Dagger component is built here, so nothing is injected into this activity.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTvRefundSuccessOrderId.setText("");
        mTvRefundSuccessOrderTime.setText("");
        mTvRefundSuccessAmount.setText("");
        mTvRefundSuccessPayment.setText("");
        mTvRefundSuccessArrivalTime.setText("");
        mTvRefundSuccessStatus.setText("");
    }
}
