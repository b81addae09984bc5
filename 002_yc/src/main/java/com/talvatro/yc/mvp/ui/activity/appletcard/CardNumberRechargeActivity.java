/*
 * Runs a card-number recharge in three steps, each shown by its own fragment in one frame, with
 * three indicators marking progress. Steps advance through onNewIntent, where the
 * "fragment_replace" extra picks the step and carries the card number, amount, funds channel and
 * trading password into fields. The last of these steps asks the presenter to submit. The
 * presenter answers in onOrderLoaded, which either starts UnionPay with the order's uptn or goes
 * straight to submitRecharge. A UnionPay success reported through onActivityResult also ends in
 * submitRecharge, which builds an OrderInfo from the stored fields and hands it to the result
 * fragment.
 */
package com.talvatro.yc.mvp.ui.activity.appletcard;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.di.component.DaggerCardNumberRechargeComponent;
import com.talvatro.yc.di.module.CardNumberRechargeModule;
import com.talvatro.yc.mvp.contract.CardNumberRechargeContract;
import com.talvatro.yc.mvp.model.entity.Order;
import com.talvatro.yc.mvp.model.entity.OrderInfo;
import com.talvatro.yc.mvp.presenter.CardNumberRechargePresenter;
import com.talvatro.yc.mvp.ui.fragment.CardNumberRechargeCAFragment;
import com.talvatro.yc.mvp.ui.fragment.CardNumberRechargeCCFragment;
import com.talvatro.yc.mvp.ui.fragment.CardNumberRechargeFragment;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.mvp.ui.widget.dialog.MessageDialog2;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.delegate.IFragment;
import com.jess.arms.base.BaseActivity;
import com.orhanobut.logger.Logger;
import com.unionpay.UPPayAssistEx;

@Route(path = "/Tft/CardNumberRecharge")
public class CardNumberRechargeActivity extends BaseActivity<CardNumberRechargePresenter> implements CardNumberRechargeContract.RechargeView {

    /**
     * Each of the three step fragments is created once in initData and reused; switchFragment adds
     * it on first use and afterwards only hides or shows it.
     */
    private Fragment caFragment;
    private Fragment ccFragment;
    private Fragment rechargeFragment;

    /**
     * The fragment last passed to switchFragment; sendAmount and submitRecharge deliver their
     * messages to it, so they must run after the switch.
     */
    private Fragment currentFragment;

    @BindView(R.id.tv_ca_indicator)
    TextView mCAIndicator;
    @BindView(R.id.tv_pay_indicator)
    TextView mCCIndicator;
    @BindView(R.id.tv_loading_indicator)
    TextView mRechargeIndicator;

    /**
     * Filled from onNewIntent extras: cardNumber and amount at type 23, fundsChannel and
     * tradingPassword at type 24; an absent int extra gives -1.
     */
    private int fundsChannel;
    private String cardNumber;
    private int amount;
    private String tradingPassword;

    /**
     * Set by onOrderLoaded and submitRecharge and copied into the OrderInfo; showError clears
     * tradingNumber.
     */
    private String tradingNumber;
    private String createTime;
    private String payTime;

