/*
 * Loads a page of account dealings between two dates and passes them, or the reason they failed,
 * to the view. requestDealingList fills a request object with a signature over its inputs and
 * subscribes through the shared scheduler transformer. Connection problems, HTTP failures and
 * server-side rejections each go to a separate view callback. Any other error goes to the injected
 * RxErrorHandler.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.mvp.contract.AccountDealingListContract;
import com.talvatro.yc.mvp.model.entity.AccountDealing;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.AccountDealingParams;
import com.jess.arms.mvp.BasePresenter;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import retrofit2.HttpException;

public class AccountDealingListPresenter extends BasePresenter<AccountDealingListContract.Model, AccountDealingListContract.View> {

    RxErrorHandler errorHandler;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    com.jess.arms.integration.AppManager appManager;
    Application application;

    public AccountDealingListPresenter(AccountDealingListContract.Model model, AccountDealingListContract.View view, RxErrorHandler errorHandler) {
        super(model, view);
        this.errorHandler = errorHandler;
    }


    public void requestDealingList(int startId, String startDate, String endDate) {
        AccountDealingParams params = new AccountDealingParams();
        params.startId = startId;
        params.endDate = endDate;
        // The start date is stored as queryDate, while the signature below is computed from the
        // raw startDate argument.
        params.queryDate = startDate;
        // The leading empty string makes the int join as text. For example, startId 5, startDate
        // "a" and endDate "b" hash "5ab". A null date is concatenated as the text "null".
        params.sign = Md5Util.encodeMd5("" + startId + startDate + endDate);
        mModel.getAccountDealings(params)
                .compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    public void onSuccess(BaseJson<List<AccountDealing>> json) {
                        if (json.isSuccess()) {
                            // The data is passed unchanged, so the view receives whatever list or
                            // null the server returned.
                            mRootView.showAccountDealings(json.getData());
                        } else {
                            mRootView.onLoadError(json.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A refused connection and a socket timeout both count as having no
                        // connectivity. A Retrofit HttpException means a non-2xx response and is
                        // reported as a server error.
                        if (t instanceof ConnectException || t instanceof SocketTimeoutException) {
                            mRootView.onNoInternet();
                        } else if (t instanceof HttpException) {
                            mRootView.onServerError();
                        } else {
                            // Everything else falls back to the library's default handling through
                            // the RxErrorHandler.
                            super.onError(t);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((BaseJson<List<AccountDealing>>) o);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the presenter's own references are released.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

}
