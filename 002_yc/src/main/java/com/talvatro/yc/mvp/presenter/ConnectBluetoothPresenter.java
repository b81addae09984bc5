/*
 * Drives Bluetooth LE scanning. startScan watches an integer state from the model and tells the
 * view whether it is searching or Bluetooth is closed, while searchDevices and stopScan start and
 * stop an LE scan on the default adapter. Both scan calls share one callback field, and destroying
 * the presenter stops any scan before the base cleanup.
 */
package com.talvatro.yc.mvp.presenter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.talvatro.yc.mvp.contract.ConnectBluetoothContract;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ConnectBluetoothPresenter extends BasePresenter<ConnectBluetoothContract.ConnectBluetoothModel, ConnectBluetoothContract.ConnectBluetoothView> {
    /**
     * The same callback instance must be given to startLeScan and stopLeScan, because the adapter
     * identifies the scan to stop by its callback; results are forwarded to onLeScan, which does
     * nothing with them.
     */
    private BluetoothAdapter.LeScanCallback leScanCallb = (device, rssi, scanRecord) -> onLeScan(device, rssi, scanRecord);

    public ConnectBluetoothPresenter(ConnectBluetoothContract.ConnectBluetoothModel model,
                                     ConnectBluetoothContract.ConnectBluetoothView rootView) {
        super(model, rootView);


    }

    // 扫描结果暂不处理
    private static void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {

    }

    /**
     * 订阅状态监视器:扫描开关
     */
    @SuppressLint("CheckResult")
    public void startScan() {
        ((ConnectBluetoothContract.ConnectBluetoothModel) mModel).connectBluetooth()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> handleScanState(integer));
    }

    private void handleScanState(Integer integer) throws Exception {
        // A positive value, such as 1, shows searching; 0 or less shows Bluetooth as closed.
        if (integer > 0) {
            mRootView.showSearching();
        } else {
            mRootView.showBluetoothClosed();
        }
    }

    /** Searches for the card reader by Bluetooth LE. */
    public void searchDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on a device without Bluetooth, and in that case no scan
        // starts.
        if (adapter != null) {
            adapter.startLeScan(leScanCallb);
        }
    }

    public void stopScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The same null check as searchDevices applies, so stopping on a device without Bluetooth
        // does nothing.
        if (adapter != null) {
            adapter.stopLeScan(leScanCallb);
        }
    }


    @Override
    public void onDestroy() {
        // The scan is stopped before the base cleanup, so the adapter stops calling the callback
        // once the presenter is gone.
        stopScan();
        super.onDestroy();

    }
}
