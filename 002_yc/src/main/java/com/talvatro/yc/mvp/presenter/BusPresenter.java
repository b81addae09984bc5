/*
 * Presenter for bus inquiries. It runs line search, stop lookup, line detail and online-bus
 * refresh requests through the model and hands each result to one of three view interfaces, chosen
 * in the constructor from the root view's type. Search replies go to the list view, stop replies
 * to the inquiry view, and both detail calls to the line-detail view, so each method is usable
 * only on a presenter built with the matching view. The two detail calls share the same first-car,
 * second-car and status handling. Only the full detail load also sends the line itself and its
 * stations, and records the station count.
 */
package com.talvatro.yc.mvp.presenter;

import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.mvp.contract.BusContract;
import com.talvatro.yc.mvp.model.entity.OnlineBus;
import com.talvatro.yc.mvp.model.entity.businquiries.BusInquiry;
import com.talvatro.yc.mvp.model.entity.businquiries.BusLineDetail;
import com.talvatro.yc.mvp.model.entity.businquiries.BusStation;
import com.talvatro.yc.mvp.model.entity.businquiries.BusStop;
import com.talvatro.yc.mvp.model.entity.businquiries.NearlyBus;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.BasePresenter;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 公交查询
 * <p>
 * 线路搜索
 * 停靠站查询
 * 线路详情与在线车辆查询
 */
public class BusPresenter extends BasePresenter<BusContract.BusModel, com.jess.arms.mvp.IView> {

    /**
     * Handed to each ErrorHandleSubscriber; it receives every error that a subscriber does not
     * handle itself.
     */
    RxErrorHandler errorHandler;

    /**
     * Only the first interface the root view matches, in the constructor's order, is stored; the
     * other two fields stay null.
     */
    private BusContract.BusContractView inquiryView;
    private BusContract.BusListView busListView;
    private BusContract.BusLineDetailView lineDetailView;

    public BusPresenter(BusContract.BusModel model, com.jess.arms.mvp.IView rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        if (rootView instanceof BusContract.BusContractView) {
            this.inquiryView = (BusContract.BusContractView) rootView;
        } else if (rootView instanceof BusContract.BusListView) {
            this.busListView = (BusContract.BusListView) rootView;
        } else if (rootView instanceof BusContract.BusLineDetailView) {
            this.lineDetailView = (BusContract.BusLineDetailView) rootView;
        }
    }


    /**
     * 公交搜索
     */
    public void searchBuses(String key) {
        // There is no onError override here, so every failure of the search goes to the
        // RxErrorHandler.
        mModel.searchBusLines(key)
                .compose(RxUtils.applySchedulers(mRootView, false))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson json) {
                        handleBuses(json);
                    }

