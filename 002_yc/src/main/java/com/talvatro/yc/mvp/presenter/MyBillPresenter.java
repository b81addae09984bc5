/*
 * Fetches the bill for one date and passes it to the bill view. The date string goes through
 * TFTUtils.formatQueryDate before the request, which runs on the io scheduler with the reply on
 * the main thread. Only a successful reply with data reaches the view; an empty or failed reply is
 * just logged and the view is not called.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.entity.Bill;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.BasePresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class MyBillPresenter extends
        BasePresenter<AccountContract.BankCardModel, AccountContract.BillView> {
    private RxErrorHandler errorHandler;
    private com.jess.arms.integration.AppManager appManager;
    private Application application;

    public MyBillPresenter(AccountContract.BankCardModel model, AccountContract.BillView view, RxErrorHandler errorHandler, com.jess.arms.integration.AppManager appManager, Application application) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        this.application = application;
    }

    /**
     * 加载账单
     * @param date
     */
    public void loadBill(String date) {
        // onError is not overridden, so failures take ErrorHandleSubscriber's default path, and
        // this presenter never shows or hides loading.
        mModel.getBill(TFTUtils.formatQueryDate(date)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<BaseJson<Bill>>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseJson<Bill> baseJson) {
                handleResponse(baseJson);
            }

            public void handleResponse(@NonNull BaseJson<Bill> baseJson) {
                if (baseJson.isSuccess()) {
                    if (baseJson.hasData() && mRootView != null) {
                        mRootView.showBill(baseJson.getData());
                    } else {
                        Logger.d("getBill is null");
                    }
                } else {
                    Logger.e("getBill fail");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
