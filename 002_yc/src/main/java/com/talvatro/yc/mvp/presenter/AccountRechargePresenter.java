/*
 * Drives account top-up with four network calls: creating an order, fetching a card recharge
 * order, checking whether an order was paid, and confirming a quick payment with an SMS code. Each
 * maps its outcome onto View2 callbacks. Every request subscribes an ErrorHandleSubscriber whose
 * onNext casts the raw item and forwards it to onSuccess. The two order requests use the shared
 * scheduler transform. checkOrderPaid and confirmOrder schedule on io and observe on the main
 * thread themselves, and open and close the loading dialog by hand. The only presenter state is
 * the three helpers passed to the constructor.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.entity.Order;
import com.talvatro.yc.mvp.model.entity.OrderIsPaid;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 账户充值相关请求
 */
public class AccountRechargePresenter extends BasePresenter<AccountContract.BankCardModel, AccountContract.View2> {

    private RxErrorHandler errorHandler;
    private com.jess.arms.integration.AppManager appManager;
    private Application application;

    /**
     * Stores the error handler, app manager and application passed in; the error handler is handed
     * to every subscriber this class creates.
     */
    public AccountRechargePresenter(AccountContract.BankCardModel model, AccountContract.View2 rootView, RxErrorHandler handler, com.jess.arms.integration.AppManager appManager, Application application) {
        super(model, rootView);
        this.errorHandler = handler;
        this.appManager = appManager;
        this.application = application;
    }

    /**
     * Shared failure path for requestRechargeOrder. It logs the throwable's message when there is
     * one. Then, if the view still exists, it closes the loading dialog and shows a generic retry
     * message.
     */
    private void handleError(Throwable t) {
        com.orhanobut.logger.Logger.e("---->>onError");
        if (t != null) {
            com.orhanobut.logger.Logger.e("onError:" + t.getMessage());
        }
        if (mRootView != null) {
            mRootView.hideLoadingDialog();
            mRootView.onMessage("系统服务好像在开小差，请稍后重试");
        }
    }

