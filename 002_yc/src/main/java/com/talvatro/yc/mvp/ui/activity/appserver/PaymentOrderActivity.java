/*
 * Shows a fixed list of two payment channels in a RecyclerView. setupActivityComponent builds a
 * Dagger component from the app component and a PaymentOrderModule made with this activity, then
 * injects the activity. initData fills the list locally, without calling the presenter, and then
 * hands the RecyclerView and its adapter to RecyclerViewUtil.setDragEnable.
 */
package com.talvatro.yc.mvp.ui.activity.appserver;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerActivityComponent;
import com.talvatro.yc.di.module.PaymentOrderModule;
import com.talvatro.yc.app.utils.recyclerview.RecyclerViewUtil;
import com.talvatro.yc.mvp.contract.PaymentOrderContract;
import com.talvatro.yc.mvp.model.entity.PaymentChannel;
import com.talvatro.yc.mvp.presenter.PaymentOrderPresenter;
import com.talvatro.yc.mvp.ui.adapter.PaymentChannelAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;


/**
 * SettingActivity routes to this same path from its payment order row, and only when a user is
 * logged in.
 */
@Route(path = "/Tft/paymentOrder")
public class PaymentOrderActivity extends BaseActivity<PaymentOrderPresenter> implements PaymentOrderContract.PaymentOrderView {
    @BindView(R.id.rv_payment_order)
    RecyclerView mRecyclerView;

    private PaymentChannelAdapter adapter;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_payment_order;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The module is constructed with this activity as its argument before inject fills the
        // activity's injected fields.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .paymentOrderModule(new PaymentOrderModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {}

    @Override
    public void hideLoading() {}

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.a(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initChannelList();
    }

    private void initChannelList() {
        // Each channel gets only a name. They are added in display order, 微信 first and 支付宝 second.
        List<PaymentChannel> paymentChannelList = new ArrayList<>();
        PaymentChannel paymentChannel_1 = new PaymentChannel();
        paymentChannel_1.setChannelName("微信");
        PaymentChannel paymentChannel_2 = new PaymentChannel();
        paymentChannel_2.setChannelName("支付宝");
        paymentChannelList.add(paymentChannel_1);
        paymentChannelList.add(paymentChannel_2);
        adapter = new PaymentChannelAdapter(paymentChannelList);
        // A vertical divider decoration draws a line between rows.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // This runs after setAdapter, so the utility receives a RecyclerView that already has its
        // adapter attached.
        RecyclerViewUtil recyclerViewUtil = new RecyclerViewUtil();
        recyclerViewUtil.setDragEnable(mRecyclerView, adapter);
    }
}
