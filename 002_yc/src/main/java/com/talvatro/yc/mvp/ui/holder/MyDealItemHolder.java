/*
 * Row holder for Dealing records that shows the trade time, the type message and the amount, with
 * the amount divided by 100 before it is formatted.
 */
package com.talvatro.yc.mvp.ui.holder;

import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.MoneyUtils;
import com.talvatro.yc.mvp.model.entity.Dealing;
import com.jess.arms.base.BaseHolder;

public class MyDealItemHolder extends BaseHolder<Dealing> {


    @BindView(R.id.tv_dealing_date)
    TextView mTvDate;
    @BindView(R.id.tv_dealing_type)
    TextView mTvType;
    @BindView(R.id.tv_dealing_amount)
    TextView mTvAmount;

    public MyDealItemHolder(android.view.View itemView) {
        super(itemView);
    }

    @Override
    public void setData(Dealing data, int position) {
        mTvDate.setText(data.getTradingTime());
        mTvType.setText(data.getTradingTypeMsg());
        // The stored amount is divided by 100.0 to get yuan, so 1250 becomes 12.5 before
        // MoneyUtils.formatToStandard formats it and 元 is appended. The .0 forces floating-point
        // division so the fractional part is kept.
        mTvAmount.setText(MoneyUtils.formatToStandard(data.getAmount() / 100.0) + "元");
    }
}