                    private void handleBuses(BaseJson<List<BusInquiry>> json) {
                        if (json.isSuccess()) {
                            List<BusInquiry> list = json.getData();
                            // A null result and an empty result both show the empty state.
                            if (list == null || list.isEmpty()) {
                                busListView.showEmpty();
                            } else {
                                busListView.showBuses(list);
                            }
                        } else {
                            busListView.showError(json.getMessage());
                        }
                    }
                });
    }


    /**
     * 加载停靠站
     */
    public void loadStops(String lineId, String direction) {
        // Errors go first to ErrorHelper.handleError with the inquiry view, and only when it
        // returns false are they passed to the RxErrorHandler.
        mModel.getNearbyStops(lineId, direction)
                .compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson json) {
                        handleStops(json);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (!ErrorHelper.handleError(t, inquiryView))
                            super.onError(t);
                    }
                });
    }

    private void handleStops(BaseJson<List<BusStop>> json) {
        if (json.isSuccess()) {
            List<BusStop> list = json.getData();
            // The null check returns early and the empty check shows the same state, so null and
            // empty lists both end in showNoStops.
            if (list == null) {
                inquiryView.showNoStops();
                return;
            }
            if (list.isEmpty()) {
                inquiryView.showNoStops();
            } else {
                inquiryView.showStops(list);
            }
        } else {
            inquiryView.showError(json.getMessage());
        }
    }


    /**
     * Set by loadLineDetail to the size of the last station list it received, or 0 when that list
     * is null; loadOnlineBuses leaves it unchanged.
     */
    private int stationCount;


    /**
     * 加载公交详情
     */
    public void loadLineDetail(String lineId, String direction, String nearestStationId) {
        mModel.getBusLineDetail(lineId, direction, nearestStationId)
                .compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson json) {
                        handleLineDetail(json);
                    }

                    private void handleLineDetail(BaseJson<BusLineDetail> json) {
                        if (json.isSuccess()) {
                            BusLineDetail lineDetail = json.getData();
                            // A successful reply with no body is shown as an error, using the
                            // reply's message.
                            if (lineDetail == null) {
                                lineDetailView.showError(json.getMessage());
                                return;
                            }
                            // The line itself is sent before the cars, the status and the
                            // stations.
                            lineDetailView.showLineDetail(lineDetail);
                            NearlyBus firstCar = lineDetail.getFirstCar();
                            NearlyBus secondCar = lineDetail.getSecondCar();
                            // Both branches pass the value through, so the view receives null for
                            // a missing car.
                            if (firstCar != null) {
                                lineDetailView.showFirstCar(firstCar);
                            } else {
                                lineDetailView.showFirstCar(null);
                            }

                            if (secondCar != null) {
                                lineDetailView.showSecondCar(secondCar);
                            } else {
                                lineDetailView.showSecondCar(null);
                            }
                            // The status text is set only when neither car is present; otherwise
                            // null text is sent with the cars. For example, a first car with no
                            // second car gives showCarStatus(null, first, null).
                            if (firstCar == null && secondCar == null) {
                                lineDetailView.showCarStatus("暂无运行中的车辆", firstCar, secondCar);
                            } else {
                                lineDetailView.showCarStatus(null, firstCar, secondCar);
                            }
                            List<OnlineBus> onlineBusList = lineDetail.getOnlineBuses();
                            List<BusStation> stationList = lineDetail.getAllStations();
                            // Example: a list of 12 stations gives 12, while a null list or an
                            // empty list gives 0.
                            stationCount = stationList != null ? stationList.size() : 0;
                            // Stations are sent only when there is at least one, and the
                            // online-bus list goes with them as returned, even when it is null.
                            if (stationList != null && !stationList.isEmpty()) {
                                lineDetailView.showStations(stationList, onlineBusList);
                            }
                        } else {
                            lineDetailView.showError(json.getMessage());
                        }
                    }
                });
    }

    /**
     * 刷新在线公交
     */
    public void loadOnlineBuses(String lineId, String direction, String nearestStationId) {
        // Uses a different model call from loadLineDetail and updates only the car slots, the
        // status and the online buses; it calls neither showLineDetail nor showStations.
        mModel.getBusLineDetailByDirection(lineId, direction, nearestStationId)
                .compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson json) {
                        handleOnlineBuses(json);
                    }

                    private void handleOnlineBuses(BaseJson<BusLineDetail> json) {
                        if (json.isSuccess()) {
                            BusLineDetail lineDetail = json.getData();
                            // As in loadLineDetail, a success with no body is reported through
                            // showError.
                            if (lineDetail == null) {
                                lineDetailView.showError(json.getMessage());
                                return;
                            }
                            NearlyBus firstCar = lineDetail.getFirstCar();
                            NearlyBus secondCar = lineDetail.getSecondCar();
                            if (firstCar != null) {
                                lineDetailView.showFirstCar(firstCar);
                            } else {
                                lineDetailView.showFirstCar(null);
                            }

                            if (secondCar != null) {
                                lineDetailView.showSecondCar(secondCar);
                            } else {
                                lineDetailView.showSecondCar(null);
                            }
                            // The same rule as the full detail load applies: the hint text appears
                            // only when both cars are absent.
                            if (firstCar == null && secondCar == null) {
                                lineDetailView.showCarStatus("暂无运行中的车辆", firstCar, secondCar);
                            } else {
                                lineDetailView.showCarStatus(null, firstCar, secondCar);
                            }
                            List<OnlineBus> onlineBusList = lineDetail.getOnlineBuses();
                            // The online-bus list is passed as returned, so the view may receive
                            // null.
                            lineDetailView.showOnlineBuses(onlineBusList);
                        } else {
                            lineDetailView.showError(json.getMessage());
                        }
                    }
                });
    }


}