    /**
     * 请求线上订单
     */
    public void requestOnlineOrder(int accountId, int amount) {
        if (39000 == amount && !TextUtils.equals("product", "product")) {
            amount = 1;
        }
        // A created order goes to onOrderCreated. A failed response and a successful one without
        // data both end in onMessage with the server's text. This request keeps the default
        // onError, so transport failures are left to errorHandler.
        mModel.getRequestOrder(accountId, amount).compose(RxUtils
                .applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    public void onSuccess(@NonNull BaseJson<Order> rspOrder) {
                        com.orhanobut.logger.Logger.d("---->>requestOnLineOrder()-->onNext()");
                        if (rspOrder.isSuccess()) {
                            if (rspOrder.hasData()) {
                                Order tftOrder = rspOrder.getData();
                                mRootView.onOrderCreated(tftOrder);
                            } else {
                                com.orhanobut.logger.Logger.e("获取充值卡订单数据为空");
                                mRootView.onMessage(rspOrder.getMessage());
                            }
                        } else {
                            com.orhanobut.logger.Logger.e("获取充值卡订单失败:" + rspOrder.getMessage());
                            mRootView.onMessage(rspOrder.getMessage());
                        }
                    }

                    @Override

                    public void onNext(@NonNull Object o) {
                        this.onSuccess((BaseJson<Order>) o);
                    }
                });
    }


    /**
     * 获取线上充值订单
     */
    public void requestRechargeOrder(int tftAccountID, int tftAmount, String tftCardNo, String type) {
        // Without a connection the model is never called and the view only gets the retry message.
        if (!NetworkUtils.isConnected()) {
            if (mRootView != null) {
                mRootView.onMessage("系统服务好像在开小差，请稍后重试");
            }
            return;
        }
        // Unlike requestOnlineOrder, a fetched order goes to onRetryOrder, and every failure, an
        // empty payload included, goes to onPayError.
        mModel.fetchRechargeOrder(tftAccountID, tftAmount, tftCardNo, type)
                .compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // Sends transport errors through handleError instead of the
                        // RxErrorHandler's default handling.
                        handleError(t);
                    }

                    public void onSuccess(BaseJson<Order> rspOrder) {
                        if (rspOrder.isSuccess()) {
                            if (rspOrder.hasData()) {
                                Order tftOrder = rspOrder.getData();
                                mRootView.onRetryOrder(tftOrder);
                            } else {
                                com.orhanobut.logger.Logger.e("获取充值卡订单数据为空");
                                mRootView.onPayError(rspOrder.getMessage());
                            }
                        } else {
                            com.orhanobut.logger.Logger.e("获取充值卡订单失败:" + rspOrder.getMessage());
                            mRootView.onPayError(rspOrder.getMessage());
                        }
                    }

                    @Override

                    public void onNext(Object o) {
                        this.onSuccess((BaseJson<Order>) o);
                    }
                });

    }

    /**
     * 检查订单是否支付
     */
    public void checkOrderPaid(String orderId, int payMethod) {
        // The network check comes first, so no loading dialog is opened for a request that cannot
        // start.
        if (!NetworkUtils.isConnected()) {
            if (mRootView != null) {
                mRootView.onPayWarning("请检查网络，订单确认失败！");
            }
            return;
        }
        // With no view attached, nothing is requested at all, because the dialog opened here must
        // be closed by that same view.
        if (mRootView != null) {
            mRootView.showLoadingDialog();
            // Scheduling is set up inline rather than through RxUtils, so each callback below
            // hides the loading dialog itself.
            mModel.getOrderIsPaid(orderId, payMethod).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandleSubscriber(errorHandler) {
                        public void onSuccess(BaseJson<OrderIsPaid> rspOrderIsPaid) {
                            if (mRootView != null) {
                                mRootView.hideLoadingDialog();
                                if (rspOrderIsPaid.isSuccess()) {
                                    // A successful response with no data, like a failed one, ends
                                    // in onPayWarning with the server message.
                                    if (rspOrderIsPaid.hasData()) {
                                        OrderIsPaid orderIsPaid = rspOrderIsPaid.getData();
                                        // A payStatus of exactly 0 counts as paid and triggers
                                        // onRechargeSuccess. Any other value, for example 1, goes
                                        // to onPayConfirmFailed.
                                        if (orderIsPaid.getPayStatus() == 0) {
                                            mRootView.onRechargeSuccess();
                                        } else {
                                            mRootView.onPayConfirmFailed();
                                        }
                                    } else {
                                        mRootView.onPayWarning(rspOrderIsPaid.getMessage());
                                    }
                                } else {
                                    mRootView.onPayWarning(rspOrderIsPaid.getMessage());
                                }
                            } else {
                                com.orhanobut.logger.Logger.e("---->>onNext: mRootView is null");
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            if (t != null) {
                                com.orhanobut.logger.Logger.e("---->>onError:" + t.getMessage());
                            }
                            // The view is checked again here, so a failure that arrives after the
                            // view is gone is only logged.
                            if (mRootView != null) {
                                mRootView.hideLoadingDialog();
                                mRootView.onPayWarning("访问服务器失败，订单确认失败！");
                            }
                        }

                        @Override

                        public void onNext(Object o) {
                            this.onSuccess((BaseJson<OrderIsPaid>) o);
                        }
                    });
        }
    }

    /**
     * 提交充值确认
     */
    public void confirmOrder(String orderId, String msgCode, String serviceCode) {
        // Returns before any request when there is no view, so the loading dialog shown next
        // always has a view to close it.
        if (mRootView == null) {
            return;
        }
        mRootView.showLoadingDialog();
        mModel.tftFastPay(orderId, msgCode, serviceCode).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    // Only isSuccess is checked: confirming needs no payload, and a failure shows
                    // the server message through onMessage.
                    public void onSuccess(BaseJson rspConfirmResult) {
                        if (mRootView != null) {
                            mRootView.hideLoadingDialog();
                            if (rspConfirmResult.isSuccess()) {
                                mRootView.onRechargeSuccess();
                            } else {
                                mRootView.onMessage(rspConfirmResult.getMessage());
                            }
                        } else {
                            com.orhanobut.logger.Logger.e("---->>onNext()--> mRootView is null");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t != null) {
                            com.orhanobut.logger.Logger.e("---->>onError()-->>" + t.getMessage());
                        }
                        if (mRootView != null) {
                            mRootView.hideLoadingDialog();
                            // Transport errors replace the default handling with a fixed message,
                            // shown after the dialog is closed.
                            mRootView.onMessage("访问服务器失败");
                        }
                    }

                    @Override

                    public void onNext(Object o) {
                        this.onSuccess((BaseJson) o);
                    }
                });
    }

    /**
     * Only the base teardown runs here; the three helper references stay set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
