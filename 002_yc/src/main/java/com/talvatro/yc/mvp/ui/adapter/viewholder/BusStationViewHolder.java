/*
 * Draws one station of a bus line's station list as a vertical route: a stop icon between an upper
 * and a lower line segment, the station name, a bus marker and a divider. setData gets the
 * selected station number and the online bus list from the owning StationAdapter. It caches them
 * in fields together with this station's number and gives the row its middle-station look.
 * onBindFirstItem and onBindLastItem then change the icon and hide one outer segment for the ends
 * of the route, using the values setData cached.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.OnlineBus;
import com.talvatro.yc.mvp.model.entity.businquiries.BusStation;
import com.talvatro.yc.mvp.ui.adapter.StationAdapter;

import java.util.List;

public class BusStationViewHolder extends BaseItemViewHolder {
    @BindView(R.id.view_divider_item_bus_stations)
    View mViewDivider;
    @BindView(R.id.view_line_up_item_bus_stations)
    View mViewUp;
    @BindView(R.id.view_line_down_item_bus_stations)
    View mViewDown;
    @BindView(R.id.tv_stop_name)
    TextView mTvStopName;
    @BindView(R.id.iv_item_bus_line_stop)
    ImageView mIvStopType;
    @BindView(R.id.iv_have_bus)
    ImageView mIvHaveBus;

    /**
     * Filled by setData on each bind so the first/last hooks can compare this station with the
     * selected one without the adapter.
     */
    private String currentStationNo;
    private String selectedStationNo;
    private List<OnlineBus> onlineBuses;
    private StationAdapter adapter;

    public BusStationViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(Object o, int position) {
        BusStation busStation = (BusStation) o;
        // The cast assumes this holder is used only inside a StationAdapter; under any other
        // adapter it throws ClassCastException.
        adapter = (StationAdapter) getAdapter();
        selectedStationNo = adapter.getSelectedStationNo();
        onlineBuses = adapter.getOnlineBuses();

        String stationName = busStation.getStationName();
        currentStationNo = busStation.getStationNo();

        if (!TextUtils.isEmpty(stationName)) {
            mTvStopName.setText(stationName);
        }

        // Counts online buses whose leave-station number equals this station's number. For
        // example, two buses that report this station give 2, but only whether the count is above
        // zero matters.
        int haveBuses = 0;
        if (onlineBuses != null && !onlineBuses.isEmpty()) {
            for (OnlineBus onlineBus : onlineBuses) {
                String getOnStationNo = onlineBus.getGetLeaveStationNo();
                if (TextUtils.equals(getOnStationNo, busStation.getStationNo())) {
                    haveBuses++;
                }
            }
        }

        if (haveBuses > 0) {
            mIvHaveBus.setVisibility(View.VISIBLE);
        } else {
            mIvHaveBus.setVisibility(View.GONE);
        }

        //是否被选中
        boolean isSelected = TextUtils.equals(busStation.getStationNo(), selectedStationNo);
        // TextUtils.equals treats two nulls as equal, so when no station is selected, only a
        // station whose own number is also null shows as selected.
        if (isSelected) {
            mIvStopType.setImageResource(R.drawable.icon_xian_selected);
        } else {
            mIvStopType.setImageResource(R.drawable.icon_xian_unselected);
        }

        // All three views are reset to visible, which undoes the INVISIBLE or GONE state the
        // end-row hooks set if this holder was earlier bound as a first or last station.
        mViewUp.setVisibility(View.VISIBLE);
        mViewDown.setVisibility(View.VISIBLE);
        mViewDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBindLastItem(Object o, int position) {
        // Uses selectedStationNo and currentStationNo cached by setData, which must run first.
        BusStation busStation = (BusStation) o;

        // the end icon is shown unless this station is the selected one
        int stopIcon = R.drawable.icon_xian_selected;
        if (!TextUtils.equals(selectedStationNo, currentStationNo)) {
            stopIcon = R.drawable.icon_zhong;
        }
        mIvStopType.setImageResource(stopIcon);
        // INVISIBLE hides the lower segment but keeps its space in the layout, while GONE removes
        // the divider entirely.
        mViewDown.setVisibility(View.INVISIBLE);
        mViewDivider.setVisibility(View.GONE);
    }

    @Override
    public void onBindFirstItem(Object o, int position) {
        BusStation busStation = (BusStation) o;

        //判读是否被选中的站点
        if (!TextUtils.equals(selectedStationNo, currentStationNo)) {
            // This branch runs only when the first station is not the selected one. A selected
            // first station keeps the selected icon that setData chose.
            mIvStopType.setImageResource(R.drawable.icon_qi);
        }
        // Only the upper segment is hidden here; the lower segment and divider keep the visibility
        // setData gave them.
        mViewUp.setVisibility(View.INVISIBLE);
    }
}
