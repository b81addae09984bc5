/*
 * Shows one rentable coach taken from the intent and submits a rental request for it. initData
 * reads the vehicle extra, which the vehicle list fills on tap and routes here, and fills the type
 * and seat labels. makeAnAppointment sends the vehicle's bus id with the typed name and phone to
 * the injected presenter. The presenter answers through showMessage or showErrorAndFinish.
 */
package com.talvatro.yc.mvp.ui.activity.rentalonline;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerRentVehicleComponent;
import com.talvatro.yc.di.module.RentVehicleModule;
import com.talvatro.yc.mvp.contract.rentcar.RentVehicleContract;
import com.talvatro.yc.mvp.model.entity.rentcar.RentEnableVehicle;
import com.talvatro.yc.mvp.presenter.RentVehiclePresenter;
import com.talvatro.yc.mvp.ui.activity.BaseActivity;
import com.talvatro.yc.mvp.ui.widget.dialog.ConfirmDialog2;
import com.jess.arms.di.component.AppComponent;

@Route(path = "/Tft/motorCoachDetail")
public class RentEnableVehicleDetailActivity extends BaseActivity<RentVehiclePresenter>
        implements RentVehicleContract.RentSuccessView {

    @BindView(R.id.tv_motor_coach_type)
    TextView mTvMotorCoachType;
    @BindView(R.id.tv_motor_coach_seat)
    TextView mTvMotorCoachSeat;
    @BindView(R.id.et_rent_vehicle_name)
    EditText mEtRentVehicleName;
    @BindView(R.id.et_rent_vehicle_phone_num)
    EditText mEtRentVehiclePhoneNum;

    /**
     * Assigned in initData from the intent extra and null when that extra is absent.
     * makeAnAppointment reads its bus id.
     */
    private RentEnableVehicle rentVehicle;

    // Layout resource of this screen
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_motor_caoach_detail;
    }

    // Dependency injection
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // This activity is passed to the module as the view, so the injected presenter can call
        // back into showMessage and showErrorAndFinish.
        DaggerRentVehicleComponent.builder()
                .appComponent(appComponent)
                .rentVehicleModule(new RentVehicleModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        rentVehicle = (RentEnableVehicle) getIntent().getSerializableExtra(
                "key_rent_vehicle_enable_info"
        );
        // With no vehicle, both labels keep the text from the layout.
        if (rentVehicle == null) return;
        String busName = rentVehicle.getBusName();
        // An empty or null bus name leaves the type label unchanged instead of blanking it.
        if (!TextUtils.isEmpty(busName)) {
            mTvMotorCoachType.setText(busName);
        }

        // A seat count of 0 is treated as unknown and leaves the label alone. Any other count is
        // formatted into the rcr_seat string, so a count of 45 fills that string's integer
        // placeholder with 45.
        int sheetsAmount = rentVehicle.getSheetsAmount();
        if (sheetsAmount != 0) {
            mTvMotorCoachSeat.setText(
                    String.format(
                            getResources().getString(R.string.rcr_seat), sheetsAmount
                    )
            );
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Takes a View so it can serve as a click handler. Both inputs are trimmed, for example "  abc
     * " becomes "abc", and they are forwarded even when empty.
     */
    public void makeAnAppointment(View view) {
        String name = mEtRentVehicleName.getText().toString().trim();
        String phone = mEtRentVehiclePhoneNum.getText().toString().trim();
        mPresenter.rentVehicle(rentVehicle.getBusId(), name, phone);
    }

    @Override
    public void showErrorAndFinish(String errorMsg) {
        // Confirming closes the screen; cancelling does nothing, so the user stays on the form.
        showConfirmDialog(errorMsg, new ConfirmDialog2.ConfirmCallback() {
            @Override
            public void onConfirm(ConfirmDialog2 dialog) {
                finish();
            }

            @Override
            public void onCancel(ConfirmDialog2 dialog) {

            }
        });
    }
}
