/*
 * Declares the ride-history screen: one model with separate paged requests for bus and metro
 * rides, each returning a QRJourneyData of its own row type, and one view. The view reports no
 * data, no network, a server error or an error code, and receives either typed row lists or the
 * raw journey data with a metro flag.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.entity.QRJourneyData;
import com.talvatro.yc.mvp.model.entity.QrBusRoutingData;
import com.talvatro.yc.mvp.model.entity.QrMetroRoutingData;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

import io.reactivex.Observable;

/**
 * 乘车记录: the bus and metro rides paid by the traffic QR code.
 */
public interface TrafficQRJourneyContract {

    interface TrafficQRJourneyModel extends IModel {
        Observable<BaseJson<QRJourneyData<QrBusRoutingData>>> getBusRoutingJourneys(int pageIndex, int pageSize);

        Observable<BaseJson<QRJourneyData<QrMetroRoutingData>>> getMetroRoutingJourneys(int pageIndex, int pageSize);
    }

    interface TrafficQRJourneyView extends IView {
        void onNoData();

        void onNoInternet();

        void onServerError();

        void showBusRoutingData(List<QrBusRoutingData> trafficQRBusRoutingDataList);

        void showMetroRoutingData(List<QrMetroRoutingData> trafficQRMetroRoutingDataList);

        /** Whether the rows already hold the divider before the finished bus rides. */
        boolean hasBusUnfinished();

        /** Whether the rows already hold the divider before the finished metro rides. */
        boolean hasMetroUnfinished();

        void showError(int errorCode, String errorInfo);

        /**
         * Untyped QRJourneyData: isMetro tells the view which row type the data holds,
         * QrMetroRoutingData when true and QrBusRoutingData when false.
         */
        void showJourneyData(boolean isMetro, QRJourneyData qrJourneyData);
    }
}
