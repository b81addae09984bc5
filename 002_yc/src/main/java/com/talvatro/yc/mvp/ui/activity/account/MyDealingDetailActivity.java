/*
 * Shows the details of one transaction passed in by MyDealingActivity. initData reads the Dealing
 * and its list position from the bundle_dealing_data bundle and fills the text views through
 * bindDealing. The phone row opens the dialer, and the finish button closes the screen.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.MoneyUtils;
import com.talvatro.yc.mvp.model.entity.Dealing;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;

@Route(path = "/Tft/MyDealingDetail")
public class MyDealingDetailActivity extends BaseActivity {
    @BindView(R.id.ll_tel)
    LinearLayout LlTel;
    @BindView(R.id.ll_card)
    LinearLayout LlCard;
    @BindView(R.id.tv_top_order_status)
    TextView mTvTopOrderStatus;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_trading_type)
    TextView mTvTradingType;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_card_number)
    TextView mTvCardNumber;
    @BindView(R.id.tv_trading_time)
    TextView mTvTradingTime;
    @BindView(R.id.tv_funds_channel)
    TextView mTvFundsChannel;
    @BindView(R.id.tv_trading_number)
    TextView mTvTradingNumber;
    @BindView(R.id.btn_finish)
    LinearLayout mBtnFinish;
    Dealing dealing;
    /**
     * The item's list position as sent by the caller; it is -1 when the bundle lacks it.
     */
    private int position = -1;

    private void bindDealing(Dealing dealing) {
        mTvTradingType.setText(dealing.getTradingTypeMsg());
        // Dividing by 100.0 keeps the fraction, so an amount of 1234 becomes 12.34 before
        // formatting, followed by 元.
        mTvAmount.setText(MoneyUtils.formatToStandard(dealing.getAmount() / 100.0) + "元");
        mTvCardNumber.setText(dealing.getCardNumber());
        mTvTradingTime.setText(dealing.getTradingTime());
        mTvFundsChannel.setText(dealing.getPaymentChannelMsg());
        mTvTradingNumber.setText(dealing.getOnLineTN());
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_dealing_detail;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // These keys match the ones written by MyDealingActivity.handleDealingClick.
        Bundle bundle = getIntent().getBundleExtra("bundle_dealing_data");
        dealing = (Dealing) bundle.getSerializable("dealing_data");
        position = bundle.getInt("DEALING_DATA_POSITION", -1);
        bindDealing(dealing);
    }

    /**
     * Routes both bound views through one handler, choosing the action by view id.
     */
    @OnClick({R.id.ll_tel, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tel:
                dialPhone();
                break;
            case R.id.btn_finish:
                finish();
                break;

        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user, so no call permission is needed.
     */
    private void dialPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:012345678");
        intent.setData(data);
        startActivity(intent);
    }
}
