/*
 * Loads the user's bank cards one page at a time for the bank card screen. loadBankCards requests
 * pageSize cards for the given page, then, depending on isRefresh, replaces the list, appends to
 * it, or signals an empty list or the end of data. Connection and HTTP failures are mapped to view
 * callbacks, and other errors fall back to the shared RxErrorHandler.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.entity.BankCardInfo;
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

public class MyBankCardPresenter extends
        BasePresenter<AccountContract.BankCardModel, AccountContract.MyBankCardView> {
    private RxErrorHandler errorHandler;
    private com.jess.arms.integration.AppManager appManager;
    private Application application;
    /**
     * Fixed page size of 5 sent with every request; callers choose only the page index.
     */
    private int pageSize = 5;

    public MyBankCardPresenter(AccountContract.BankCardModel model, AccountContract.MyBankCardView view, RxErrorHandler errorHandler, com.jess.arms.integration.AppManager appManager, Application application) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        this.application = application;
    }

    /**
     * 加载银行卡信息
     * @param pageIndex
     * @param isRefresh
     */
    public void loadBankCards(int pageIndex, final boolean isRefresh) {
        mModel.getMyBankCards(pageIndex, pageSize).compose(RxUtils.applySchedulers(mRootView, true)).subscribe(new ErrorHandleSubscriber<BaseJson<List<BankCardInfo>>>(errorHandler) {
            public void onNext(@NonNull BaseJson<List<BankCardInfo>> baseJson) {
                handleResponse(baseJson);
            }

            public void onError(@NonNull Throwable t) {
                // Connect and socket timeout errors mean no network, an HttpException means the
                // server answered with an error status, and anything else goes to the handler's
                // default.
                if (t instanceof ConnectException || t instanceof SocketTimeoutException) {
                    mRootView.onNoInternet();
                } else if (t instanceof HttpException) {
                    mRootView.onServerError();
                } else {
                    super.onError(t);
                }
            }

            // An empty list and a missing payload lead to the same outcome: on a refresh the empty
            // view shows, otherwise the end of data, e.g. asking for page 3 after two full pages
            // and getting nothing gives showNoMoreData.
            protected void handleResponse(@NonNull BaseJson<List<BankCardInfo>> baseJson) {
                if (baseJson.isSuccess()) {
                    if (baseJson.hasData() && mRootView != null) {
                        List<BankCardInfo> bankCards = baseJson.getData();
                        if (bankCards != null && bankCards.size() > 0) {
                            if (isRefresh) {
                                mRootView.showBankCards(bankCards);
                            } else {
                                mRootView.appendBankCards(bankCards);
                            }
                        } else if (isRefresh) {
                            mRootView.showEmptyView();
                        } else {
                            mRootView.showNoMoreData();
                        }

                    } else if (mRootView != null) {
                        Logger.d("data is null");
                        if (isRefresh) {
                            mRootView.showEmptyView();
                        } else {
                            mRootView.showNoMoreData();
                        }
                    }
                } else {
                    // A non-success reply is reported as a server error; the server's message is
                    // not shown.
                    mRootView.onServerError();
                }
            }
        });
    }
}
