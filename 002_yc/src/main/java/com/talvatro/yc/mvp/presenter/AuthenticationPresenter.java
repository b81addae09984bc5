/*
 * Submits a real-name identity check. The ID card number is validated locally first, then the name
 * and number go to the model, and on success the view moves to the phone-change step.
 * verifyIdentity sets its own threading: the work runs on the io scheduler and results are
 * delivered on the main thread. showLoadingDialog is paired with hideLoadingDialog on both success
 * and failure. Every view call is guarded by a null check, so results arriving after the view is
 * detached are dropped.
 */
package com.talvatro.yc.mvp.presenter;

import android.text.TextUtils;

import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.mvp.contract.AuthenticationContract;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class AuthenticationPresenter extends BasePresenter<AuthenticationContract.Model, AuthenticationContract.View> {

    RxErrorHandler errorHandler;

    public AuthenticationPresenter(AuthenticationContract.Model model, AuthenticationContract.View view, RxErrorHandler errorHandler) {
        super(model, view);
        this.errorHandler = errorHandler;
    }

    /**
     * 提交实名认证
     *
     * @param realName    真实姓名
     * @param idcardNo idCardNo
     */
    public void verifyIdentity(String realName, String idcardNo) {
        // With no view attached, validation and the loading dialog are skipped, but the request is
        // still sent.
        if (mRootView != null) {
            try {
                // The validator signals a bad number by returning non-empty text. Only an empty or
                // null result lets the submission proceed.
                String errorInfo = TFTUtils.IDCardValidate(idcardNo);
                if (!TextUtils.isEmpty(errorInfo)) {
                    mRootView.showError("请输入正确的身份证号码");
                    return;
                }
            } catch (ParseException e) {
                // A ParseException from the validator is reported with its own message and also
                // stops before any network call.
                mRootView.showError("校验身份证格式错误");
                return;
            }
            mRootView.showLoadingDialog();
        }
        mModel.authenticate(realName, idcardNo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    public void onSuccess(@NonNull BaseJson o) {
                        if (mRootView != null) {
                            mRootView.hideLoadingDialog();
                            if (o.isSuccess()) {
                                mRootView.navigateToPhoneChange();
                            } else {
                                mRootView.showError(o.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        if (mRootView != null) {
                            mRootView.hideLoadingDialog();
                            mRootView.showError("系统服务好像在开小差，请稍后重试");
                        }
                    }

                    @Override

                    public void onNext(@NonNull Object o) {
                        // The raw subscriber receives Object, so the item is cast to BaseJson
                        // before the success checks.
                        this.onSuccess((BaseJson) o);
                    }
                });
    }
}
