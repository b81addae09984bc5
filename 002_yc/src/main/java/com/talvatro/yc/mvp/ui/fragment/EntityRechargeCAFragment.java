/*
 * Picks a recharge amount for an entity-card top-up and passes it to the "/Tft/EntityCardRecharge"
 * route. initData registers this fragment with the key radio group, and onCheckedChanged2 turns
 * the checked button into an amount. On click, goPay navigates only once an amount has been
 * chosen. Unlike the card-number screen, there is no text input to validate.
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

public class EntityRechargeCAFragment extends BaseFragment implements KeyRadioGroupV1.CheckedChangeCallback {

    @BindView(R.id.btn_go_pay)
    Button mBtnGoPay;
    @BindView(R.id.krg)
    KeyRadioGroupV1 mKrg;

    /**
     * -1 marks that nothing is selected, and goPay shows the amount prompt while it holds.
     */
    private int amount = -1;    //  金额

    public static EntityRechargeCAFragment newInstance() {
        EntityRechargeCAFragment entityRechargeCAFragment = new EntityRechargeCAFragment();
        return entityRechargeCAFragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_er_ca, container, false);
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
        if (amount != -1) {
            // Sends fragment_replace 17 and the chosen amount under the key "amount". For example,
            // checking the ten button sends RechargeAmounts.AMOUNT_TEN.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Tft/EntityCardRecharge")
                    .withInt("fragment_replace", 17)
                    .withInt("amount", amount)
                    .navigation();
        } else {
            TUtils.showShort("请选择金额");
        }
    }

    @Override
    public void onCheckedChanged2(KeyRadioGroupV1 group, @IdRes int checkedId) {
        // Unknown ids are logged and leave amount at its previous value.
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
