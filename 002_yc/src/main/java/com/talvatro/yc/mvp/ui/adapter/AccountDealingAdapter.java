/*
 * Binds each dealing into item_my_deal and marks its month with ConvenienceListAdapter's helpers.
 * The amount string is parsed as a double and divided by 100, so "1050" shows as MoneyUtils's
 * format of 10.5 plus 元. Double.parseDouble throws on a null or non-numeric amount. A row starts a
 * new month when it is row 0 or when its month differs from the row above.
 */
package com.talvatro.yc.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.MoneyUtils;
import com.talvatro.yc.mvp.model.entity.AccountDealing;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

/**
 * The account's dealings: one row each with its time, type and amount (given in fen). Like
 * ConvenienceListAdapter, each row carries its month as content description and tag 2 (first row
 * of a month, with its month title) or 3 for the screen's sticky month title.
 */
public class AccountDealingAdapter extends DefaultAdapter<AccountDealing> {

    public AccountDealingAdapter(List<AccountDealing> infos) {
        super(infos);
    }

    @NonNull
    @Override
    public BaseHolder<AccountDealing> getHolder(@NonNull View view, int viewType) {
        return new BaseHolder<AccountDealing>(view) {
            @Override
            public void setData(AccountDealing data, int position) {
                ((TextView) itemView.findViewById(R.id.tv_dealing_date)).setText(data.tradingTime);
                ((TextView) itemView.findViewById(R.id.tv_dealing_type)).setText(data.tradingTypeMsg);
                ((TextView) itemView.findViewById(R.id.tv_dealing_amount)).setText(
                        MoneyUtils.formatToStandard(Double.parseDouble(data.amount) / 100) + "元");
                // For example, rows at 2019-03-31 and 2019-04-01 give 2019年03月 and 2019年04月, so
                // the second row gets tag 2 and its title.
                String month = ConvenienceListAdapter.month(data.tradingTime);
                ConvenienceListAdapter.showMonth(itemView, month, position == 0 || !month.equals(ConvenienceListAdapter.month(mInfos.get(position - 1).tradingTime)));
            }
        };
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<AccountDealing> holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The position bound here: the IRecyclerView that shows this adapter counts its header rows too.
        holder.setOnItemClickListener((v, adapterPosition) -> {
            // The size check drops a click whose bound position no longer exists in the list.
            if (mOnItemClickListener != null && position < mInfos.size()) {
                mOnItemClickListener.a(v, 0, mInfos.get(position), position);
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_my_deal;
    }
}
