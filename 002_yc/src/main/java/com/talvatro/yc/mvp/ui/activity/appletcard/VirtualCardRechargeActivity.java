/*
 * Runs a three-step recharge of a card: an amount fragment, a payment fragment, then a result
 * fragment, under three step indicator labels. Each step arrives as a new intent whose
 * "fragment_replace" extra, minus 19, selects what to do. Step 1 stores the amount and shows the
 * payment fragment. Step 2 asks the presenter to create an order, and the presenter answers
 * through onOrderLoaded. An order with a UnionPay tn launches the UnionPay plugin, whose result
 * returns through onActivityResult; an order without one counts as already paid, and the flow
 * routes straight to the success screen with the order details.
 */
package com.talvatro.yc.mvp.ui.activity.appletcard;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerVirtualCardRechargeComponent;
import com.talvatro.yc.di.module.CardNumberRechargeModule;
import com.talvatro.yc.mvp.contract.CardNumberRechargeContract;
import com.talvatro.yc.mvp.model.entity.CardInfoPOJO;
import com.talvatro.yc.mvp.model.entity.Order;
import com.talvatro.yc.mvp.presenter.VirtualCardRechargePresenter;
import com.talvatro.yc.mvp.ui.fragment.VirtualRechargeCAFragment;
import com.talvatro.yc.mvp.ui.fragment.VirtualRechargeCCFragment;
import com.talvatro.yc.mvp.ui.fragment.VirtualRechargeFragment;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.mvp.ui.widget.dialog.MessageDialog;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.delegate.IFragment;
import com.jess.arms.base.BaseActivity;
import com.unionpay.UPPayAssistEx;

/**
 * VirtualCardRechargeActivity
 * 小程序电子卡充值
 */
@Route(path = "/Tft/VirtualCardRecharge")
public class VirtualCardRechargeActivity extends BaseActivity<VirtualCardRechargePresenter> implements CardNumberRechargeContract.VirtualCardRechargeView {
    //Fragment
    private Fragment caFragment;
    private Fragment ccFragment;
    private Fragment rechargeFragment;

    /**
     * Tracks the fragment on screen so switchFragment can hide it and sendAmountToFragment can
     * reach it.
     */
    private Fragment currentFragment;

    //金额
    private int amount = -1;

    //渠道
    private int fundsChannel = -1;

    //交易密码
    private String tradingPassword;

    /**
     * Set to true in onPaySuccess once payment has succeeded.
     */
    private boolean paying = false;

    /**
     * Three step labels whose colors highlightStep swaps to mark the active step.
     */
    @BindView(R.id.tv_amount_indicator)
    TextView mTvAmountIndicator;
    @BindView(R.id.tv_pay_indicator)
    TextView mTvPayIndicator;
    @BindView(R.id.tv_loading_indicator)
    TextView mTvLoadingIndicator;
    /**
     * A new dialog is created on every showLoading, and hideLoading dismisses the latest one.
     */
    LoadingDialog loadingDialog;

    final String OFFLINE_TN = "";

    //充值订单号
    private String onLineTn = "";

    private String pendingNumber = "", pendingName = "";
    /**
     * Filled only on the path in onOrderLoaded that skips UnionPay, so after a plugin payment it
     * keeps whatever it held before.
     */
    private String payTime;
    /**
     * Read from the launching intent in initData and never refreshed here, so afterPaySuccess
     * guards against null and reports the balance as it was at launch.
     */
    private CardInfoPOJO cardInfo;



    /**
     * Adds the target under its class-name tag the first time, hiding the current fragment. After
     * that it only hides the current fragment and shows the target. It returns the transaction
     * uncommitted, so the caller can choose commit or commitAllowingStateLoss.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.virtual_recharge_frame, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        // Updated before the caller commits, so a sendAmountToFragment call right after the switch
        // already addresses the new fragment.
        currentFragment = targetFragment;
        return transaction;
    }

    /**
     * Requires the current fragment to implement IFragment. It passes the stored amount, boxed as
     * an Integer, in a Message with what = 222.
     */
    private void sendAmountToFragment() {
        IFragment fragment = (IFragment) currentFragment;
        Message message = new Message();
        message.what = 222;
        message.obj = amount;
        fragment.setData(message);
    }


