/*
 * Serves three rent-car screens from one presenter: the available-vehicle list, the rent-success
 * form and the my-rentals order list. The constructor checks which contract the injected view
 * implements and stores it in the matching field. Each public method then talks only to that
 * field, so vehicle methods need a list view, rentVehicle needs the success view and order methods
 * need the order view. List loads pass the RefreshHelper's page and page size to the model and
 * split into refresh paths (show or empty state) and load-more paths (append or no-more-data).
 * Errors go to ErrorHelper first and fall back to errorHandler.
 */
package com.talvatro.yc.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.mvp.contract.rentcar.RentVehicleContract;
import com.talvatro.yc.mvp.model.entity.rentcar.RentEnableVehicle;
import com.talvatro.yc.mvp.model.entity.rentcar.RentVehicleOrder;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.ui.widget.refresh.RefreshHelper;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IView;
import com.orhanobut.logger.Logger;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 租车 大类的 Presenter
 *
 */
public class RentVehiclePresenter
        extends BasePresenter<RentVehicleContract.RentVehicleModel, IView> {

    // 我的租车 页面的 View
    private RentVehicleContract.RentOrderView orderView;
    // 立即租车 页面的 View
    private RentVehicleContract.RentVehicleListView vehicleListView;
    // 租车成功 页面的 View
    private RentVehicleContract.RentSuccessView rentView;

    /**
     * Injected after construction; every subscriber below is built with it, and onDestroy clears
     * it.
     */
    @Inject
    RxErrorHandler errorHandler;

    @Inject
    public RentVehiclePresenter(RentVehicleContract.RentVehicleModel model,
                                IView rootView) {
        super(model, rootView);
        // Only the first matching type is stored, checked in the order list view, success view,
        // order view; the other two fields stay null, so only that screen's methods may be called
        // on this instance.
        if (rootView instanceof RentVehicleContract.RentVehicleListView) {
            this.vehicleListView = (RentVehicleContract.RentVehicleListView) rootView;
        } else if (rootView instanceof RentVehicleContract.RentSuccessView) {
            this.rentView = (RentVehicleContract.RentSuccessView) rootView;
        } else if (rootView instanceof RentVehicleContract.RentOrderView) {
            this.orderView = (RentVehicleContract.RentOrderView) rootView;
        }
    }

    /**
     * 判断用户输入信息，不通过则返回具体错误信息
     *
     * @param phone
     * @param imageCode
     * @return
     */
    private String checkInput(String phone, String imageCode) {
        // Emptiness is checked before format, so a blank phone gets the fill-in message rather
        // than the format one.
        if (TextUtils.isEmpty(phone)
                || TextUtils.isEmpty(imageCode)) {
            return "请填写完整";
        }
        // A null return means valid input. The image code is only checked for presence, and only
        // the phone is matched with RegexUtils.isMobileSimple.
        if (RegexUtils.isMobileSimple(phone)) {
            return null;
        }
        return "手机号格式错误";
    }

    /**
     * 加载刷新可用的车辆
     *
     * @param refreshHelper
     */
    public void refreshVehicles(RefreshHelper refreshHelper) {
        // Reads the helper's current page and page size; this presenter never changes the helper's
        // page itself.
        mModel.getEnableVehicles(refreshHelper.getPage(), refreshHelper.getPageSize())
                .compose(RxUtils.applySchedulers(mRootView, false))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<RentEnableVehicle>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<RentEnableVehicle>> json) {
                        if (json.isSuccess()) {
                            List<RentEnableVehicle> data = json.getData();
                            // A null list and an empty list are handled alike: both show the empty
                            // state instead of calling showVehicles.
                            if (data == null) {
                                vehicleListView.showEmptyView();
                                return;
                            }
                            if (data.size() == 0) {
                                vehicleListView.showEmptyView();
                                return;
                            }
                            vehicleListView.showVehicles(data);
                        } else {
                            // A non-success status shows the data-error state whether or not any
                            // data came back.
                            vehicleListView.showDataError();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger.d("====>>onError()-->" + t.getMessage());
                        // ErrorHelper gets the first chance at the failure; the inherited onError
                        // passes it to errorHandler only when ErrorHelper returns false.
                        if (!ErrorHelper.handleRefreshError(t, vehicleListView)) {
                            super.onError(t);
                        }
                    }
                });
    }

    /**
     * 加载更多 可用车辆
     *
     * @param refreshHelper
     */
    public void loadMoreVehicles(RefreshHelper refreshHelper) {
        // Sends the same request as refreshVehicles; which page it fetches depends only on the
        // RefreshHelper passed in.
        mModel.getEnableVehicles(refreshHelper.getPage(), refreshHelper.getPageSize())
                .compose(RxUtils.applySchedulers(mRootView, false))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<RentEnableVehicle>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<RentEnableVehicle>> json) {
                        if (json.isSuccess()) {
                            List<RentEnableVehicle> data = json.getData();
                            // On load-more, null or empty means the end of the list, so
                            // showNoMoreData is used instead of the empty view; non-empty results
                            // go to appendVehicles rather than showVehicles.
                            if (data == null) {
                                vehicleListView.showNoMoreData();
                                return;
                            }
                            if (data.size() == 0) {
                                vehicleListView.showNoMoreData();
                                return;
                            }
                            vehicleListView.appendVehicles(data);
                        } else {
                            vehicleListView.showDataError();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger.d("====>>onError()-->" + t.getMessage());
                        // Uses handleLoadMoreError rather than handleRefreshError, and falls back
                        // to the inherited onError when it returns false.
                        if (!ErrorHelper.handleLoadMoreError(t, vehicleListView)) {
                            super.onError(t);
                        }
                    }
                });
    }

    /**
     * 进行租车
     *
     * @param vehicleId
     * @param imageCode
     * @param phone
     */
    public void rentVehicle(String vehicleId, String imageCode, String phone) {
        // Validation runs before any request. Any non-empty message is shown on rentView and the
        // call stops. Valid input makes checkInput return null, which TextUtils.isEmpty treats as
        // empty.
        String errorMsg = checkInput(phone, imageCode);
        if (!TextUtils.isEmpty(errorMsg)) {
            rentView.showMessage(errorMsg);
            return;
        }
        // Argument order differs: the model takes vehicleId, phone, imageCode, while this method
        // receives vehicleId, imageCode, phone.
        mModel.bindVehicle(vehicleId, phone, imageCode)
                .compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson json) {
                        // Both branches pass the server message on, to showErrorAndFinish on
                        // success and to showMessage otherwise.
                        if (json.isSuccess()) {
                            rentView.showErrorAndFinish(json.getMessage());
                        } else {
                            rentView.showMessage(json.getMessage());
                        }
                    }
                });
    }

    /**
     * 加载刷新我的订单
     *
     * @param mRefreshHelper
     */
    public void refreshOrders(RefreshHelper mRefreshHelper) {
        // Mirrors refreshVehicles for the order list: null or empty shows the empty state,
        // otherwise showOrders, and a failed status shows the data error.
        mModel.getRentVehicleOrders(mRefreshHelper.getPage(), mRefreshHelper.getPageSize())
                .compose(RxUtils.applySchedulers(mRootView, false))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<RentVehicleOrder>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<RentVehicleOrder>> json) {
                        if (json.isSuccess()) {
                            List<RentVehicleOrder> data = json.getData();
                            if (data == null) {
                                orderView.showEmptyView();
                                return;
                            }
                            if (data.size() == 0) {
                                orderView.showEmptyView();
                                return;
                            }
                            orderView.showOrders(data);
                        } else {
                            orderView.showDataError();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger.d("====>>onError()-->" + t.getMessage());
                        if (!ErrorHelper.handleRefreshError(t, orderView)) {
                            super.onError(t);
                        }
                    }
                });
    }

    /**
     * 加载更多我的租车 订单列表
     *
     * @param mRefreshHelper
     */
    public void loadMoreOrders(RefreshHelper mRefreshHelper) {
        // Mirrors loadMoreVehicles for orders: null or empty means no more data, otherwise
        // appendOrders.
        mModel.getRentVehicleOrders(mRefreshHelper.getPage(), mRefreshHelper.getPageSize())
                .compose(RxUtils.applySchedulers(mRootView, false))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<RentVehicleOrder>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<RentVehicleOrder>> json) {
                        if (json.isSuccess()) {
                            List<RentVehicleOrder> data = json.getData();
                            if (data == null) {
                                orderView.showNoMoreData();
                                return;
                            }
                            if (data.size() == 0) {
                                orderView.showNoMoreData();
                                return;
                            }
                            orderView.appendOrders(data);
                        } else {
                            orderView.showDataError();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger.d("====>>onError()-->" + t.getMessage());
                        if (!ErrorHelper.handleLoadMoreError(t, orderView)) {
                            super.onError(t);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Only errorHandler is cleared; the three view fields set in the constructor are left as
        // they are.
        super.onDestroy();
        this.errorHandler = null;
    }

}
