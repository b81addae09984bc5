/*
 * Fetches net-point types and pages of net points from the model and hands them to the view.
 * loadPointTypes passes only a successful, non-empty result to the view and just logs every other
 * outcome. loadNetPoints drives the list: it replaces or appends on data, calls onNoData on an
 * empty success and onLoadFailed on a rejected response, and calls onNoInternet or onServerError
 * on thrown errors. Both requests use the shared scheduler transformer with the view and false.
 * Each view call first checks that the view is still attached.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.mvp.contract.NetPointContract;
import com.talvatro.yc.mvp.model.entity.NetPoint;
import com.talvatro.yc.mvp.model.entity.Type;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.BasePresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import retrofit2.HttpException;

public class NetPointPresenter extends BasePresenter<NetPointContract.NetPointModel, NetPointContract.NetPointView> {

    private RxErrorHandler errorHandler;
    private com.jess.arms.integration.AppManager appManager;
    private Application application;
    private List<NetPoint> netPoints;
    private com.jess.arms.base.DefaultAdapter loadingHolder;

    public NetPointPresenter(NetPointContract.NetPointModel model, NetPointContract.NetPointView view, RxErrorHandler errorHandler, com.jess.arms.integration.AppManager appManager, Application application) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        this.application = application;
    }

    /**
     * The model gets the fixed argument "1". Only a success with data reaches the view through
     * setTypes. An empty success and every other result are only logged, each with its own
     * message.
     */
    public void loadPointTypes() {
        mModel.getNetPointTypes("1").compose(RxUtils.applySchedulers(mRootView, false)).
                subscribe(new ErrorHandleSubscriber<BaseJson<List<Type>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<Type>> json) {
                        // Default log text. It is replaced below only when the response succeeded,
                        // the view is attached and no data came back.
                        String message = "获取网点类型列表失败";
                        // Because the view is checked here, a response arriving after detachment
                        // is logged as a failure rather than dropped silently.
                        if (json.isSuccess() && mRootView != null) {
                            if (json.hasData()) {
                                if (mRootView != null) {
                                    mRootView.setTypes(json.getData());
                                }
                                return;
                            }
                            message = "获取网点类型列表为 null";
                        }
                        Logger.d(message);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Thrown errors are only logged. Because super.onError is not called, they
                        // never reach errorHandler, and the view is not told.
                        Logger.d("====>>onError:" + t.getMessage());
                    }
                });
    }

    /**
     * code, page, size, searchContent and yxrCode go to the model as given. For a non-empty
     * success, isRefresh picks showPoints or appendPoints. For example, page 1, size 20 and
     * isRefresh true replaces the shown list with the returned rows, while the same call with
     * false appends them.
     */
    public void loadNetPoints(String code, int page, int size, String searchContent, String yxrCode, boolean isRefresh) {
        mModel.getNetPoints(code, page, size, searchContent, yxrCode).
                compose(RxUtils.applySchedulers(mRootView, false)).
                subscribe(new ErrorHandleSubscriber<BaseJson<List<NetPoint>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<NetPoint>> json) {
                        // Returning before any branch drops the whole response once the view is
                        // detached.
                        if (mRootView == null) return;
                        if (json.isSuccess()) {
                            if (json.hasData()) {
                                if (isRefresh) {
                                    mRootView.showPoints(json.getData());
                                } else {
                                    mRootView.appendPoints(json.getData());
                                }
                            } else {
                                // An empty success gives onNoData on both a refresh and a
                                // load-more.
                                mRootView.onNoData();
                            }
                        } else {
                            if (isRefresh) {
                                mRootView.onLoadFailed();
                            } else {
                                mRootView.onLoadFailed();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Every thrown error tells an attached view something. Network failures
                        // give onNoInternet, while HTTP errors and any other throwable give
                        // onServerError. Only the last case also goes on to the inherited
                        // handling.
                        if (t instanceof ConnectException || t instanceof SocketTimeoutException) {
                            if (mRootView != null) {
                                mRootView.onNoInternet();
                            }
                        } else if (t instanceof HttpException) {
                            if (mRootView != null) {
                                mRootView.onServerError();
                            }
                        } else {
                            if (mRootView != null) {
                                mRootView.onServerError();
                            }
                            super.onError(t);
                        }
                    }
                });
    }

    /**
     * After super.onDestroy(), releases references and empties the net-point list before dropping it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
        // The list may never have been set, so it is checked for null before being cleared.
        if (netPoints != null) {
            netPoints.clear();
            netPoints = null;
        }
        loadingHolder = null;
    }
}