    /**
     * Position 0 and unknown positions only log. Position 1 records the amount and moves to
     * payment. Position 2 creates the order using the amount saved at position 1, so the steps
     * must arrive in that order.
     */
    private void handleFragmentReplace(int position, Intent data) {
        switch (position) {
            case 0:
                com.orhanobut.logger.Logger.e("" + position);
                break;
            case 1:
                highlightStep(true);
                // An intent without the extra leaves amount at -1.
                amount = data.getIntExtra("amount", -1);
                switchFragment(ccFragment).commit();
                // Must follow the switch, because it sends to whatever currentFragment holds.
                sendAmountToFragment();
                break;
            case 2:
                fundsChannel = data.getIntExtra("virtual_card_recharge_funds_channel", -1);
                tradingPassword = data.getStringExtra("virtual_card_recharge_trading_password");
                // The reply comes back asynchronously through onOrderLoaded.
                mPresenter.createRechargeOrder(fundsChannel, tradingPassword, amount);
                break;

            default:
                com.orhanobut.logger.Logger.e("" + position);
                break;
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The default of 19 makes a missing extra give position 0, which only logs. For example,
        // an extra of 20 gives position 1 and an extra of 21 gives position 2.
        int position = intent.getIntExtra("fragment_replace", 19) - 19;
        handleFragmentReplace(position, intent);
    }


    /**
     * 银联支付
     */
    private void startUnionPay(Context activity, String tn, String mode) {
        // A return code of 1 or 2 opens a dialog that offers to install the plugin. Every code,
        // including those, is logged afterwards.
        int ret = UPPayAssistEx.startPay(activity, null, null, tn, mode);
        if (ret == 1 || ret == 2) {
            Log.e(TAG, " plugin not found or need upgrade!!!");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("");
            builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
            // Only the negative button starts the plugin installation. The positive button just
            // closes the dialog.
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UPPayAssistEx.installUPPayPlugin(VirtualCardRechargeActivity.this);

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

        Log.e(TAG, "" + ret);
    }


    /**
     * The amount label stays in the default color in both branches. true highlights the pay label,
     * and false highlights the last label.
     */
    private void highlightStep(boolean isPay) {
        if (isPay) {
            mTvAmountIndicator.setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
            mTvPayIndicator.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            mTvLoadingIndicator.setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
        } else {
            mTvAmountIndicator.setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
            mTvPayIndicator.setTextColor(ContextCompat.getColor(this, R.color.default_text_color));
            mTvLoadingIndicator.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    /**
     * commitAllowingStateLoss avoids the exception a plain commit throws once state is saved. This
     * method can run from onActivityResult as well as from onOrderLoaded. The fragment switch and
     * highlight happen before navigating away.
     */
    private void onPaySuccess() {
        switchFragment(rechargeFragment).commitAllowingStateLoss();
        highlightStep(false);
        com.orhanobut.logger.Logger.d("" + onLineTn);
        paying = true;
        afterPaySuccess();
    }

    /**
     * Falls back to a null card number and a balance of -1 when no card info was passed. The
     * success screen reads these same extra keys.
     */
    private void afterPaySuccess() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Main/VirtualCardRechargeSuccess")
                .withInt("virtual_card_recharge_amount", amount)
                .withString("virtual_card_recharge_card_number", cardInfo != null ? cardInfo.getCardNum() : null)
                .withInt("virtual_card_recharge_current_balance", cardInfo != null ? cardInfo.getCardBalance() : -1)
                .withString("virtual_card_recharge_order_number", onLineTn)
                .withString("virtual_card_recharge_pay_time", payTime).navigation();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // With no data there is no result to read, so the result is ignored.
        if (data == null) {
            Log.e(TAG, "====>>onActivityResult data is null");
            return;
        }
        // requestCode and resultCode are not checked. Only the "pay_result" string decides the
        // outcome: "success" completes the flow, "fail" and "cancel" show a message, and any other
        // value does nothing.
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            onPaySuccess();
        } else if (str.equalsIgnoreCase("fail")) {
            showMessage("");
        } else if (str.equalsIgnoreCase("cancel")) {
            showMessage("");
        }
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_virtual_card_recharege;
    }

    @Override
    public void onOrderLoaded(Order order) {
        // A null order is ignored, which leaves the user on the payment step.
        if (order != null) {
            if (!TextUtils.isEmpty(order.getUptn())) {
                onLineTn = order.getOnLineTN();
                // A non-empty uptn means the order still has to be paid through UnionPay. The
                // plugin result arrives in onActivityResult.
                startUnionPay(this, order.getUptn(), "00");
            } else {
                // With no uptn the order is treated as already paid. Its trading time becomes the
                // pay time shown on the success screen.
                onLineTn = order.getOnLineTN();
                payTime = order.getTradingTime();
                onPaySuccess();
            }
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects mPresenter through a module that receives this activity as the view.
        DaggerVirtualCardRechargeComponent
                .builder()
                .appComponent(appComponent)
                .cardNumberRechargeModule(new CardNumberRechargeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(String message) {
        b_(message);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fragments are created once here, and switchFragment reuses them. The first step is
        // shown immediately.
        caFragment = new VirtualRechargeCAFragment();
        ccFragment = new VirtualRechargeCCFragment();
        rechargeFragment = new VirtualRechargeFragment();
        cardInfo = (CardInfoPOJO) getIntent().getSerializableExtra("my_virtual_card_activity_card_info");
        switchFragment(caFragment).commit();
    }

    @Override
    public void b_(String msg) {
        // Every message, including those from the presenter, appears in a MessageDialog with a
        // margin of 60.
        MessageDialog.newInstance("", null, msg).setMargin(60).show(getSupportFragmentManager());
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
