/*
 * Shows one nearby bus line: its name and a next-stop caption made by inserting the next station
 * name into the R.string.next_stop format. setData always makes the divider visible, and
 * onBindLastItem hides it. As a result, only a row bound as last loses its divider, and a holder
 * bound again as an ordinary row gets it back.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.businquiries.BusLineBean;

public class BusLineNearByViewHolder extends BaseItemViewHolder<BusLineBean> {

    @BindView(R.id.tv_item_bus_line_name)
    TextView tvItemBusLineName;
    @BindView(R.id.tv_item_bus_line_end_stop)
    TextView tvItemBusLineEndStop;
    @BindView(R.id.view_item_bus_lines_divider)
    View viewDivider;

    public BusLineNearByViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(BusLineBean busLineBean, int position) {
        String lineName = busLineBean.getLineName();
        String nextStationName = busLineBean.getNextStationName();

        if (!TextUtils.isEmpty(lineName)) {
            tvItemBusLineName.setText(lineName);
        }

        if (!TextUtils.isEmpty(nextStationName)) {
            // String.format fills the resource's placeholder with the station name. The resource
            // needs a specifier that accepts a String: without one the name is dropped, and with a
            // numeric one formatting throws.
            tvItemBusLineEndStop.setText(String.format(getContext().getResources().getString(R.string.next_stop), nextStationName));
        }
        viewDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBindLastItem(BusLineBean busLineBean, int position) {
        // Only the divider changes for the last row; the name and caption set in setData stay as
        // they are.
        viewDivider.setVisibility(View.GONE);        
    }
}
