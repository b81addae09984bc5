/*
 * Defines one model call that emits the Bluetooth state as an Integer. The view shows either the
 * closed state or the search in progress.
 */
package com.talvatro.yc.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * The search for the Bluetooth card reader.
 */
public interface ConnectBluetoothContract {

    interface ConnectBluetoothModel extends IModel {

        /** The Bluetooth state: above 0 when it is on. */
        Observable<Integer> connectBluetooth();
    }

    interface ConnectBluetoothView extends IView {

        void showBluetoothClosed();

        void showSearching();
    }
}
