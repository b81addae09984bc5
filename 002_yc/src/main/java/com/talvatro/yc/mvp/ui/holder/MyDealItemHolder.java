package com.talvatro.yc.mvp.ui.holder;

import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.Dealing;
import com.jess.arms.base.BaseHolder;

/**
 * Row holder for Dealing entries, with date, type and amount text views bound from the row layout.
 */
public class MyDealItemHolder extends BaseHolder<Dealing> {


    @BindView(R.id.tv_dealing_date)
    TextView mTvDate;
    @BindView(R.id.tv_dealing_type)
    TextView mTvType;
    @BindView(R.id.tv_dealing_amount)
    TextView mTvAmount;

    protected MyDealItemHolder() {
        super(null);
    }

    @Override
    public void setData(Dealing data, int position) {
    }
}
