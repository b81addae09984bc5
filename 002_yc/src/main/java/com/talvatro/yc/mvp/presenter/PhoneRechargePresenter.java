/*
 * Backs the phone top-up screen. loadRechargeList fetches the amount choices, and queryPhoneInfo
 * looks up a number's location. createRechargeOrder signs and submits an order and hands the
 * returned onLineTN to the view, and payRechargeOrder signs and submits payment for an order. Each
 * call composes RxUtils.applySchedulers with the view and subscribes through an
 * ErrorHandleSubscriber built from errorHandler. Only the location lookup passes false to
 * applySchedulers and silences its errors; the other three pass true.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.mvp.contract.PhoneRechargeContract;
import com.talvatro.yc.mvp.model.entity.PayPhoneRechargeResponse;
import com.talvatro.yc.mvp.model.entity.PhoneRechargeBean;
import com.talvatro.yc.mvp.model.entity.PhoneRechargeOrderResponse;
import com.talvatro.yc.mvp.model.entity.Qcellcore;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.mvp.model.pojo.request.PayPhoneRechargeOrderParams;
import com.talvatro.yc.mvp.model.pojo.request.PhoneRechargeOrderParams;
import com.jess.arms.mvp.BasePresenter;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * @Description 话费充值相关
 */
public class PhoneRechargePresenter extends BasePresenter<PhoneRechargeContract.PhoneRechargeModel,
        PhoneRechargeContract.PhoneRechargeView> {
    RxErrorHandler errorHandler;
    Application application;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    com.jess.arms.integration.AppManager appManager;

    public PhoneRechargePresenter(PhoneRechargeContract.PhoneRechargeModel model, PhoneRechargeContract.PhoneRechargeView rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    /**
     * 加载充值相关列表
     */
    public void loadRechargeList() {
        // Only a successful response reaches the view. An unsuccessful one is dropped without a
        // message, and thrown errors take ErrorHandleSubscriber's default path to errorHandler.
        mModel.getPhoneRechargeAmounts()
                .compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<PhoneRechargeBean>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<PhoneRechargeBean>> baseJson) {
                        handleResult(baseJson);
                    }

                    private void handleResult(BaseJson<List<PhoneRechargeBean>> baseJson) {
                        if (baseJson.isSuccess()) {
                            mRootView.showRechargeList(baseJson.getData());
                        }
                    }
                });
    }


    /**
     * 查询手机号对应的信息
     *
     * @param phoneNumber
     */
    public void queryPhoneInfo(String phoneNumber) {
        mModel.getQcellcore(phoneNumber)
                .compose(RxUtils.applySchedulers(mRootView, false))
                .subscribe(new ErrorHandleSubscriber<BaseJson<Qcellcore>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<Qcellcore> qcellcoreBaseJson) {
                        handleResult(qcellcoreBaseJson);
                    }

                    // Overriding onError without calling super also keeps the failure away from
                    // errorHandler.
                    @Override
                    public void onError(Throwable t) {
                        // 查询失败时不提示
                    }

                    private void handleResult(BaseJson<Qcellcore> qcellcoreBaseJson) {
                        if (qcellcoreBaseJson.isSuccess()) {
                            mRootView.showLocation(qcellcoreBaseJson.getData());
                        }
                    }
                });
    }

    /**
     * 创建充值订单
     *
     * @param phoneNumber
     * @param rechargeProvinceId
     * @param rechargePrice
     */
    public void createRechargeOrder(String phoneNumber, double rechargeProvinceId, double rechargePrice) {
        // The signature is the MD5 of phoneNumber, rechargeProvinceId and rechargePrice,
        // concatenated in that order with the suffix "63", which mirrors the two int literals 6
        // and 3 passed before it. The doubles become strings with a decimal part, so phone "123",
        // province 1.0 and price 50.0 hash the string "1231.050.063".
        PhoneRechargeOrderParams params = new PhoneRechargeOrderParams(phoneNumber, rechargeProvinceId,
                rechargePrice, 6, 3,
                Md5Util.encodeMd5(phoneNumber + rechargeProvinceId + rechargePrice + "63"));
        mModel.createPhoneRechargeOrder(params)
                .compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson<PhoneRechargeOrderResponse>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<PhoneRechargeOrderResponse> phoneRechargeOrderResponseBaseJson) {
                        handleResult(phoneRechargeOrderResponseBaseJson);
                    }

                    // Success passes only the order's onLineTN to onOrderCreated; failure shows
                    // the server's message.
                    private void handleResult(BaseJson<PhoneRechargeOrderResponse> phoneRechargeOrderResponseBaseJson) {
                        if (phoneRechargeOrderResponseBaseJson.isSuccess()) {
                            mRootView.onOrderCreated(phoneRechargeOrderResponseBaseJson.getData().onLineTN);
                        } else {
                            mRootView.showMessage(phoneRechargeOrderResponseBaseJson.getMessage());
                        }
                    }
                });

    }

    /**
     * 提交支付参数通知服务器
     *
     * @param cardNo
     * @param orderNo
     * @param payPwd
     */
    public void payRechargeOrder(String cardNo, String orderNo, String payPwd) {
        // The password is sent only as its MD5. The signature is the MD5 of cardNo, orderNo and
        // the plain payPwd joined in that order, so card "C", order "O" and password "P" sign the
        // string "COP".
        PayPhoneRechargeOrderParams params = new PayPhoneRechargeOrderParams(cardNo,
                orderNo, Md5Util.encodeMd5(payPwd), Md5Util.encodeMd5(cardNo + orderNo + payPwd));
        mModel.payPhoneRecharge(params)
                .compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson<PayPhoneRechargeResponse>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<PayPhoneRechargeResponse> payPhoneRechargeOrderResponseBaseJson) {
                        handleResult(payPhoneRechargeOrderResponseBaseJson);
                    }

                    // Failure hands the whole response to onPayResponse rather than just its
                    // message, so the view can act on any of its fields. Success passes only the
                    // data to onPaySuccess.
                    private void handleResult(BaseJson<PayPhoneRechargeResponse> payPhoneRechargeOrderResponseBaseJson) {
                        if (payPhoneRechargeOrderResponseBaseJson.isSuccess()) {
                            mRootView.onPaySuccess(payPhoneRechargeOrderResponseBaseJson.getData());
                        }else {
                            mRootView.onPayResponse(payPhoneRechargeOrderResponseBaseJson);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // After the base teardown, clears errorHandler and the other three held references.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
