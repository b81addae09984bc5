/*
 * Presenter for recharges. It starts either a plain recharge order or a complementary one, checks
 * whether an order has been paid, and reports each outcome to one recharge view. Callers choose
 * the order kind with a numeric code through requestRechargeOrder2, which dispatches to the
 * private plain path or the public complementary path. Payment checks go through one private query
 * method, and the two public entry points differ only by the query type they send, 1 or 2. Every
 * request is composed with RxUtils.applySchedulers on the root view and has no onError override,
 * so failures go to the RxErrorHandler.
 */
package com.talvatro.yc.mvp.presenter;

import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.mvp.contract.RechargeContract;
import com.talvatro.yc.mvp.model.entity.buscard.RequestRechargeResult;
import com.talvatro.yc.mvp.model.entity.payment.PaymentStatus;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.status.OrderStatusBinder;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 通用充值
 */
public class CommonRechargePresenter extends BasePresenter<RechargeContract.CommonRechargeModel, com.jess.arms.mvp.IView> {

    RxErrorHandler errorHandler;

    /**
     * Stays null when the root view is not a CommonRechargeView.
     */
    private RechargeContract.CommonRechargeView rechargeView;

    public CommonRechargePresenter(RechargeContract.CommonRechargeModel model, com.jess.arms.mvp.IView rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        if (rootView instanceof RechargeContract.CommonRechargeView) {
            this.rechargeView = (RechargeContract.CommonRechargeView) rootView;
        }
    }

    /**
     * 发起充值申请
     * 普通充值
     */
    private void requestRecharge(int fundsChannel, int rechargeAmount) {
        // Reachable only through requestRechargeOrder2 with code 1001.
        mModel.recharge(fundsChannel, rechargeAmount).compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson json) {
                        handleRechargeResult(json);
                    }

                    private void handleRechargeResult(BaseJson<RequestRechargeResult> json) {
                        if (json.isSuccess()) {
                            RequestRechargeResult rechargeResult = json.getData();
                            if (rechargeResult == null) {
                                rechargeView.showError(json.getMessage());
                                return;
                            }
                            // fundsChannel is captured from the call and sent back with the
                            // result, so the view receives the channel the order was made for.
                            rechargeView.showRechargeResult(rechargeResult, fundsChannel);
                        } else {
                            rechargeView.showError(json.getMessage());
                        }
                    }
                });
    }


    /**
     * 发起充值申请
     * 补差充值
     *
     * @param rechargeAmount 充值金额
     */
    public void requestComplementRechargeOrder2(int fundsChannel, String cardNO, int rechargeAmount) {
        com.orhanobut.logger.Logger.e("====>>requestComplementRechargeOrder()-->fundsChannel:" + fundsChannel + "-->cardNO:" + cardNO + "-->amount:" + rechargeAmount);
        // Unlike the plain recharge, this request carries the card number and reports through the
        // complement callbacks.
        mModel.rechargeBusCard(fundsChannel, cardNO, rechargeAmount)
                .compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson json) {
                        handleComplementResult(json);
                    }

                    private void handleComplementResult(BaseJson<RequestRechargeResult> json) {
                        if (json.isSuccess()) {
                            RequestRechargeResult rechargeResult = json.getData();
                            // A successful reply without data counts as a complement error and
                            // uses the reply's message.
                            if (rechargeResult == null) {
                                rechargeView.showComplementError(json.getMessage());
                                return;
                            }
                            rechargeView.showComplementResult(rechargeResult, fundsChannel);
                        } else {
                            rechargeView.showComplementError(json.getMessage());
                        }
                    }
                });
    }

    /**
     * 查询订单是否支付成功
     *
     * @param orderNo 支付订单
     */
    private void fetchPaymentStatus(String orderNo, int queryType) {
        // Success is shown only when the reply has data and OrderStatusBinder.isPaid accepts its
        // pay status; every other outcome shows the server message.
        mModel.queryPaymentStatus(orderNo, queryType)
                .compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson json) {
                        handlePaymentStatus(json);
                    }

                    private void handlePaymentStatus(BaseJson<PaymentStatus> json) {
                        if (json.isSuccess()) {
                            PaymentStatus data = json.getData();
                            if (data == null) {
                                rechargeView.showMessage(json.getMessage());
                                return;
                            }
                            // An order that is not yet paid gets the same message-only response as
                            // a failed reply.
                            boolean isPaySuccess = OrderStatusBinder.isPaid(data.getPayStatus());
                            if (!isPaySuccess) {
                                rechargeView.showMessage(json.getMessage());
                                return;
                            }
                            rechargeView.showPaySuccess();
                        } else {
                            rechargeView.showMessage(json.getMessage());
                        }
                    }
                });
    }


    /**
     * 请求充值订单：1001 普通充值，1002 补差充值
     */
    public void requestRechargeOrder2(int requestModel, int fundsChannel, String cardNo, int amount) {
        // Example: requestRechargeOrder2(1002, channel, "cardNo", 50) calls rechargeBusCard with
        // that card and 50. With 1001 the card number is ignored, and any other code is only
        // logged, so no request is sent.
        switch (requestModel) {
            case 1001:
                requestRecharge(fundsChannel, amount);
                break;
            case 1002:
                requestComplementRechargeOrder2(fundsChannel, cardNo, amount);
                break;
            default:
                com.orhanobut.logger.Logger.e("====>>requestRechargeOrder()--default:" + requestModel);
        }
    }

    /**
     * 检查充值结果（查询类型 1）
     */
    public void queryPayStatus(String orderNo) {
        // The query type is the only difference from queryPayStatusRetry.
        fetchPaymentStatus(orderNo, 1);
    }

    /**
     * 检查充值结果（查询类型 2）
     *
     * @param orderNo 根据订单号
     */
    public void queryPayStatusRetry(String orderNo) {
        fetchPaymentStatus(orderNo, 2);
    }
}
