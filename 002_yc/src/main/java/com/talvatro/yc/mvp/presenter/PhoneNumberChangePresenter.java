/*
 * Validates a new phone number and requests a verification code for it, telling the view through
 * onCaptchaSent when the server accepts. Validation short-circuits in order: connectivity, empty
 * input, then RegexUtils.isMobileExact. Each failing case shows a message and returns before any
 * request. The request runs on the io scheduler and reports on the main thread through an
 * ErrorHandleSubscriber using the injected errorHandler.
 */
package com.talvatro.yc.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.talvatro.yc.mvp.contract.PhoneNumberChangeContract;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class PhoneNumberChangePresenter extends BasePresenter<PhoneNumberChangeContract.PhoneNumberChangeModel,
        PhoneNumberChangeContract.PhoneNumberChangeView> {
    RxErrorHandler errorHandler;

    public PhoneNumberChangePresenter(PhoneNumberChangeContract.PhoneNumberChangeModel model, PhoneNumberChangeContract.PhoneNumberChangeView rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    public void requestVerifyCode(String phone) {
        if (!NetworkUtils.isConnected() && null != mRootView) {
            mRootView.showMessage("系统服务好像在开小差，请稍后重试");
            return;
        }
        // A null or empty phone is caught here with the invalid-number message. A non-empty value
        // such as "12345" passes this check and is then rejected by the exact mobile pattern
        // below.
        if (TextUtils.isEmpty(phone) && null != mRootView) {
            mRootView.showMessage("请填写正确的手机号码");
            return;
        }
        if (!RegexUtils.isMobileExact(phone) && null != mRootView) {
            mRootView.showMessage("请填写正确的手机号码");
            return;
        }
        mRootView.showLoading();
        // Uses the same value "7" that the check presenter passes for its code request.
        mModel.getChangePhoneCode(phone, "7")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        handleResult(baseJson);
                    }

                    @Override
                    public void onError(@NonNull Throwable tThrowable) {
                        if (null != mRootView) {
                            mRootView.hideLoading();
                            mRootView.showMessage("系统服务好像在开小差，请稍后重试");
                        }
                    }

                    // With a view present, any response first hides the loading indicator. Success
                    // tells the view the captcha was sent; otherwise the server's message is
                    // shown.
                    private void handleResult(@NonNull BaseJson baseJson) {
                        if (null != mRootView) {
                            mRootView.hideLoading();
                            if (baseJson.isSuccess()) {
                                mRootView.onCaptchaSent();
                            } else {
                                mRootView.showMessage(baseJson.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Drops the handler reference once the base teardown has run.
        super.onDestroy();
        this.errorHandler = null;
    }
}
