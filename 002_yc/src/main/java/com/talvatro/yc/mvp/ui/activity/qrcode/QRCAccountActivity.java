/*
 * Shows the QR-code account balance and routes to the recharge, refund and account screens.
 * initData disables recharge and refund and asks the presenter for the account status. The
 * presenter answers with showBalance, which enables and restyles both buttons, or with
 * showRefundUnavailable, which hides them and shows a tip. After a recharge, an event bus message
 * adds the recharged amount to the displayed balance without reloading it.
 */
package com.talvatro.yc.mvp.ui.activity.qrcode;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerActivityComponent2;
import com.talvatro.yc.di.module.QRCActivityModule;
import com.talvatro.yc.app.utils.ARouterUtils;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.mvp.contract.QRCContract;
import com.talvatro.yc.mvp.presenter.QRCPresenter;
import com.talvatro.yc.mvp.ui.activity.BaseActivity;
import com.orhanobut.logger.Logger;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Other screens open this activity through ARouter by this path.
 */
@Route(path = "/Tft/ycQRCodeAccountInfo")
public class QRCAccountActivity extends BaseActivity<QRCPresenter> implements QRCContract.QRCAccountView {

    @BindView(R.id.toolbar_more)
    TextView mTvMore;
    @BindView(R.id.tv_qca_balance)
    TextView mTvQcaBalance;
    @BindView(R.id.tv_qca_recharge)
    TextView mTvQcaRecharge;
    @BindView(R.id.tv_qca_refund)
    TextView mTvQcaRefund;
    @BindView(R.id.ll_qca_set_payment_pwd)
    LinearLayout mLlQcaSetPaymentPwd;
    @BindView(R.id.tv_qca_can_not_refund_tips)
    TextView mTvQcaCanNotRefundTips;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_yc_qr_code_account;
    }

    @Override
    public void showRefundUnavailable() {
        showCannotRefundTips();
    }

    /**
     * balanceFen is in fen. A value of -1 keeps the current balance text, but the buttons are
     * still enabled and restyled.
     */
    @Override
    public void showBalance(int balanceFen) {
        mTvQcaRefund.setClickable(true);
        mTvQcaRecharge.setClickable(true);
        if (balanceFen != -1)
            mTvQcaBalance.setText(TFTUtils.parseAmount(balanceFen));
        mTvQcaRecharge.setBackgroundResource(R.drawable.selector_btn_for_coners_style1);
        mTvQcaRefund.setBackgroundResource(R.drawable.selector_btn_for_coners_style2);
        mTvQcaRefund.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary));
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerActivityComponent2
                .builder()
                .appComponent(appComponent)
                .qRCActivityModule(new QRCActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }

    /**
     * Both buttons stay unclickable until showBalance runs, so neither action can start before the
     * account status arrives.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTvQcaRefund.setClickable(false);
        mTvQcaRecharge.setClickable(false);
        mPresenter.loadAccountStatus();
    }

    @OnClick({R.id.tv_qca_recharge, R.id.tv_qca_refund, R.id.ll_qca_set_payment_pwd, R.id.toolbar_more})
    public void onViewClicked(View view) {
        // Refund and the toolbar item set a path and reach the shared startActivity call below.
        // Recharge returns early because it needs a Bundle extra. Set-payment-password also
        // returns early and uses its own handler.
        String path = "";
        switch (view.getId()) {
            case R.id.tv_qca_refund:
                path = "/Tft/ycRefund";
                break;
            case R.id.tv_qca_recharge:
                Bundle bundle = new Bundle();
                bundle.putInt("recharge_type", 1001);
                ARouterUtils.startActivity("/Tft/commonRecharge", bundle);
                return;
            case R.id.toolbar_more:
                path = "/Tft/accountDealing";
                break;
            case R.id.ll_qca_set_payment_pwd:
                onSetPaymentPassword();
                return;
            default:
                Logger.d("====>>onViewClicked()-->default:" + view.getId());
                return;
        }
        ARouterUtils.startActivity(path);
    }

    private void onSetPaymentPassword() {
    }

    /**
     * Runs on the main thread for events posted with this tag. message.obj must be an Integer
     * amount in fen, and the balance text must parse as a number. Example: the text "12.5" with an
     * obj of 150 gives 12.5 + 1.5 = 14.0, which is shown as "14.0".
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_qr_account_recharge_success")
    public void updateBalance(Message message) {
        Logger.d("====>>updateBalance");
        double currentBalance = Double.parseDouble(mTvQcaBalance.getText().toString());
        currentBalance += (int) message.obj / 100.0;
        // The "#.##" pattern rounds to at most two decimals. Locale.US keeps the dot as the
        // decimal separator, so the Double.parseDouble below works in any device locale.
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        currentBalance = Double.parseDouble(df.format(currentBalance));
        Logger.d("====>>currentBalance:" + currentBalance);
        mTvQcaBalance.setText(String.valueOf(currentBalance));
    }

    /**
     * Recharge is hidden along with refund, and nothing in this class makes either visible again.
     */
    private void showCannotRefundTips() {
        mTvQcaRecharge.setVisibility(View.GONE);
        mTvQcaRefund.setVisibility(View.GONE);
        mTvQcaCanNotRefundTips.setVisibility(View.VISIBLE);
    }
}
