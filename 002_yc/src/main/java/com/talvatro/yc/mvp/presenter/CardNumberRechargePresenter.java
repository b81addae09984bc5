/*
 * Submits a card-number top-up order through the model and reports the created order, or a
 * message, to the recharge view. The request runs on the IO scheduler and its reply is handled on
 * the Android main thread, and each view callback is skipped once the view is gone.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.mvp.contract.CardNumberRechargeContract;
import com.talvatro.yc.mvp.model.entity.Order;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 卡号充值
 */
public class CardNumberRechargePresenter extends BasePresenter<CardNumberRechargeContract.VirtualCardModel, CardNumberRechargeContract.RechargeView> {

    /**
     * Used only to build the subscriber; its onError override does not call super, so request
     * errors never reach it.
     */
    private RxErrorHandler errorHandler;
    private com.jess.arms.integration.AppManager appManager;
    private Application application;


    public CardNumberRechargePresenter(CardNumberRechargeContract.VirtualCardModel model, CardNumberRechargeContract.RechargeView rootView, RxErrorHandler errorHandler, com.jess.arms.integration.AppManager appManager, Application application) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        this.application = application;
    }


    /**
     * 提交充值订单
     */
    public void submitRecharge(int fundsChannel, String cardNO, final String amount, final int orderType) {
        // The model takes the amount before the card number, the reverse of this method's
        // parameter order.
        mModel.createTopUpOrder(fundsChannel, amount, cardNO, orderType)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson json) {
                        handleResult(json);
                    }

                    private void handleResult(@NonNull BaseJson<Order> json) {
                        // A success without data is also shown as an error carrying the server's
                        // message; when mRootView is null, nothing is reported in any case.
                        if (json.isSuccess() && mRootView != null) {
                            if (json.hasData()) {
                                mRootView.onOrderLoaded(json.getData());
                            } else {
                                mRootView.showError(json.getMessage());
                            }
                        } else if (mRootView == null) {
                            // 页面已销毁，不再回调
                        } else {
                            mRootView.showError(json.getMessage());
                        }
                    }

                    // Replaces the default error handling entirely: the failure is logged and the
                    // user sees one fixed retry message, whatever the cause.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        com.orhanobut.logger.Logger.d("访问服务器失败" + e.getMessage());
                        if (mRootView != null)
                            mRootView.showMessage("系统服务好像在开小差，请稍后重试");
                    }
                });
    }


    /**
     * Adds nothing to the base class cleanup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
