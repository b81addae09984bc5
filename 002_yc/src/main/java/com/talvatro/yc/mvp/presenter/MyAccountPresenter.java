/*
 * Loads the account summary and the transaction list for the account screen. Each call is composed
 * with RxUtils.applySchedulers and subscribed through the shared RxErrorHandler. Account replies
 * are handled in three ways: success passes the data on, statuses 3 and 5 give the whole reply to
 * the view, and other failures show the server message. The transaction reply goes to the view
 * unchanged, whether it succeeded or not.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.entity.Dealing;
import com.talvatro.yc.mvp.model.entity.MyAccountInfo;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.BasePresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class MyAccountPresenter extends
        BasePresenter<AccountContract.BankCardModel, AccountContract.MyAccountView> {
    private RxErrorHandler errorHandler;
    private com.jess.arms.integration.AppManager appManager;
    private Application application;

    public MyAccountPresenter(AccountContract.BankCardModel model, AccountContract.MyAccountView view, RxErrorHandler errorHandler, com.jess.arms.integration.AppManager appManager, Application application) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        this.application = application;
    }

    /**
     * 获取我的账户信息
     */
    public void getAccountInfo() {
        // Statuses 3 and 5 hand the complete BaseJson to handleAccountInfo so the view can read
        // both status and message; any other failure shows only the message text.
        mModel.getMyAccountInfo().compose(RxUtils.applySchedulers(mRootView, true)).subscribe(new ErrorHandleSubscriber<BaseJson<MyAccountInfo>>(errorHandler) {
            public void onNext(@NonNull BaseJson<MyAccountInfo> baseJson) {
                Logger.d("---->>getAccountInfo-->onNext");
                if (baseJson.isSuccess()) {
                    mRootView.showAccountInfo(baseJson.getData());
                } else {
                    if (baseJson.getStatus() == 3 || baseJson.getStatus() == 5) {
                        mRootView.hideLoading();
                        mRootView.handleAccountInfo(baseJson);
                    } else {
                        mRootView.hideLoading();
                        mRootView.showMessage(baseJson.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Only delegates to the base class; this presenter holds nothing of its own to release.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 交易明细
     */
    public void getDealingList() {
        // No success check is made here, so showDealingStatus receives the full reply and must
        // read its status itself.
        mModel.getDealing().compose(RxUtils.applySchedulers(mRootView, true)).subscribe(new ErrorHandleSubscriber<BaseJson<Dealing>>(errorHandler) {
            @Override
            public void onNext(BaseJson<Dealing> dealingList) {
                handleResponse(dealingList);
            }


            public void handleResponse(BaseJson<Dealing> dealingList) {
                mRootView.showDealingStatus(dealingList);
            }
        });
    }
}
