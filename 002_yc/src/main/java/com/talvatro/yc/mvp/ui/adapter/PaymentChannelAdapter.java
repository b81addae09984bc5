package com.talvatro.yc.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.PaymentChannel;
import com.talvatro.yc.mvp.ui.holder.PaymentOrderHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.g;

import java.util.List;

/**
 * The pay channels, a logo and a name each, in the order they are tried.
 */
public class PaymentChannelAdapter extends g<PaymentChannel> {

    public PaymentChannelAdapter(List<PaymentChannel> channels) {
        super(channels);
    }

    @NonNull
    @Override
    public BaseHolder<PaymentChannel> getHolder(@NonNull View view, int viewType) {
        return new PaymentOrderHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_payment_order;
    }
}
