/*
 * Row holder for PaymentChannel entries: each bind loads the bank logo into ivLogo and shows the
 * channel name in tvPayment.
 */
package com.talvatro.yc.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.GlideImageLoader;
import com.talvatro.yc.mvp.model.entity.PaymentChannel;
import com.jess.arms.base.BaseHolder;

public class PaymentOrderHolder extends BaseHolder<PaymentChannel> {


    @BindView(R.id.iv_logo_item_payment_order)
    ImageView ivLogo;
    @BindView(R.id.tv_payment_item_payment_order)
    TextView tvPayment;

    public PaymentOrderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(PaymentChannel data, int position) {

        // The image view's own context is used, so the holder needs no separate context.
        // getBank_logo supplies the image source handed to GlideImageLoader.
        GlideImageLoader.loadImage(ivLogo.getContext(), data.getBank_logo(), ivLogo);

        tvPayment.setText(data.getChannelName());


    }
}
