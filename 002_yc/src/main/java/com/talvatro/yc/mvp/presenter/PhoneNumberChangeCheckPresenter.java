/*
 * Drives a two-step phone number change. First, requestVerifyCode asks the model for a code and
 * starts the view's countdown. Then verifyAndCommit checks the entered code and, only when the
 * check succeeds, chains into commitPhoneChange, which updates the number and sends the user back
 * to login. Each request runs on the io scheduler and reports on the Android main thread through
 * an ErrorHandleSubscriber built from the shared errorHandler. Thrown errors and unsuccessful
 * responses both end as messages on the view.
 */
package com.talvatro.yc.mvp.presenter;

import com.blankj.utilcode.util.NetworkUtils;
import com.talvatro.yc.mvp.contract.PhoneNumberChangeCheckContract;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class PhoneNumberChangeCheckPresenter extends BasePresenter<PhoneNumberChangeCheckContract.PhoneNumberChangeCheckModel,
        PhoneNumberChangeCheckContract.PhoneNumberChangeCheckView> {
    RxErrorHandler errorHandler;

    public PhoneNumberChangeCheckPresenter(PhoneNumberChangeCheckContract.PhoneNumberChangeCheckModel model, PhoneNumberChangeCheckContract.PhoneNumberChangeCheckView rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    /**
     * Requests a code for phone with the fixed value "7", the same value verifyAndCommit passes to
     * checkVerifyCode. A successful reply starts the view's countdown; a failed one shows the
     * server's message.
     */
    public void requestVerifyCode(String phone) {
        // When offline with a view attached, the user gets the generic retry message and no
        // request is made.
        if (!NetworkUtils.isConnected() && null != mRootView) {
            mRootView.showMessage("系统服务好像在开小差，请稍后重试");
            return;
        }
        if (null != mRootView) {
            mRootView.showLoading();
        }
        mModel.getChangePhoneCode(phone, "7")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        handleResult(baseJson);
                    }

                    // Replaces the default error path, so the loading indicator is dismissed and
                    // the generic retry message shown; a detached view gets nothing.
                    @Override
                    public void onError(@NonNull Throwable tThrowable) {
                        if (null != mRootView) {
                            mRootView.hideLoading();
                            mRootView.showMessage("系统服务好像在开小差，请稍后重试");
                        }
                    }

                    // The response may arrive after the view has gone, so the view is checked
                    // before hiding the loading indicator and branching on isSuccess.
                    private void handleResult(@NonNull BaseJson baseJson) {
                        if (null != mRootView) {
                            mRootView.hideLoading();
                            if (baseJson.isSuccess()) {
                                mRootView.startCountdown();
                            } else {
                                mRootView.showMessage(baseJson.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 验证验证码并提交更换手机号
     *
     * @param phone
     * @param code
     */
    public void verifyAndCommit(final String phone, final String code) {
        // Unlike requestVerifyCode, this shows loading without a connectivity pre-check, and the
        // code check uses the same value "7".
        if (null != mRootView) {
            mRootView.showLoading();
        }
        mModel.checkVerifyCode(phone, code, "7")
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

                    // On success the flow continues in commitPhoneChange. A failure flagged by
                    // isServiceError gets no message here, while other failures show the server's
                    // text. hideLoading runs after the branch, so the indicator is dismissed while
                    // the update request started by commitPhoneChange is still pending.
                    private void handleResult(@NonNull BaseJson baseJson) {
                        if (null != mRootView) {
                            if (baseJson.isSuccess()) {
                                commitPhoneChange(phone);
                            } else if (!baseJson.isServiceError()) {
                                mRootView.showMessage(baseJson.getMessage());
                            }
                            mRootView.hideLoading();
                        }
                    }
                });
    }

    /**
     * 提交更换手机号到后台
     *
     * @param phone
     */
    private void commitPhoneChange(String phone) {
        // Called only from verifyAndCommit after a successful code check. On success the view
        // shows a confirmation and exits to login; otherwise it shows the server's message.
        mModel.updatePhoneNumber(phone).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleResult(baseJson);
                    }

                    @Override
                    public void onError(Throwable tThrowable) {
                        if (null != mRootView) {
                            mRootView.hideLoading();
                            mRootView.showMessage("系统服务好像在开小差，请稍后重试");
                        }
                    }

                    private void handleResult(BaseJson baseJson) {
                        if (null != mRootView) {
                            if (baseJson.isSuccess()) {
                                mRootView.showMessage("手机号更换成功，请重新登录");
                                mRootView.exitToLogin();
                            } else {
                                mRootView.showMessage(baseJson.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Runs the base teardown first, then drops the handler reference so the presenter no
        // longer holds it.
        super.onDestroy();
        this.errorHandler = null;
    }
}
