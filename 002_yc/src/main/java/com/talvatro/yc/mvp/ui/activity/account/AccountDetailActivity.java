/*
 * Shows the details of one account transaction that arrives as an Intent extra. launch stores an
 * AccountDealing under extraDealingKey, and initData reads it back and fills the bound views. The
 * amount, number, channel and time are shown as text, the trading type chooses an icon and the
 * trading status chooses the header label. Tapping the telephone row opens the dialer with a fixed
 * service number.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.MoneyUtils;
import com.talvatro.yc.mvp.model.entity.AccountDealing;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.orhanobut.logger.Logger;

public class AccountDetailActivity extends BaseActivity {
    /**
     * Key that launch writes and initData reads. Both sides must use this same key or the dealing
     * arrives as null.
     */
    public static String extraDealingKey = "extra_dealing";
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.ll_tel)
    LinearLayout LlTel;
    @BindView(R.id.tv_trading_number)
    TextView mTvTradingNumber;
    @BindView(R.id.tv_trading_type)
    TextView mTvTradingType;
    @BindView(R.id.tv_funds_channel)
    TextView mTvFundsChannel;
    @BindView(R.id.tv_trading_time)
    TextView mTvTradingTime;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_top_order_status)
    TextView mTvTopOrderStatus;
    /**
     * Set in initData and read again by setTopOrderStatus for the refund case, so it must be
     * assigned before showDealing runs.
     */
    private AccountDealing dealing;

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource id handed back to the base class for inflation.
        return R.layout.activity_account_detail;
    }

    /**
     * Left empty because this screen injects nothing from the app component.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getSerializableExtra returns null when the extra is absent. showDealing then leaves
        // every view as the layout defines it.
        dealing = (AccountDealing) getIntent().getSerializableExtra(extraDealingKey);
        showDealing(dealing);
    }

    private void showDealing(AccountDealing dealing) {
        // With a dealing present, a null or non-numeric amount string makes parseDouble throw, so
        // the amount must be digits.
        if (dealing != null) {
            // The amount is in fen: 1250 becomes "12.5元".
            mTvAmount.setText(MoneyUtils.formatToStandard(Double.parseDouble(dealing.amount) / 100) + "元");
            mTvTradingNumber.setText(dealing.onLineTN);
            // Status 16 consults the dealing field's tradingType, not this parameter, so both must
            // refer to the same object.
            setTopOrderStatus(dealing.tradingStatus);
            showTradingType(dealing);
            mTvFundsChannel.setText(dealing.paymentChannelMsg);
            mTvTradingTime.setText(dealing.tradingTime);
        }
    }

    private void showTradingType(AccountDealing dealing) {
        mTvTradingType.setText(dealing.tradingTypeMsg);
        // Codes 3 and 23 share one icon. An unlisted code such as 5 keeps the layout's default
        // image and is only logged.
        switch (dealing.tradingType) {
            case 0:
                ivType.setImageResource(R.drawable.icon_tft_card);
                break;
            case 1:
                ivType.setImageResource(R.drawable.icon_phone_tft_card);
                break;
            case 3:
            case 23:
                ivType.setImageResource(R.drawable.icon_tft_recharge);
                break;
            case 6:
                ivType.setImageResource(R.drawable.icon_tel_recharge);
                break;
            case 4:
                ivType.setImageResource(R.drawable.icon_kai);
                break;
            case 21:
                ivType.setImageResource(R.drawable.icon_bus);
                break;
            case 22:
                ivType.setImageResource(R.drawable.icon_subway);
                break;
            default:
                Logger.d("default:" + dealing.tradingType);
                break;
        }
    }
    private void setTopOrderStatus(int tradingStatus) {
        // Any status other than 13, 15 or 16 leaves the header text as the layout defines it.
        switch (tradingStatus){
            case 13://交易成功
                mTvTopOrderStatus.setText("交易成功");
                break;
            case 15://已退款
                mTvTopOrderStatus.setText("已退款");
                break;
            case 16://退款成功
                // A status of 16 shows the refund label only for trading type 23. Type 21 with
                // status 16, for example, falls to the else branch and shows the success label.
                if (dealing.tradingType == 23){
                    mTvTopOrderStatus.setText("退款成功");
                } else {
                    mTvTopOrderStatus.setText("交易成功");
                }
                break;
        }
    }

    @OnClick(R.id.ll_tel)
    public void onViewClicked(View view) {

        // The id check keeps the handler correct if more views are later bound to it.
        if (view.getId() == R.id.ll_tel) {
            callServiceNumber();
        }
    }

    /**
     * 联系我们
     */
    private void callServiceNumber() {
        // ACTION_DIAL only fills in the dialer and the user still has to press call, so no call
        // permission is required.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:010000000");
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Counterpart to initData. The dealing travels as a Serializable extra under extraDealingKey.
     */
    public static void launch(Context from,AccountDealing dealing){
        Intent intent = new Intent(from, AccountDetailActivity.class);
        intent.putExtra(extraDealingKey, dealing);
        from.startActivity(intent);
    }
}
