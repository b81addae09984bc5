/*
 * Binds the six views of EntityCardInfoActivity by id and hooks the bluetooth_charge view to
 * goConnectBluetooth through a DebouncingOnClickListener. Each lookup throws if the view is
 * missing or of the wrong type, with a message naming the field or method. unbind nulls the fields
 * and detaches the listener.
 */
package com.talvatro.yc.mvp.ui.activity.appletcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class EntityCardInfoActivity_ViewBinding implements Unbinder {
    private EntityCardInfoActivity target;

    /**
     * Kept so unbind can remove the click listener; the six bound views are stored on the activity
     * instead.
     */
    private View bluetoothChargeView;

    @UiThread
    public EntityCardInfoActivity_ViewBinding(final EntityCardInfoActivity target, View source) {
        this.target = target;

        target.mTvCardLastUseDate = Utils.findRequiredViewAsType(source, R.id.tv_card_use_last_date, "field 'mTvCardLastUseDate'", TextView.class);
        target.mTvMonthTradeAmount = Utils.findRequiredViewAsType(source, R.id.tv_card_month_trade_amount, "field 'mTvMonthTradeAmount'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mTvCardNum'", TextView.class);
        target.mTvCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_card_balance, "field 'mTvCardBalance'", TextView.class);
        target.mLlNotStickCard = Utils.findRequiredViewAsType(source, R.id.ll_not_stick_card, "field 'mLlNotStickCard'", LinearLayout.class);

        bluetoothChargeView = Utils.findRequiredView(source, R.id.bluetooth_charge, "method 'goConnectBluetooth'");
        // The debouncing listener suppresses clicks that follow too quickly, so a rapid double tap
        // opens ConnectBluetoothActivity once.
        bluetoothChargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goConnectBluetooth();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EntityCardInfoActivity target = this.target;
        // Only one unbind is allowed; a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCardLastUseDate = null;
        target.mTvMonthTradeAmount = null;
        target.mRecyclerView = null;
        target.mTvCardNum = null;
        target.mTvCardBalance = null;
        target.mLlNotStickCard = null;

        // Removing the listener stops the view holding a reference to the activity through the
        // captured target.
        bluetoothChargeView.setOnClickListener(null);
        bluetoothChargeView = null;
    }
}
