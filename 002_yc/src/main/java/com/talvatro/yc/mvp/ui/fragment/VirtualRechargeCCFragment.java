/*
 * Lets the user choose how to pay for a virtual card recharge and starts the payment.
 * onCheckedChanged stores channel 0 for the union-pay radio or 3 for the balance radio. goPay then
 * opens /Tft/VirtualCardRecharge with fragment_replace 21 and that channel, or, for the balance
 * channel, first shows a PasswordDialog whose completion callback inputFinish opens the same route
 * with the password added. The balance shown in the dialog comes from setData; until setData runs,
 * the dialog shows the amount for 0.
 */
package com.talvatro.yc.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.app.utils.TUtils;
import com.talvatro.yc.mvp.ui.widget.enterpassword.PasswordDialog;
import com.talvatro.yc.mvp.ui.widget.enterpassword.PasswordInputListener;
import com.jess.arms.base.BaseFragment;
import com.orhanobut.logger.Logger;

/**
 * 充虚拟密卡
 */

public class VirtualRechargeCCFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, PasswordInputListener {
    /**
     * Set only by inputFinish and passed on to the recharge route.
     */
    private String tradingPassword;

    @BindView(R.id.rg_fundsChannel)
    RadioGroup mRgFundsChannel;
    @BindView(R.id.btn_go_pay)
    Button mBtn;
    @BindView(R.id.layoutContent)
    LinearLayout mLlContent;

    // 支付渠道  0 银联支付     3余额支付
    private int fundsChannel = -1;
    /**
     * Raw balance from setData, formatted with TFTUtils.parseAmount for the dialog; 0 until a
     * message with what 222 arrives.
     */
    private int balance;

    public VirtualRechargeCCFragment() {
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vr_cc, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mRgFundsChannel.setOnCheckedChangeListener(this);
    }

    @Override
    public void setupFragmentComponent(com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    public void setData(Object message) {
        // message must be an android.os.Message, and for what 222 its obj must be an Integer, or a
        // cast throws; other what values are ignored.
        Message message1 = (Message) message;
        if (message1.what == 222) {
            balance = (int) message1.obj;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Ids other than the two radios leave the previous channel unchanged.
        switch (checkedId) {
            case R.id.rb_union_pay:
                fundsChannel = 0;
                break;
            case R.id.rb_balance:
                fundsChannel = 3;
                break;
            default:
                break;
        }
    }


    @OnClick(R.id.btn_go_pay)
    public void goPay() {
        // -1 means no channel has been picked yet; then only a prompt is shown.
        if (fundsChannel != -1) {
            switch (fundsChannel) {
                case 0:
                    //银联
                    //去支付
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Tft/VirtualCardRecharge").withInt("fragment_replace", 21).withInt("virtual_card_recharge_funds_channel", fundsChannel).navigation();
                    break;
                case 3:
                    //余额，请输入支付密码
                    passwordDialog = new PasswordDialog(getActivity());
                    passwordDialog.showAtLocation(mLlContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    passwordDialog.setAmountText("" + TFTUtils.parseAmount(balance));
                    //设置密码输入完成事件监听器
                    passwordDialog.setPasswordInputListener(this);
                    break;
                default:
                    break;
            }
        }else{
            TUtils.showShort("请选择支付方式");
        }
    }

    PasswordDialog passwordDialog;


    @Override
    public void inputFinish(String result) {
        // The dialog is closed before navigating; fundsChannel is read again here, so the route
        // gets the channel held at the moment input finishes.
        passwordDialog.dismiss();
        tradingPassword = result;

        Logger.d("password:******");
        //去支付
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Tft/VirtualCardRecharge").withInt("fragment_replace", 21).withInt("virtual_card_recharge_funds_channel", fundsChannel).withString("virtual_card_recharge_trading_password", tradingPassword).navigation();
    }
}
