/*
 * Shows one bus-card transaction row. The time, amount and type strings from BusCardTransRecord go
 * into three bound TextViews, and each is written only when non-empty. The amount string is parsed
 * as an int and formatted by TFTUtils.parseAmount, and 元 is appended before it is displayed.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.mvp.model.entity.buscard.BusCardTransRecord;

public class BusCardRecordViewHolder extends BaseItemViewHolder<BusCardTransRecord> {

    @BindView(R.id.tv_item_bci_record_time)
    TextView tvItemBciRecordTime;
    @BindView(R.id.tv_item_bci_record_amout)
    TextView tvItemBciRecordAmout;
    @BindView(R.id.tv_item_bci_record_type)
    TextView tvItemBciRecordType;

    public BusCardRecordViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(BusCardTransRecord busCardTransRecord, int position) {
        String txnAmount = busCardTransRecord.getTxnAmount();
        String txnDateTime = busCardTransRecord.getTxnDateTime();
        String txnType = busCardTransRecord.getTxnType();


        /*交易金额*/
        if (!TextUtils.isEmpty(txnAmount)) {
            // Only null or empty text is screened out above. Text that is not a plain integer,
            // such as "1.50", or that is outside int range makes Integer.parseInt throw
            // NumberFormatException.
            int amount = Integer.parseInt(txnAmount);

            String balance = TFTUtils.parseAmount(amount) + "元";

            tvItemBciRecordAmout.setText(balance);
        }

        /*交易时间*/
        if (!TextUtils.isEmpty(txnDateTime)) {
            tvItemBciRecordTime.setText(txnDateTime);
        }

        /*交易类型*/
        if (!TextUtils.isEmpty(txnType)) {
            // The getter returns the same value already checked in txnType, so the text matches
            // what passed the empty test.
            tvItemBciRecordType.setText(busCardTransRecord.getTxnType());
        }

    }
}
