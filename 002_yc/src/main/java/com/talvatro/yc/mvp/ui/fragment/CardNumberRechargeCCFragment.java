/*
 * Lets the user choose a payment channel for a card-number recharge and then continue on the
 * "/Tft/CardNumberRecharge" route. The radio group reports the choice through onCheckedChanged,
 * and setData receives the amount in a Message whose what is 333. On click, goLoading acts on the
 * stored channel. Channel 0 navigates at once, while channel 3 first opens a PasswordDialog
 * showing the amount, and inputFinish navigates once the password is entered.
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

public class CardNumberRechargeCCFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, PasswordInputListener {

    @BindView(R.id.rg_fundsChannel)
    RadioGroup mRg;
    @BindView(R.id.btn_go_pay)
    Button mBtnGoLoading;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    private String cardNumber;

    public static CardNumberRechargeCCFragment newInstance() {
        CardNumberRechargeCCFragment cardNumberRechargeCCFragment = new CardNumberRechargeCCFragment();
        return cardNumberRechargeCCFragment;
    }

    /**
     * -1 until a radio button is checked; only 0 and 3 are ever assigned.
     */
    private int fundsChannel = -1;  //  支付方式
    PasswordDialog passwordDialog;  //  输入交易密码Dialog
    /**
     * Starts at 0, so if no 333 message arrives the dialog shows parseAmount(0).
     */
    private int amount;     //  金额


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cn_cc, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mRg.setOnCheckedChangeListener(this);
    }

    @Override
    public void setData(Object data) {
        // Expects a Message; any other object throws ClassCastException. Messages with other what
        // values are ignored.
        Message msg = (Message) data;
        if (msg.what == 333) {
            // msg.obj must be a non-null Integer for this unboxing cast to succeed.
            amount = (int) msg.obj;
        }
    }

    @Override
    public void setupFragmentComponent(com.jess.arms.di.component.AppComponent component) {

    }

    @OnClick(R.id.btn_go_pay)
    public void goLoading() {
        // While fundsChannel is still -1, the click only shows the prompt to choose a payment
        // method.
        if (fundsChannel != -1) {
            switch (fundsChannel) {
                case 0:
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Tft/CardNumberRecharge")
                            .withInt("fragment_replace", 24)
                            .withInt("card_number_recharge_funds_channel", fundsChannel)
                            .navigation();
                    break;
                case 3:
                    passwordDialog = new PasswordDialog(getActivity());
                    // The dialog is anchored to the bottom of mLlContent, centered horizontally,
                    // with no offset.
                    passwordDialog.showAtLocation(mLlContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    passwordDialog.setAmountText("￥" + TFTUtils.parseAmount(amount));
                    // inputFinish is called back through this listener once entry completes.
                    passwordDialog.setPasswordInputListener(this);
                    break;
            }
        } else {
            TUtils.showShort("请选择支付方式");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Ids other than the two payment buttons leave fundsChannel unchanged.
        switch (checkedId) {
            case R.id.rb_union_pay:
                fundsChannel = 0;
                break;
            case R.id.rb_balance:
                fundsChannel = 3;
                break;
        }

    }

    @Override
    public void inputFinish(String password) {
        // The dialog is dismissed before navigating. The entered password is sent as the trading
        // password extra, with the same fragment_replace 24 and channel that the direct path uses.
        passwordDialog.dismiss();
        cardNumber = password;
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Tft/CardNumberRecharge")
                .withInt("fragment_replace", 24)
                .withInt("card_number_recharge_funds_channel", fundsChannel)
                .withString("card_number_recharge_trading_password", cardNumber)
                .navigation();
    }
}
