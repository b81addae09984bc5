/*
 * Declares the rental screens. Both paged lists share RefreshView's states: refresh and load-more
 * spinners, empty, data error, network error and end of data. Each adds a pair of row callbacks,
 * show for the first page and append for later ones. The success view gets a message, or an error
 * after which it closes. One model serves all three.
 */
package com.talvatro.yc.mvp.contract.rentcar;

import com.talvatro.yc.mvp.model.entity.rentcar.RentEnableVehicle;
import com.talvatro.yc.mvp.model.entity.rentcar.RentVehicleOrder;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

import io.reactivex.Observable;

/**
 * 租车: the coaches to rent a page at a time, the rental request, and the user's requests a page at
 * a time.
 */
public interface RentVehicleContract {

    /** What the two paged lists show besides their rows. */
    interface RefreshView extends IView {
        void finishRefreshing();

        void refreshFinished();

        void showRefreshLoading();

        void showLoadMoreLoading();

        void showEmptyView();

        void showDataError();

        void showNoMoreData();

        void showNetworkError();
    }

    interface RentVehicleListView extends RefreshView {
        void showVehicles(List<RentEnableVehicle> vehicles);

        void appendVehicles(List<RentEnableVehicle> vehicles);
    }

    interface RentOrderView extends RefreshView {
        void showOrders(List<RentVehicleOrder> vehicleOrders);

        void appendOrders(List<RentVehicleOrder> vehicleOrders);
    }

    interface RentSuccessView extends IView {
        void showMessage(String msg);

        void showErrorAndFinish(String errorMsg);
    }

    interface RentVehicleModel extends IModel {
        Observable<BaseJson<List<RentEnableVehicle>>> getEnableVehicles(int page, int count);

        /**
         * Takes the coach id, a contact method and a user name; the reply carries only a status,
         * no entity.
         */
        Observable<BaseJson> bindVehicle(String busId, String connectMethod, String username);

        Observable<BaseJson<List<RentVehicleOrder>>> getRentVehicleOrders(int page, int count);
    }
}
