/*
 * Shows a static coming-soon screen with two service rows, and tapping either row dials a fixed
 * phone number. The layout comes from initView, and the rows are wired to onViewClicked through
 * the matching ViewBinding class. No presenter, injection or data loading is involved.
 */
package com.talvatro.yc.mvp.ui.activity.rentalonline;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.activity.BaseActivity;
import com.jess.arms.di.component.AppComponent;

@Route(path = "/Tft/rentCarOnlineCommingSoon")
public class RentEnableVechicleCommingsoon extends BaseActivity {


    @BindView(R.id.ll_rent_car_comming_soon_service_top)
    LinearLayout llRentCarCommingSoonServiceTop;
    @BindView(R.id.ll_rent_car_comming_soon_service_down)
    LinearLayout llRentCarCommingSoonServiceDown;

    // Layout resource of this screen
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_rent_car_comming_soon;
    }

    /**
     * Left empty because this screen has no presenter type and so nothing to inject.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @OnClick({R.id.ll_rent_car_comming_soon_service_top, R.id.ll_rent_car_comming_soon_service_down})
    public void onViewClicked(View view) {
        String phone;
        // The tapped row's id picks the number: the bottom row and the top row each map to their
        // own number. Any other id returns early, so phone is always assigned before dial is
        // reached.
        switch (view.getId()) {
            case R.id.ll_rent_car_comming_soon_service_down:
                phone="10000000002";
                break;
            case R.id.ll_rent_car_comming_soon_service_top:
                phone = "10000000001";
                break;
            default:
                return;

        }

        // PhoneUtils.dial hands the number to the system dialer rather than placing the call
        // itself.
        PhoneUtils.dial(phone);

    }
}
