/*
 * Loads metro and bus ride records page by page and turns each page into a flat list for a
 * sectioned list view. loadMetroJourneys and loadBusJourneys fetch a page and hand the raw
 * QRJourneyData to showJourneyData, with a flag telling metro from bus. showJourneys, given such
 * data, picks a list builder by the data's routing type. The builders put divider rows, marked
 * with headerViewType and a routing status, ahead of unfinished and finished records, and ask the
 * view whether unfinished records are already shown. Connection and timeout errors map to
 * onNoInternet, while HTTP and business failures map to onServerError.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.mvp.contract.TrafficQRJourneyContract;
import com.talvatro.yc.mvp.model.entity.QRJourneyData;
import com.talvatro.yc.mvp.model.entity.QrBusRoutingData;
import com.talvatro.yc.mvp.model.entity.QrMetroRoutingData;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import retrofit2.HttpException;

public class TrafficQRJourneyPresenter extends BasePresenter<TrafficQRJourneyContract.TrafficQRJourneyModel
        , TrafficQRJourneyContract.TrafficQRJourneyView> {

    private RxErrorHandler errorHandler;
    private AppManager appManager;
    private Application application;

    /**
     * View-type codes passed to the data items and to showError; headerViewType marks divider
     * rows, and itemViewType holds the same value 1.
     */
    final int emptyViewType = 0;
    final int headerViewType = 1;
    final int itemViewType = 1;

    @Inject
    public TrafficQRJourneyPresenter(TrafficQRJourneyContract.TrafficQRJourneyModel journeyModel
            , TrafficQRJourneyContract.TrafficQRJourneyView journeyView, RxErrorHandler rxErrorHandler
            , AppManager appManager, Application app) {
        super(journeyModel, journeyView);
        this.application = app;
        this.errorHandler = rxErrorHandler;
        this.appManager = appManager;
    }

    /**
     *
     * @param qrViewType 分割条类型：1 位于未完成行程之前，2 位于已完成行程之前
     */
    private QrMetroRoutingData buildMetroRoutingData(int qrViewType) {
        // Creates a divider row only: the item carries headerViewType and the status but no ride
        // data.
        QrMetroRoutingData metroRoutingData = new QrMetroRoutingData();
        metroRoutingData.setViewType(headerViewType);
        metroRoutingData.setRoutingStatus(qrViewType);
        return metroRoutingData;
    }

    /**
     * Bus counterpart of the metro divider builder, taking the same status codes 1 and 2.
     */
    private QrBusRoutingData buildBusRoutingData(int routingStatus) {
        QrBusRoutingData data = new QrBusRoutingData();
        data.setViewType(headerViewType);
        data.setRoutingStatus(routingStatus);
        return data;
    }

    /**
     * Builds one page of metro rows. Unfinished records get divider 1 only on page 1, so later
     * pages continue the same section. Finished records get divider 2 unless the view reports
     * unfinished metro rows. For example, page 1 with two unfinished and three finished records,
     * and hasMetroUnfinished false, gives seven rows: divider 1, two records, divider 2, three
     * records. Null or empty lists add nothing.
     */
    private List<QrMetroRoutingData> buildMetroList(QRJourneyData<QrMetroRoutingData> qrJourneyData) {
        List<QrMetroRoutingData> metroRoutings = new ArrayList<>();

        List<QrMetroRoutingData> unfinishRoutings = qrJourneyData.getUnfinishRoutingData();
        List<QrMetroRoutingData> finishRoutings = qrJourneyData.getFinishRoutingData();

        if(unfinishRoutings != null && !unfinishRoutings.isEmpty()) {
            if(qrJourneyData.getPage() == 1) {
                metroRoutings.add(buildMetroRoutingData(1));
            }
            metroRoutings.addAll(unfinishRoutings);
        }

        if(finishRoutings != null && !finishRoutings.isEmpty()) {
            // the divider before finished routings is added only once
            if(!mRootView.hasMetroUnfinished()) {
                metroRoutings.add(buildMetroRoutingData(2));
            }
            metroRoutings.addAll(finishRoutings);
        }

        return metroRoutings;
    }

    /**
     * Same layout rules as buildMetroList, applied to bus records and hasBusUnfinished.
     */
    private List<QrBusRoutingData> buildBusList(QRJourneyData<QrBusRoutingData> qrJourneyData) {
        List<QrBusRoutingData> busRoutings = new ArrayList<>();

        List<QrBusRoutingData> unfinishRoutings = qrJourneyData.getUnfinishRoutingData();
        List<QrBusRoutingData> finishRoutings = qrJourneyData.getFinishRoutingData();

        if(unfinishRoutings != null && !unfinishRoutings.isEmpty()) {
            if(qrJourneyData.getPage() == 1) {
                busRoutings.add(buildBusRoutingData(1));
            }
            busRoutings.addAll(unfinishRoutings);
        }

        if(finishRoutings != null && !finishRoutings.isEmpty()) {
            if(!mRootView.hasBusUnfinished()) {
                busRoutings.add(buildBusRoutingData(2));
            }
            busRoutings.addAll(finishRoutings);
        }

        return busRoutings;
    }

    /**
     * Loads a bus page and passes it to showJourneyData with false; the metro loader passes true.
     */
    public void loadBusJourneys(int currPage, int pageSize) {
        mModel.getBusRoutingJourneys(currPage, pageSize)
                .compose(RxUtils.applySchedulers(mRootView, false))
                .subscribe(new ErrorHandleSubscriber<BaseJson<QRJourneyData<QrBusRoutingData>>>(errorHandler) {
                    void handleBusJourneys(BaseJson<QRJourneyData<QrBusRoutingData>> baseJson) {
                        if(baseJson.isSuccess()) {
                            mRootView.showJourneyData(false, baseJson.getData());
                        } else {
                            // A business failure is reported the same way as an HTTP error.
                            mRootView.onServerError();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Connection and timeout errors show the offline state, and HTTP errors
                        // show the server-error state. Anything else falls back to the default
                        // RxErrorHandler handling.
                        if(t instanceof ConnectException || t instanceof SocketTimeoutException) {
                            mRootView.onNoInternet();
                        } else if(t instanceof HttpException) {
                            mRootView.onServerError();
                        } else {
                            super.onError(t);
                        }
                    }

                    @Override
                    public void onNext(BaseJson json) {
                        handleBusJourneys(json);
                    }
                });
    }

    /**
     * Raw QRJourneyData goes to the typed builders, so the routing type must agree with the
     * element type: 1 for metro data and 2 for bus data.
     */
    public void showJourneys(QRJourneyData qrJourneyData) {
        if(qrJourneyData == null) {
            // A null argument shows an error with emptyViewType and builds nothing.
            mRootView.showError(emptyViewType, "参数为null");
            return;
        }

        switch (qrJourneyData.getRountingType()) {
            case 1: {
                mRootView.showMetroRoutingData(buildMetroList(qrJourneyData));
                break;
            }

            case 2: {
                mRootView.showBusRoutingData(buildBusList(qrJourneyData));
                break;
            }

            default:
                // Any other routing type is reported with itemViewType, and no list is shown.
                mRootView.showError(itemViewType, "没有相应的交通类型");
                break;
        }
    }

    /**
     * Metro twin of loadBusJourneys, with identical error mapping.
     */
    public void loadMetroJourneys(int currPage, int pageSize) {
        mModel.getMetroRoutingJourneys(currPage, pageSize)
                .compose(RxUtils.applySchedulers(mRootView, false))
                .subscribe(new ErrorHandleSubscriber<BaseJson<QRJourneyData<QrMetroRoutingData>>>(errorHandler) {
                    void handleMetroJourneys(BaseJson<QRJourneyData<QrMetroRoutingData>> baseJson) {
                        if(baseJson.isSuccess()) {
                            mRootView.showJourneyData(true, baseJson.getData());
                        } else {
                            mRootView.onServerError();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if(t instanceof ConnectException || t instanceof SocketTimeoutException) {
                            mRootView.onNoInternet();
                        } else if(t instanceof HttpException) {
                            mRootView.onServerError();
                        } else {
                            super.onError(t);
                        }
                    }

                    @Override
                    public void onNext(BaseJson json) {
                        handleMetroJourneys(json);
                    }
                });
    }
}
