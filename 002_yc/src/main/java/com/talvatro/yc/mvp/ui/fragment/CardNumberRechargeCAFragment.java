/*
 * Collects a card number and a recharge amount, then hands both to the "/Tft/CardNumberRecharge"
 * route. initData registers this fragment as the key radio group's callback, and onCheckedChanged2
 * then turns each checked button into an amount. On click, goPay reads the text field and
 * navigates only when the field is non-blank and an amount has been picked. mKrg is injected by
 * the binding annotations, so initData must run after binding.
 */
package com.talvatro.yc.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import android.text.TextUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.app.constant.RechargeAmounts;
import com.talvatro.yc.app.utils.TUtils;
import com.talvatro.yc.mvp.ui.widget.KeyRadioGroupV1;
import com.jess.arms.base.BaseFragment;
import com.orhanobut.logger.Logger;

public class CardNumberRechargeCAFragment extends BaseFragment implements KeyRadioGroupV1.CheckedChangeCallback {

    @BindView(R.id.et_card_number)
    EditText mEtCardNumber;
    @BindView(R.id.krg)
    KeyRadioGroupV1 mKrg;
    @BindView(R.id.btn_go_pay)
    Button mBtnGoPay;

    private String cardNumber;
    /**
     * -1 means no amount has been chosen yet, and goPay checks for it. A check id outside the six
     * known buttons leaves the previous value in place.
     */
    private int amount = -1;    //  金额

    public static CardNumberRechargeCAFragment newInstance() {
        CardNumberRechargeCAFragment cardNumberRechargeCAFragment = new CardNumberRechargeCAFragment();
        return cardNumberRechargeCAFragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cn_ca, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mKrg.setOnCheckedChangeListener(this);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(com.jess.arms.di.component.AppComponent component) {

    }

    @OnClick(R.id.btn_go_pay)
    public void goPay() {
        // Hides the keyboard on every click, whether or not validation then passes.
        KeyboardUtils.hideSoftInput(getActivity());
        // The text is trimmed, so input of only spaces counts as empty and triggers the card
        // number prompt.
        cardNumber = mEtCardNumber.getText().toString().trim();
        if (TextUtils.isEmpty(cardNumber)) {
            TUtils.showShort("请输入卡号");
        } else {
            if (amount != -1) {
                // Reached only with a non-empty card number and an amount other than -1. For
                // example, input " 123 " with the fifty button checked sends "123" and
                // RechargeAmounts.AMOUNT_FIFTY, together with fragment_replace 23.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Tft/CardNumberRecharge")
                        .withInt("fragment_replace", 23)
                        .withString("card_number_recharge_card_number", cardNumber)
                        .withInt("card_number_recharge_amount", amount)
                        .navigation();
            } else {
                TUtils.showShort("请选择金额");
            }
        }
    }

    @Override
    public void onCheckedChanged2(KeyRadioGroupV1 group, @IdRes int checkedId) {
        // Maps the checked button id to an amount constant. The default branch only logs, so
        // amount keeps its last value, or -1 if nothing was chosen.
        switch (checkedId) {
            case R.id.rb_one_hundred:
                amount = RechargeAmounts.AMOUNT_ONE_HUNDRED;
                break;
            case R.id.rb_fifty:
                amount = RechargeAmounts.AMOUNT_FIFTY;
                break;
            case R.id.rb_thirty:
                amount = RechargeAmounts.AMOUNT_THIRTY;
                break;
            case R.id.rb_twenty:
                amount = RechargeAmounts.AMOUNT_TWENTY;
                break;
            case R.id.rb_ten:
                amount = RechargeAmounts.AMOUNT_TEN;
                break;
            case R.id.rb_two_hundred:
                amount = RechargeAmounts.AMOUNT_TWO_HUNDRED;
                break;
            default:
                Logger.e("default:" + checkedId);
        }
    }
}
