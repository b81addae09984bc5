/*
 * Shows one rentable vehicle in the online rental list: its picture, its model name and its seat
 * count. The three views are injected through @BindView by the matching ViewBinding class before
 * bind runs.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.GlideImageLoader;
import com.talvatro.yc.mvp.model.entity.rentcar.RentEnableVehicle;

/**
 * 在线预约租车适配器
 */

public class RentCarOnlineViewHolder extends BaseItemViewHolder<RentEnableVehicle> {
    @BindView(R.id.iv_rent_car_pic)
    ImageView ivRentCarPic;
    @BindView(R.id.tv_rent_car_model)
    TextView tvRentCarModel;
    @BindView(R.id.tv_rent_car_seats)
    TextView tvRentCarSeats;

    public RentCarOnlineViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Sets all three views on every bind with no empty checks, so data must not be null.
     */
    @Override
    public void bind(RentEnableVehicle data, int position) {
        //加载图片
        GlideImageLoader.loadImage(getContext(),data.getBusPic(),ivRentCarPic,
                R.drawable.img_placeholder_rent_online,R.drawable.icon_yc_logo);
        tvRentCarModel.setText(data.getBusName());
        // The seat count goes through String.format with the rcr_seat resource as the pattern, so
        // that resource needs a format specifier that fits getSheetsAmount's value.
        tvRentCarSeats.setText(String.format(getContext().getResources().getString(R.string.rcr_seat),data.getSheetsAmount()));
    }

}
