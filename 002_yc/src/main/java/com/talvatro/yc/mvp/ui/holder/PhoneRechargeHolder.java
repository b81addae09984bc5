/*
 * Row holder for phone recharge options. It shows the face value and the sale price, and mirrors
 * the bean's isChosen flag as the selected state of the row and both price texts. The view fields
 * are public, so code outside the holder can reach them.
 */
package com.talvatro.yc.mvp.ui.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.PhoneRechargeBean;
import com.jess.arms.base.BaseHolder;

import java.text.MessageFormat;

public class PhoneRechargeHolder extends BaseHolder<PhoneRechargeBean> {


    @BindView(R.id.tv_worth_price_item_recharge)
    public TextView tvWorthPrice;
    @BindView(R.id.tv_sold_price_item_recharge)
    public TextView tvSoldPrice;
    @BindView(R.id.ll_item_recharge)
    public LinearLayout llItemRecharge;


    public PhoneRechargeHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void setData(PhoneRechargeBean data, int position) {

        // MessageFormat applies locale number formatting to numeric arguments, so a numeric 1000
        // can appear as 1,000元. The %s format on the next line uses plain toString instead.
        tvWorthPrice.setText(MessageFormat.format("{0}元", data.originalPrice));
        tvSoldPrice.setText(String.format("售价：¥%s元", data.price));

        // Both branches set all three views because rows are reused; without the false branch, a
        // recycled row would stay highlighted.
        if (data.isChosen) {
            llItemRecharge.setSelected(true);
            tvSoldPrice.setSelected(true);
            tvWorthPrice.setSelected(true);
        } else {
            llItemRecharge.setSelected(false);
            tvSoldPrice.setSelected(false);
            tvWorthPrice.setSelected(false);
        }

    }




}
