/*
 * Fetches the common FAQ list through the bank-card model without any argument and routes the
 * result to one of four view callbacks: showFaqs, onNoData, onServerError or onNoInternet.
 * RxUtils.applySchedulers, given the view and true, prepares the stream. The anonymous subscriber
 * sorts server replies by status and data, and it sorts errors by exception type.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.entity.FAQ;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.annotations.NonNull;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import retrofit2.HttpException;

public class FAQPresenter extends BasePresenter<AccountContract.BankCardModel, AccountContract.FaqView> {
    private RxErrorHandler errorHandler;
    private com.jess.arms.integration.AppManager appManager;
    private Application application;

    public FAQPresenter(AccountContract.BankCardModel model, AccountContract.FaqView rootView
            , RxErrorHandler rxErrorHandler, com.jess.arms.integration.AppManager appManager, Application application) {
        super(model, rootView);
        this.errorHandler = rxErrorHandler;
        this.appManager = appManager;
        this.application = application;
    }

    /**
     * 获取常见问题
     */
    public void fetchFaqs() {
        mModel.getFaqList().compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<FAQ>>>(errorHandler) {
                    public void handleResponse(@NonNull BaseJson<List<FAQ>> json) {
                        // Example: a success carrying a list calls showFaqs with that list; a
                        // success with no data calls onNoData; a failed status calls onServerError
                        // and ignores the server message.
                        if (json.isSuccess()) {
                            if (json.hasData()) {
                                List<FAQ> data = json.getData();
                                mRootView.showFaqs(data);
                            } else
                                mRootView.onNoData();
                        } else {
                            mRootView.onServerError();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                        // Connection refusals and socket timeouts count as no internet, and a
                        // Retrofit HttpException counts as a server error. Everything else is left
                        // to the default handler built on errorHandler.
                        if (t instanceof ConnectException || t instanceof SocketTimeoutException) {
                            mRootView.onNoInternet();
                        } else if (t instanceof HttpException) {
                            mRootView.onServerError();
                        } else
                            super.onError(t);
                    }

                    @Override
                    public void onNext(@NonNull BaseJson<List<FAQ>> json) {
                        handleResponse(json);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
