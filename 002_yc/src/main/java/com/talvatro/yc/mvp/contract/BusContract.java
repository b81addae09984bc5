/*
 * Defines three bus screens that share BusModel: nearby stops found by longitude and latitude
 * strings, a keyword search returning BusInquiry items, and one line's detail. The line detail
 * view gets its data in separate calls: the line itself, the first and second nearby buses, a
 * combined status, and the stations with the online buses. Each part of that screen can therefore
 * be updated on its own. getBusLineDetail and getBusLineDetailByDirection take the same three
 * strings and return the same type.
 */
package com.talvatro.yc.mvp.contract;

import com.talvatro.yc.mvp.model.entity.OnlineBus;
import com.talvatro.yc.mvp.model.entity.businquiries.BusInquiry;
import com.talvatro.yc.mvp.model.entity.businquiries.BusLineDetail;
import com.talvatro.yc.mvp.model.entity.businquiries.BusStation;
import com.talvatro.yc.mvp.model.entity.businquiries.BusStop;
import com.talvatro.yc.mvp.model.entity.businquiries.NearlyBus;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

import io.reactivex.Observable;

/**
 * 公交查询: the stops near the user, the search of lines and stops, and a line's stations with its
 * buses on the way.
 */
public interface BusContract {

    /** The stops near the user. */
    interface BusContractView extends IView {
        void showStops(List<BusStop> stops);

        void showNoStops();

        void showError(String message);

        void showNetworkError();
    }

    /** Lines and stops found by a keyword. */
    interface BusListView extends IView {
        void showBuses(List<BusInquiry> inquiries);

        void showEmpty();

        void showError(String message);
    }

    /** One line in one direction: its stations, times and price, and the nearest two buses. */
    interface BusLineDetailView extends IView {
        void showLineDetail(BusLineDetail lineDetail);

        void showFirstCar(NearlyBus car);

        void showSecondCar(NearlyBus car);

        /** message is set only when no bus is on the way. */
        void showCarStatus(String message, NearlyBus first, NearlyBus second);

        /**
         * Receives the stations and the online buses together, while showOnlineBuses passes the
         * buses alone.
         */
        void showStations(List<BusStation> stations, List<OnlineBus> onlineBuses);

        void showOnlineBuses(List<OnlineBus> onlineBuses);

        void showError(String message);
    }

    interface BusModel extends IModel {
        Observable<BaseJson<List<BusInquiry>>> searchBusLines(String selectName);

        /**
         * Both coordinates are strings, with longitude first.
         */
        Observable<BaseJson<List<BusStop>>> getNearbyStops(String longitude, String latitude);

        Observable<BaseJson<BusLineDetail>> getBusLineDetail(String lineNo, String busDirection, String nowStationNo);

        /** The buses of the line now, for the refresh. */
        Observable<BaseJson<BusLineDetail>> getBusLineDetailByDirection(String lineNo, String busDirection, String nowStationNo);
    }
}
