/*
 * Loads one page of payment records from the model and hands it to the view. A refresh replaces
 * the shown list and a load-more appends to it. Each call sends a fixed page size and passes
 * through the shared scheduler transformer. A single subscriber then picks between data, an empty
 * view or end of list, and a network or server error callback. Thrown errors that are not
 * connection, timeout or HTTP errors fall through to the error handler given at construction.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.entity.Dealing;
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

public class MyDealingPresenter extends BasePresenter<AccountContract.BankCardModel, AccountContract.DealingView> {

    private RxErrorHandler errorHandler;
    private com.jess.arms.integration.AppManager appManager;
    private Application application;
    /**
     * Sent with every request, so each page asks the model for at most 10 records. The caller
     * supplies only pageIndex.
     */
    private int pageSize = 10;

    public MyDealingPresenter(AccountContract.BankCardModel model, AccountContract.DealingView rootView, RxErrorHandler errorHandler, com.jess.arms.integration.AppManager appManager, Application application) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        this.application = application;
    }

    /**
     * beginTime, paymentType and source go to the model unchanged. isRefresh only decides how
     * results reach the view. For example, loadDealing(2, t, 0, 0, false) asks for pageIndex 2
     * with size 10 and passes a non-empty result to appendDealings rather than showDealings.
     */
    public void loadDealing(int pageIndex, String beginTime, int paymentType, int source, boolean isRefresh) {
        mModel.getDealingList(pageIndex, pageSize, beginTime, paymentType, source).
                compose(RxUtils.applySchedulers(mRootView, true)).
                subscribe(new ErrorHandleSubscriber<BaseJson<List<Dealing>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<Dealing>> json) {
                        // A rejected response is handled like a success without data. A refresh
                        // shows the empty view and a load-more shows no more data.
                        if (json.isSuccess()) {
                            // A success response without data shows the empty list on a refresh
                            // and the end of the list on a load-more.
                            if (json.hasData() && mRootView != null) {
                                if (isRefresh) {
                                    mRootView.showDealings(json.getData());
                                } else {
                                    mRootView.appendDealings(json.getData());
                                }
                            } else {
                                // The view may have been detached before the response arrives, so
                                // view calls in this branch are skipped when it is null.
                                if (mRootView == null) return;
                                Logger.d("getDealing is null");
                                if (isRefresh) {
                                    mRootView.showEmptyView();
                                } else {
                                    mRootView.showNoMoreData();
                                }
                            }
                        } else {
                            Logger.d("getDealing is fail");
                            if (mRootView == null) return;
                            if (isRefresh) {
                                mRootView.showEmptyView();
                            } else {
                                mRootView.showNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Connection refusals and timeouts map to onNoInternet, and Retrofit HTTP
                        // status errors map to onServerError. Only other throwables reach the
                        // inherited ErrorHandleSubscriber handling built on errorHandler.
                        if (t instanceof ConnectException || t instanceof SocketTimeoutException) {
                            mRootView.onNoInternet();
                        } else if (t instanceof HttpException) {
                            mRootView.onServerError();
                        } else {
                            super.onError(t);
                        }
                    }
                });

    }

    /**
     * Only delegates to the base presenter, so the injected references stay set after teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
