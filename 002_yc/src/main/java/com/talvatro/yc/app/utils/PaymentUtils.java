/*
 * Starts third-party payments from an activity. wechatPay fills a WeChat PayReq and sends it
 * through an IWXAPI created in the constructor. aliPay runs Alipay's blocking payV2 on an io
 * thread and reports the result on the main thread to a PayUtils.PayResultCallback. showPayChannel
 * opens a PayChannelDialog fragment that gets the order name and amount as arguments, and dismiss
 * closes it.
 */
package com.talvatro.yc.app.utils;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.talvatro.yc.mvp.model.entity.PayResult;
import com.talvatro.yc.mvp.ui.widget.dialog.PayChannelDialog;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PaymentUtils {

    private static final String ALIPAY_RESULT_SUCCESS = "9000";//alipay result success status code
    private Activity activity;
    private int mFundsChannel;

    private IWXAPI mWxApi;

    /**
     * Uses the PayUtils.PayResultCallback type, so callers pass the same callback type they would
     * pass to PayUtils.
     */
    private PayUtils.PayResultCallback mPayResultCallback;
    private PayChannelDialog mPaymentDialog;

    public PaymentUtils(Activity activity) {
        this.activity = activity;
        // The API object is created without an app id; wechatPay registers the id it is given just
        // before each send.
        this.mWxApi = WXAPIFactory.createWXAPI(this.activity, null);
    }

    public void setPayResultCallback(PayUtils.PayResultCallback callback) {
        mPayResultCallback = callback;
    }

    public interface PayResultCallback {
        void aliPaySuccess();

        void aliPayFail();

        void aliPayCancel();
    }

    /**
     * 微信支付
     */
    public void wechatPay(String appId, String partnerId, String
            prepayId, String packageStr, String nonceStr, String timeStamp, String sign, String extData) {
        com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageStr;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        req.extData = extData;//extData
        this.mWxApi.registerApp(appId);
        // Only whether sendReq accepted the request is logged. The WeChat payment result is not
        // reported through this class.
        Logger.d(this.mWxApi.sendReq(req));
    }

    /**
     * 支付宝支付
     */
    public void aliPay(final String orderInfo) {
        // A null order string is logged and ignored, and no callback fires.
        if (orderInfo == null) {
            Logger.e("====>>alipay orderInfo is null");
            return;
        }
        //开启支付宝支付
        Observable
                .create(new ObservableOnSubscribe<PayResult>() {
                    @Override
                    public void subscribe(ObservableEmitter<PayResult> e) throws Exception {
                        PayTask alipay = new PayTask(activity);
                        // payV2 blocks until the Alipay flow returns, so the work runs on the io
                        // scheduler and the result comes back on the main thread.
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        e.onNext(new PayResult(result));
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.d("====onSubscribe");
                    }

                    @Override
                    public void onNext(PayResult value) {
                        if (mPayResultCallback != null) {
                            // Only status "9000" reaches aliPaySuccess; every other status goes to
                            // aliPayFail. If no callback is set, the result is dropped.
                            if (TextUtils.equals(ALIPAY_RESULT_SUCCESS, value.getResultStatus())) {
                                mPayResultCallback.aliPaySuccess();
                            } else {
                                mPayResultCallback.aliPayFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from payV2 or PayResult are only logged and never reach the
                        // callback.
                        Logger.e("====onError");
                    }

                    @Override
                    public void onComplete() {
                        Logger.d("====onComplete");
                    }
                });
    }

    public void showPayChannel(AppCompatActivity activity, String orderName, int amount, PayChannelDialog.PayChannelListener listener) {
        // The order name and amount reach PayChannelDialog as fragment arguments under these two
        // keys, so the dialog has to read the same keys.
        Bundle data = new Bundle();
        data.putString("payment_dialog_order_desc", orderName);
        data.putInt("payment_dialog_order_amount", amount);
        mPaymentDialog = new PayChannelDialog();
        mPaymentDialog.setArguments(data);
        mPaymentDialog.setListener(listener);
        // Each call replaces the stored dialog, so dismiss closes only the most recent one.
        mPaymentDialog.show(activity.getSupportFragmentManager());
    }

    public void dismiss() {
        // showPayChannel must have run first, or the field is still null.
        mPaymentDialog.dismiss();
    }
}
