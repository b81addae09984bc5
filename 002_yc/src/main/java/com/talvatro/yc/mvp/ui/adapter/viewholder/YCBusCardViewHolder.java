/*
 * Shows one of the user's bound bus cards, with the cardholder name and the card number.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.buscard.BondBusCard;

public class YCBusCardViewHolder extends BaseItemViewHolder<BondBusCard> {
    @BindView(R.id.tv_yc_bus_card_name)
    TextView tvYcBusCardName;
    @BindView(R.id.tv_yc_bus_card_number)
    TextView tvYcBusCardNumber;


    public YCBusCardViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * A view changes only when its value is non-empty, so an empty value leaves the text that view
     * already had.
     */
    @Override
    public void bind(BondBusCard data, int position) {
        String cardUsername = data.getCardUsername();
        String cardNo = data.getCardNo();
        if (!TextUtils.isEmpty(cardUsername))
            tvYcBusCardName.setText(cardUsername);
        if (!TextUtils.isEmpty(cardNo))
            tvYcBusCardNumber.setText(cardNo);

    }
}
