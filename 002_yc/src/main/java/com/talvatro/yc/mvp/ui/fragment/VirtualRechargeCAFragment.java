/*
 * Lets the user pick a recharge amount and start payment. onCheckedChanged2 maps each radio id to
 * a RechargeAmounts constant stored in selectedAmount, and goPay reads it to open
 * /Tft/VirtualCardRecharge with fragment_replace 20 and that amount, or shows a toast when nothing
 * is chosen.
 */
package com.talvatro.yc.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvatro.yc.R;
import com.talvatro.yc.app.constant.RechargeAmounts;
import com.talvatro.yc.app.utils.TUtils;
import com.talvatro.yc.mvp.ui.widget.KeyRadioGroupV1;
import com.jess.arms.base.BaseFragment;
import com.orhanobut.logger.Logger;

/**
 * 虚拟卡充值
 */

public class VirtualRechargeCAFragment extends BaseFragment implements KeyRadioGroupV1.CheckedChangeCallback {

    /**
     * -1 means no amount has been chosen; goPay refuses to navigate while it holds -1.
     */
    private int selectedAmount=-1;;

    @BindView(R.id.btn_go_pay)
    Button mBtnGoPay;
    @BindView(R.id.krg)
    KeyRadioGroupV1 mKrg;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vr_ca, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without this registration, selections never reach onCheckedChanged2 and selectedAmount
        // stays -1.
        mKrg.setOnCheckedChangeListener(this);
    }

    @Override
    public void setupFragmentComponent(com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    public void setData(Object message) {

    }

    @Override
    public void onCheckedChanged2(KeyRadioGroupV1 group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_ten:
                selectedAmount = RechargeAmounts.TEN;
                break;
            case R.id.rb_twenty:
                selectedAmount = RechargeAmounts.TWENTY;
                break;
            case R.id.rb_thirty:
                selectedAmount = RechargeAmounts.THIRTY;
                break;
            case R.id.rb_fifty:
                selectedAmount = RechargeAmounts.FIFTY;
                break;
            case R.id.rb_one_hundred:
                selectedAmount = RechargeAmounts.ONE_HUNDRED;
                break;
            case R.id.rb_two_hundred:
                selectedAmount = RechargeAmounts.TWO_HUNDRED;
                break;
            default:
                // An unknown id is only logged and leaves the previous selection in place.
                Logger.e("default:" + checkedId);
                break;
        }
    }



    @OnClick(R.id.btn_go_pay)
    public void goPay() {
        // Any value other than -1 counts as a choice; for example, after rb_fifty is checked the
        // route receives RechargeAmounts.FIFTY as amount.
        if (selectedAmount != -1) {
            //去支付
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Tft/VirtualCardRecharge").withInt("fragment_replace", 20).withInt("amount", selectedAmount).navigation();
        } else {
            TUtils.showShort("");
        }
    }
}
