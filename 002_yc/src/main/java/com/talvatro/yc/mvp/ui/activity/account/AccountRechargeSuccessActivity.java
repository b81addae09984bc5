/*
 * Fills the bus card recharge success layout for an account recharge from the intent extras, and
 * closes when its confirm button is tapped. The parts of the layout that only a bus card needs are
 * hidden. The text views get the order number, its time, the amount and the channel.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.MoneyUtils;

/**
 * 账户充值成功: the order number, its time, the amount and the channel that AccountRechargeActivity
 * passes (funds_channel, recharge_amount in fen, trading_number, trading_time).
 */
@Route(path = "/Main/AccountRechargeSuccess")
public class AccountRechargeSuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_card_recharge_success);
        ((TextView) findViewById(R.id.toolbar_title)).setText("账户充值");
        findViewById(R.id.tv_bus_card_recharge_success_tips).setVisibility(View.GONE);
        findViewById(R.id.ll_recharge_success_card_num).setVisibility(View.GONE);
        findViewById(R.id.view_divider_recharge_success_card_num).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_bcrs_order_id)).setText(getIntent().getStringExtra("trading_number"));
        ((TextView) findViewById(R.id.tv_bcrs_order_time)).setText(getIntent().getStringExtra("trading_time"));
        ((TextView) findViewById(R.id.tv_bcrs_amount)).setText(
                MoneyUtils.formatToStandard(getIntent().getIntExtra("recharge_amount", 0) / 100.0) + "元");
        // The amount above is an int in fen divided by 100.0, so 1050 shows as MoneyUtils's format
        // of 10.5 followed by 元. funds_channel indexes this table, and the default -1 or any value
        // past 4 shows 其他.
        String[] channels = {"银联支付", "支付宝", "微信", "", "银行卡"};
        int channel = getIntent().getIntExtra("funds_channel", -1);
        ((TextView) findViewById(R.id.tv_bcrs_payment_channel)).setText(channel >= 0 && channel < channels.length ? channels[channel] : "其他");
        findViewById(R.id.tv_bcrs_ensure).setOnClickListener(v -> finish());
    }
}
