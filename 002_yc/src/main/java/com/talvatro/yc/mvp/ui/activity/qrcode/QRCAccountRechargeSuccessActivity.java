/*
 * Shows the result of a QR account recharge. initData reads the order id, order time, amount in
 * cents and payment channel from the launching intent's extras and writes them into the bound text
 * views; the confirm button closes the screen. The layout also has a card-number row, its divider
 * and a tips line, and all three are hidden here. initData relies on the views being bound before
 * it runs.
 */
package com.talvatro.yc.mvp.ui.activity.qrcode;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvatro.yc.R;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;

/**
 * 二维码账户充值成功的界面.
 */
@Route(path = "/Tft/busCardRechargeSuccess")
public class QRCAccountRechargeSuccessActivity extends BaseActivity {

  /**
   * These fields are filled only in initData. The int extras default to -1 when a key is missing,
   * and the display code treats -1 as absent.
   */
  private int rechargeType;
  /** 订单编号 */
  private String orderId;
  /** 订单时间 */
  private String orderTime;
  /** 充值金额 */
  private int amount;
  /** 付款渠道 */
  private int paymentChannel;

  @BindView(R.id.tv_bcrs_order_id)
  TextView mTvBcrsOrderId;
  @BindView(R.id.tv_bcrs_order_time)
  TextView mTvBcrsOrderTime;
  @BindView(R.id.tv_bcrs_card_num)
  TextView mTvBcrsCardNum;
  @BindView(R.id.tv_bcrs_amount)
  TextView mTvBcrsAmount;
  @BindView(R.id.tv_bcrs_payment_channel)
  TextView mTvBcrsPaymentChannel;
  @BindView(R.id.tv_bcrs_ensure)
  TextView mTvBcrsEnsure;
  @BindView(R.id.tv_bus_card_recharge_success_tips)
  TextView mTvBusCardRechargeSuccessTips;
  @BindView(R.id.ll_recharge_success_card_num)
  LinearLayout mLlBCRSCardNum;
  @BindView(R.id.view_divider_recharge_success_card_num)
  View mBCRSCardNumDividerView;
  @BindView(R.id.toolbar_title)
  TextView mTvToolBarTitle;
  @BindView(R.id.ll_order_info)
  LinearLayout mLlOrderInfo;
  @BindView(R.id.ll_recharge_success_order_id)
  LinearLayout mLlRechargeSuccessOrderId;
  @BindView(R.id.view_divider_order_id)
  View mViewDividerOrderId;
  @BindView(R.id.ll_recharge_success_order_time)
  LinearLayout mLlRechargeSuccessOrderTime;
  @BindView(R.id.view_divider_order_time)
  View mViewDividerOrderTime;
  @BindView(R.id.ll_recharge_success_amount)
  LinearLayout mLlRechargeSuccessAmount;
  @BindView(R.id.view_divider_amount)
  View mViewDividerAmount;
  @BindView(R.id.ll_recharge_success_payment_channel)
  LinearLayout mLlRechargeSuccessPaymentChannel;

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_bus_card_recharge_success;
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    adjustOrderInfoLayout();

    mTvToolBarTitle.setText("二维码账户充值");

    mTvBusCardRechargeSuccessTips.setVisibility(View.GONE);
    mLlBCRSCardNum.setVisibility(View.GONE);

    Bundle bundle = getIntent().getExtras();
    // Without any extras the fields keep Java defaults. The strings stay null, so their views keep
    // the layout text. Amount 0 still passes the -1 check and is formatted as 0.0. Channel 0 falls
    // to the default label.
    if (bundle != null) {
      rechargeType = bundle.getInt("recharge_type", -1);
      orderId = bundle.getString("key_order_id");
      orderTime = bundle.getString("key_order_time");
      amount = bundle.getInt("key_amount", -1);
      paymentChannel = bundle.getInt("key_payment_channel", -1);
    }
    if (!TextUtils.isEmpty(orderId)) {
      mTvBcrsOrderId.setText(orderId);
    }
    if (!TextUtils.isEmpty(orderTime)) {
      mTvBcrsOrderTime.setText(orderTime);
    }
    if (amount != -1) {
      double yuan;
      // Amount is in cents: for example 1250 becomes 12.5, which is handed to the
      // qrc_show_qrc_yuan format string.
      yuan = amount / 100.0;
      mTvBcrsAmount.setText(getResources().getString(R.string.qrc_show_qrc_yuan, yuan));
    }
    // Only codes 1 and 2 get their own labels; -1 from a missing extra, and any other value, show
    // the generic label.
    switch (paymentChannel) {
      case 1:
        mTvBcrsPaymentChannel.setText("支付宝");
        break;
      case 2:
        mTvBcrsPaymentChannel.setText("微信");
        break;
      default:
        mTvBcrsPaymentChannel.setText("其他");
        break;
    }
  }

  private void adjustOrderInfoLayout() {
    // Copying from plain ViewGroup.LayoutParams takes only width and height, so any margins or
    // weight the view had start from defaults before topMargin is set below.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mLlOrderInfo.getLayoutParams());
    int height = layoutParams.height;
    // Dividing first truncates: a height of 503 px becomes 503 / 5 = 100, then 100 * 4 = 400.
    layoutParams.height = height / 5 * 4;
    // The margin is in pixels, so its on-screen size varies with screen density.
    layoutParams.topMargin = 30;
    mLlOrderInfo.setLayoutParams(layoutParams);

    mBCRSCardNumDividerView.setVisibility(View.GONE);
  }

  @OnClick(R.id.tv_bcrs_ensure)
  public void onViewClicked() {
    finish();
  }
}
