/*
 * Binds each bound bank card into item_bank_card through an anonymous holder and marks one row as
 * chosen. The list methods here only forward to BaseItemAdapter's addData, addItem and clear, so
 * their notifies are the base class's.
 */
package com.talvatro.yc.mvp.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.GlideImageLoader;
import com.talvatro.yc.mvp.model.entity.BankCardInfo;
import com.talvatro.yc.mvp.ui.adapter.viewholder.BaseItemViewHolder;

import java.util.List;

/**
 * The bound bank cards: one card per row (bank logo and name, card type, card number) on the
 * bank's colour.
 */
public class BankCardAdapter extends BaseItemAdapter<BankCardInfo> {
    /** The row of the chosen card (the refund's card), or -1. */
    private int selectedPosition = -1;

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_bank_card;
    }

    @Override
    protected BaseItemViewHolder<BankCardInfo> onCreateItemViewHolder(View itemView, int viewType) {
        return new BaseItemViewHolder<BankCardInfo>(itemView) {
            @Override
            public void setData(BankCardInfo card, int position) {
                GlideImageLoader.loadImage(getContext(), card.getBank_logo(), (ImageView) itemView.findViewById(R.id.iv_bank_logo));
                ((TextView) itemView.findViewById(R.id.tv_bank_name)).setText(card.getCredit_card_bankname());
                ((TextView) itemView.findViewById(R.id.tv_bank_type)).setText(card.getCredit_card_type());
                ((TextView) itemView.findViewById(R.id.tv_card_end)).setText(card.getCreditCardNo());
                // Color.parseColor throws IllegalArgumentException on an unknown colour string and
                // NullPointerException on null; either way the row falls back to blue_500.
                try {
                    itemView.setBackgroundColor(Color.parseColor(card.getBank_bgd_color()));
                } catch (IllegalArgumentException | NullPointerException e) {
                    itemView.setBackgroundResource(R.color.blue_500);
                }
                // Set on every bind so that a recycled view does not keep the selection of the row
                // it showed before.
                itemView.setSelected(position == selectedPosition);
            }
        };
    }

    /** The next page, below the cards. */
    public void appendData(List<BankCardInfo> cards) {
        addData(cards);
    }

    /**
     * position must lie within 0..size; List.add throws otherwise.
     */
    public void insertItem(BankCardInfo card, int position) {
        addItem(card, position);
    }

    public void clearData() {
        clear();
    }

    /**
     * Redraws every row so that both the old and the new chosen row change; -1 leaves no row
     * chosen.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