    /**
     * Replaced on each showLoading; hideLoading dismisses the latest one, so showLoading must have
     * run first.
     */
    LoadingDialog loadingDialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_card_number_recharge;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCardNumberRechargeComponent.builder().appComponent(appComponent)
                .cardNumberRechargeModule(new CardNumberRechargeModule(this))
                .build()
                .inject(this);
    }

    /**
     * Builds a transaction but does not commit it; callers choose commit or
     * commitAllowingStateLoss. A fragment not yet added is added to the frame under its class
     * name, hiding the current one if there is one. An already added fragment is shown and the
     * current one hidden. currentFragment points at the target before the commit runs.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.card_number_recharge_frame, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        currentFragment = targetFragment;
        return transaction;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        caFragment = CardNumberRechargeCAFragment.newInstance();
        ccFragment = CardNumberRechargeCCFragment.newInstance();
        rechargeFragment = CardNumberRechargeFragment.newInstance();

        // Shows the first step at start, while no other fragment has been added.
        switchFragment(caFragment).commit();
    }

    private void sendAmount() {
        // The current fragment must implement IFragment, or this cast throws.
        IFragment targetFragment = (IFragment) currentFragment;

        Message message = new Message();
        // Code 333 carries the amount as a boxed Integer, e.g. 100 arrives as obj 100.
        message.what = 333;
        message.obj = amount;

        targetFragment.setData(message);
    }

    /**
     * true colours the first indicator with the default text colour and the payment indicator with
     * the primary colour; false colours the recharge indicator primary and sets the payment
     * indicator back to default.
     */
    public void setIndicatorState(boolean isCAIndicator) {
        if (isCAIndicator) {
            mCAIndicator.setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
            mCCIndicator.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else {
            mRechargeIndicator.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            mCCIndicator.setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing "fragment_replace" extra defaults to 22, which returns to the first step.
        int type = intent.getIntExtra("fragment_replace", 22);

        switch (type) {
            case 22:
                switchFragment(caFragment).commit();
                break;
            case 23:
                setIndicatorState(true);
                // Card number and amount are stored before the switch, and sendAmount runs after
                // it, so the amount reaches the payment fragment that is now current.
                cardNumber = intent.getStringExtra("card_number_recharge_card_number");
                amount = intent.getIntExtra("card_number_recharge_amount", -1);
                switchFragment(ccFragment).commit();
                sendAmount();
                break;
            /**
             * 可以开始充值了。
             */
            case 24:
                // Submits with the cardNumber and amount kept from an earlier type 23 intent;
                // without one, cardNumber is null and amount is still its field default of 0.
                fundsChannel = intent.getIntExtra("card_number_recharge_funds_channel", -1);
                tradingPassword = intent.getStringExtra("card_number_recharge_trading_password");
                mPresenter.submitRecharge(fundsChannel, cardNumber, tradingPassword, amount);
                break;
            default:
                break;
        }
    }


    /**
     * 订单返回后，有银联流水号则调起银联支付，否则直接进入充值。
     * @param tradeOrder
     */
    @Override
    public void onOrderLoaded(Order tradeOrder) {
        // A null order is ignored. createTime is stamped when the order arrives. Both branches
        // store the order's online TN as the trading number. A non-empty uptn goes to UnionPay
        // with mode "00"; otherwise the recharge completes at once.
        if (tradeOrder != null) {
            createTime = TFTUtils.getCurrentTimeMinuteEnd();
            if (!TextUtils.isEmpty(tradeOrder.getUptn())) {
                tradingNumber = tradeOrder.getOnLineTN();
                startUnionPay(this, tradeOrder.getUptn(), "00");
            } else {
                tradingNumber = tradeOrder.getOnLineTN();
                onPaySuccess();
            }
        }
    }

    private void startUnionPay(Context context, String tn, String mode) {
        // The log line treats return codes 1 and 2 as the plugin being missing or needing an
        // upgrade. In that case a dialog is shown whose negative button installs the plugin and
        // whose positive button only dismisses. Every return code is logged.
        int ret = UPPayAssistEx.startPay(context, null, null, tn, mode);
        if (ret == 1 || ret == 2) {
            Log.e(TAG, " plugin not found or need upgrade!!!");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("");
            builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog,
                                    int which) {
                    UPPayAssistEx.installUPPayPlugin(CardNumberRechargeActivity.this);
                    dialog.dismiss();
                }
            });

            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
        Log.e(TAG, ret + "");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not checked, so any result with data is read as a pay
        // result. "success" completes the recharge, "fail" and "cancel" each show a message, and
        // any other value is ignored.
        if (data == null) {
            Log.e(TAG, "====>>onActivityResult data is null");
            return;
        }
        String result = data.getExtras().getString("pay_result");
        if (result.equalsIgnoreCase("success")) {
            onPaySuccess();
        } else if (result.equalsIgnoreCase("fail")) {
            showMessage("");
        } else if (result.equalsIgnoreCase("cancel")) {
            showMessage("");
        }
    }

    private void onPaySuccess() {
        submitRecharge();
    }


    private void showMessageDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg).show();
    }

    /**
     * payTime is stamped here. commitAllowingStateLoss does not throw if the activity state has
     * already been saved, which can be the case when this runs from onActivityResult. The
     * OrderInfo goes to the result fragment under code 444.
     */
    private void submitRecharge() {
        payTime = TFTUtils.getCurrentTimeMinuteEnd();
        switchFragment(rechargeFragment).commitAllowingStateLoss();
        setIndicatorState(false);
        Logger.d(tradingNumber + "");
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setAmount(amount);
        orderInfo.setCardNumber(cardNumber);
        orderInfo.setCreateTime(createTime);
        orderInfo.setPayTime(payTime);
        orderInfo.setTradingNumber(tradingNumber);

        Message message = new Message();
        message.what = 444;
        message.obj = orderInfo;

        // currentFragment is already rechargeFragment here because switchFragment set it before
        // the commit.
        IFragment targetFragment = (IFragment) currentFragment;
        targetFragment.setData(message);
    }



    @Override
    public void showLoading() {
        loadingDialog = new LoadingDialog();
        loadingDialog.show(getSupportFragmentManager());
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * After an error, a later OrderInfo carries no trading number unless onOrderLoaded sets a new
     * one.
     */
    @Override
    public void showError(String message) {
        showMessageDialog(message);
        tradingNumber = null;
    }

    @Override
    public void showMessage(String message) {
        // Shows the message with an empty title and a margin of 60.
        MessageDialog2.newInstance("", null, message)
                .setMargin(60)
                .show(getSupportFragmentManager());
    }

}
