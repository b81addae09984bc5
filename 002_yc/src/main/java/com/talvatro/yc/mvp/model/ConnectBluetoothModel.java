/*
 * Reports whether Bluetooth is usable as a number: 1 when the device has a default adapter and
 * that adapter is enabled, 0 otherwise. onDestroy adds nothing beyond the base teardown.
 */
package com.talvatro.yc.mvp.model;

import android.bluetooth.BluetoothAdapter;

import com.talvatro.yc.mvp.contract.ConnectBluetoothContract;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class ConnectBluetoothModel extends BaseModel implements ConnectBluetoothContract.ConnectBluetoothModel {

    public ConnectBluetoothModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<Integer> connectBluetooth() {
        // The check runs inside Observable.create, so it is evaluated again at each subscription
        // rather than once. The null test comes first, so a device with no adapter yields 0 before
        // isEnabled is called.
        return Observable.create(emitter -> emitter.onNext(BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled() ? 1 : 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
