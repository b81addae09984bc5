/*
 * Shows a completed card-number recharge order: its number, card, amount, pay time and creation
 * time. The order arrives through setData as a Message whose what is 444, and it may come before
 * or after the views exist. For that reason both setData (through showOrderInfo) and
 * onActivityCreated fill the text views from orderInfo, and each looks the views up again from
 * rootView. initView sets rootView, and the two click handlers do nothing.
 */
package com.talvatro.yc.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.mvp.model.entity.OrderInfo;
import com.jess.arms.base.BaseFragment;
import com.orhanobut.logger.Logger;

public class CardNumberRechargeFragment extends BaseFragment {

    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_card_number)
    TextView mTvCardNumber;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.tv_create_order_time)
    TextView mTvCreateOrderTime;
    @BindView(R.id.btn_go_nps)
    Button mBtnGoNps;

    /**
     * Kept from initView so views can be found again outside the binder, for example after unbind
     * has nulled the bound fields.
     */
    private View rootView;
    /**
     * Null until a 444 message arrives, and onActivityCreated skips filling while it is null.
     */
    private OrderInfo orderInfo;

    public static CardNumberRechargeFragment newInstance() {
        CardNumberRechargeFragment cardNumberRechargeFragment = new CardNumberRechargeFragment();
        return cardNumberRechargeFragment;
    }


    /**
     * Requires orderInfo to be set, because its toString is called without a guard. Before
     * initView, rootView is null, so the method keeps whatever fields exist and skips each one
     * that is null.
     */
    private void showOrderInfo() {
        if (rootView != null) {
            mTvOrderNumber = rootView.findViewById(R.id.tv_order_number);
            mTvCardNumber = rootView.findViewById(R.id.tv_card_number);
            mTvAmount = rootView.findViewById(R.id.tv_amount);
            mTvPayTime = rootView.findViewById(R.id.tv_pay_time);
            mTvCreateOrderTime = rootView.findViewById(R.id.tv_create_order_time);
        }
        Logger.d("OrderInfo:" + orderInfo.toString());
        if (mTvOrderNumber != null) {
            mTvOrderNumber.setText(orderInfo.getTradingNumber());
        }
        if (mTvCardNumber != null) {
            mTvCardNumber.setText(orderInfo.getCardNumber());
        }
        if (mTvAmount != null) {
            // The amount is formatted by TFTUtils.parseAmount and wrapped with a leading currency
            // sign and a trailing unit character.
            mTvAmount.setText("￥" + TFTUtils.parseAmount(orderInfo.getAmount()) + "元");
        }
        if (mTvPayTime != null) {
            mTvPayTime.setText(orderInfo.getPayTime());
        }
        if (mTvCreateOrderTime != null) {
            mTvCreateOrderTime.setText(orderInfo.getCreateTime());
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cn_success, container, false);
        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setData(Object data) {
        // Any argument that is not a Message throws ClassCastException; other what values are
        // ignored.
        Message msg = (Message) data;
        if (msg.what == 444) {
            orderInfo = (OrderInfo) msg.obj;
            showOrderInfo();
        }
    }

    @Override
    public void setupFragmentComponent(com.jess.arms.di.component.AppComponent component) {

    }

    /**
     * With no id, the click binding attaches to the fragment's root view, so a tap anywhere on it
     * calls this empty handler.
     */
    @OnClick
    public void haveALook() {
    }

    /**
     * Re-fetches the views and fills them once a 444 message has set orderInfo. Until then the
     * views stay empty and showOrderInfo fills them when the order arrives.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTvOrderNumber = rootView.findViewById(R.id.tv_order_number);
        mTvCardNumber = rootView.findViewById(R.id.tv_card_number);
        mTvAmount = rootView.findViewById(R.id.tv_amount);
        mTvPayTime = rootView.findViewById(R.id.tv_pay_time);
        mTvCreateOrderTime = rootView.findViewById(R.id.tv_create_order_time);
        if (orderInfo != null) {
            mTvOrderNumber.setText(orderInfo.getTradingNumber());
            mTvCardNumber.setText(orderInfo.getCardNumber());
            mTvAmount.setText("￥" + TFTUtils.parseAmount(orderInfo.getAmount()) + "元");
            mTvPayTime.setText(orderInfo.getPayTime());
            mTvCreateOrderTime.setText(orderInfo.getCreateTime());
        }
    }

    @OnClick(R.id.btn_go_nps)
    public void onViewClicked() {
    }
}
