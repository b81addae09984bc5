/*
 * Requests a recharge order for a virtual card and hands it to the view, with a loading indicator
 * around the call. The request runs on an io thread and its result arrives on the main thread.
 * There, every path that still has a view hides the indicator before showing the order or a
 * message.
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
 * @Description: 虚拟卡充值, 获取充值订单
 */
public class VirtualCardRechargePresenter extends BasePresenter<CardNumberRechargeContract.VirtualCardModel, CardNumberRechargeContract.VirtualCardRechargeView> {

    private RxErrorHandler errorHandler;
    private com.jess.arms.integration.AppManager appManager;
    private Application application;

    public VirtualCardRechargePresenter(CardNumberRechargeContract.VirtualCardModel model,
                                        CardNumberRechargeContract.VirtualCardRechargeView rootView,
                                        RxErrorHandler handler, com.jess.arms.integration.AppManager appManager_, Application application_) {
        super(model, rootView);
        this.errorHandler = handler;
        this.appManager = appManager_;
        this.application = application_;
    }

    /**
     * Adds nothing to super.onDestroy(); the injected fields are not cleared here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /*
     * 获取充值订单
     */
    public void createRechargeOrder(int type, String rechargeAmount, int catType) {
        // Shown before the request and hidden in each outcome below, as long as the view is
        // non-null.
        mRootView.showLoading();
        // The third argument is always 1; type, amount and catType pass through unchanged, with
        // the amount still a string.
        mModel.createCardOrder(type, rechargeAmount, 1, catType)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Order>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<Order> retData) {
                        onRechargeOrderResult(retData);
                    }

                    /**
                     *
                     * 获取充值订单的结果
                     * @param retData 拉取充值订单的反馈
                     */
                    private void onRechargeOrderResult(@NonNull BaseJson<Order> retData) {
                        // With a null view this ends silently; a refused order hides loading and
                        // shows the server's message.
                        if (!retData.isSuccess() || mRootView == null) {// 充值订单获取失败
                            if (mRootView == null) {
                                return;
                            }
                            mRootView.hideLoading();
                            com.orhanobut.logger.Logger.e("获取充值卡订单失败");
                            mRootView.showMessage(retData.getMessage());
                            return;
                        }

                        // From here the order was accepted, so loading hides first; a success
                        // without data still shows the reply's message rather than an empty order.
                        mRootView.hideLoading();
                        if (!retData.hasData()) {
                            com.orhanobut.logger.Logger.e("获取充值卡订单数据为空");
                            mRootView.showMessage(retData.getMessage());
                            return;
                        }

                        mRootView.onOrderLoaded(retData.getData());
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Network or parsing errors show the user a generic message, while the
                        // exception text is only logged.
                        com.orhanobut.logger.Logger.e("onError:" + t.getMessage());
                        if (mRootView != null) {
                            mRootView.hideLoading();
                            mRootView.showMessage("系统服务好像在开小差，请稍后重试");
                        }
                    }
                });
    }
}
