/*
 * Shows one station of a bus line inquiry as either stopped or active, chosen by
 * BusInquiry.isStop. A stopped station gets the stop icon and has its next-stop text hidden. An
 * active station gets the line icon and shows a caption built from the R.string.next_stop format.
 * Every bind logs the station name, the stop flag and the next station name through Logger.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.businquiries.BusInquiry;
import com.orhanobut.logger.Logger;

public class BuslineInquiresViewHolder extends BaseItemViewHolder<BusInquiry> {

    @BindView(R.id.iv_item_bus_inquiry_type)
    ImageView ivItemBusInquiryType;
    @BindView(R.id.tv_item_bus_inquiry_name)
    TextView tvItemBusInquiryName;
    @BindView(R.id.tv_item_bus_inquiry_next)
    TextView tvItemBusInquiryNext;

    public BuslineInquiresViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(BusInquiry busInquiry, int position) {
        boolean stop = busInquiry.isStop();
        String stationName = busInquiry.getStationName();

        Logger.d("====>setData()==>name:" + busInquiry.getStationName() + "==>isStop:" + busInquiry.isStop() + "====>>next:" + busInquiry.getNextStationName());

        // Both branches set the name the same way; they differ only in the icon and in whether the
        // next-stop view is shown.
        if (stop) {//禁用
            if (!TextUtils.isEmpty(stationName)) {
                tvItemBusInquiryName.setText(stationName);
            }
            ivItemBusInquiryType.setImageResource(R.drawable.icon_bus_stop);
            tvItemBusInquiryNext.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(stationName)) {
                tvItemBusInquiryName.setText(stationName);
            }

            String nextStationName = busInquiry.getNextStationName();
            // Visibility is restored before the text is set, so a holder that last showed a
            // stopped station shows the caption again. If the next name is empty, the previous
            // caption text stays in place.
            tvItemBusInquiryNext.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(nextStationName)) {
                tvItemBusInquiryNext.setText(String.format(getContext().getResources().getString(R.string.next_stop), nextStationName));
            }
            ivItemBusInquiryType.setImageResource(R.drawable.icon_xian);
        }
    }
}
