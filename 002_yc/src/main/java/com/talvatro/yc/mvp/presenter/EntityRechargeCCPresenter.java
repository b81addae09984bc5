/*
 * Drives the bank-card recharge flow: it loads account info, creates a recharge order and verifies
 * a finished order. Each step subscribes to a model Observable with an ErrorHandleSubscriber bound
 * to the injected RxErrorHandler, then turns the BaseJson reply into view callbacks. The first two
 * requests run on the io scheduler and deliver on the Android main thread. verifyOrder leaves
 * threading to RxUtils.applySchedulers. The first two flows null-check mRootView before most view
 * calls.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.entity.MyAccountInfo;
import com.talvatro.yc.mvp.model.entity.Order;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class EntityRechargeCCPresenter extends BasePresenter<AccountContract.BankCardModel, AccountContract.EntityRechargeView> {

    private RxErrorHandler errorHandler;
    private com.jess.arms.integration.AppManager appManager;
    private Application application;

    public EntityRechargeCCPresenter(AccountContract.BankCardModel model
            , AccountContract.EntityRechargeView rootView
            , RxErrorHandler rxErrorHandler
            , com.jess.arms.integration.AppManager appManager
            , Application application) {
        super(model, rootView);
        this.errorHandler = rxErrorHandler;
        this.appManager = appManager;
        this.application = application;
    }

    /**
     * While the view is present, every outcome ends in onAccountInfoLoaded. A successful reply
     * with data passes that data; an empty reply, a failed reply or an error passes null, so the
     * view is called back whichever way the request ends.
     */
    public void requestAccountInfo() {
        mModel.getMyAccountInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<BaseJson<MyAccountInfo>>(errorHandler) {
            public void handleResponse(BaseJson<MyAccountInfo> json) {
                String errMsg;

                // A successful reply that arrives while mRootView is null falls to the else
                // branch, so it is logged with the failure message.
                if (json.isSuccess() && mRootView != null) {
                    //处理服务器成功响应
                    if (json.hasData()) {
                        mRootView.onAccountInfoLoaded(json.getData());
                        return;
                    }
                    mRootView.onAccountInfoLoaded((MyAccountInfo) null);
                    errMsg = "请求充值卡订单数据为空";
                } else {
                    if (mRootView != null) {
                        mRootView.onAccountInfoLoaded((MyAccountInfo) null);
                    }
                    errMsg = "请求充值卡订单失败";
                }

                // Only the empty-success and failure paths reach this log, because the data path
                // returns first.
                com.orhanobut.logger.Logger.e(errMsg);
            }

            @Override
            public void onError(Throwable t) {
                if (mRootView != null) {
                    mRootView.onAccountInfoLoaded((MyAccountInfo) null);
                }
            }

            @Override
            public void onNext(BaseJson<MyAccountInfo> json) {
                handleResponse(json);
            }
        });
    }

    /**
     * 创建充值银行卡订单
     *
     * @param userType
     * @param userId
     * @param money
     * @param paymentType
     * @param quickPayExtraJson
     */
    public void createRechargeOrder(int userType
            , String userId
            , int money
            , int paymentType
            , String quickPayExtraJson) {

        // The arguments go to the model unchanged and in the same order. Every reply and every
        // error hides the loading indicator when the view is present; this method never shows it
        // itself.
        mModel.createCardRechargeOrder(userType
                , userId
                , money
                , paymentType
                , quickPayExtraJson)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Order>>(errorHandler) {
                    public void handleResponse(@NonNull BaseJson<Order> json) {
                        // Branch trace: success with data calls onOrderLoaded; success without
                        // data logs and opens a dialog with the server message; failure with any
                        // status other than 999 logs and opens the dialog; status 999, or no view,
                        // only hides loading and logs, with no dialog.
                        if (json.isSuccess() && mRootView != null) {
                            //处理服务器成功响应
                            mRootView.hideLoading();
                            if (json.hasData()) {
                                mRootView.onOrderLoaded(json.getData());
                                return;
                            }
                            com.orhanobut.logger.Logger.e("获取充值卡订单数据为空");
                            mRootView.showMessageDialog(json.getMessage());
                        } else if (json.getStatus() != 999 && mRootView != null) {
                            mRootView.hideLoading();
                            com.orhanobut.logger.Logger.e("获取充值卡订单失败");
                            mRootView.showMessageDialog(json.getMessage());
                        } else {
                            if (mRootView != null) {
                                mRootView.hideLoading();
                            }
                            com.orhanobut.logger.Logger.e("获取充值卡订单失败");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Transport errors show a fixed text through showMessage, not the
                        // showMessageDialog used for server replies, and they do not reach
                        // errorHandler.
                        com.orhanobut.logger.Logger.e("onError:" + t.getMessage());
                        if (mRootView != null) {
                            mRootView.hideLoading();
                            mRootView.showMessage("系统服务好像在开小差，请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(@NonNull BaseJson<Order> json) {
                        handleResponse(json);
                    }
                });
    }

    /**
     * 充值交易结果验证
     *
     * @param orderNo
     */
    public void verifyOrder(String orderNo) {
        // orderNo is sent through checkOldPwd, and the stream is set up by RxUtils.applySchedulers
        // with the view and true. A success calls submitRecharge; any other status passes the
        // whole BaseJson to onPasswordError. onError is not overridden, so failures go to the
        // subscriber's default handling through errorHandler.
        mModel.checkOldPwd(orderNo).compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    public void handleResponse(BaseJson json) {
                        if (json.isSuccess()) {
                            mRootView.submitRecharge();
                        } else
                            mRootView.onPasswordError(json);
                    }

                    @Override
                    public void onNext(BaseJson json) {
                        handleResponse(json);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Only delegates; the stored handler, manager and application keep their references.
        super.onDestroy();
    }
}
