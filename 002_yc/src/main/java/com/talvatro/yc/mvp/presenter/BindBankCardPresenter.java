/*
 * Drives the bind-bank-card screen through requests on the model. queryBindStatus decides whether
 * the screen stays open, and requestSmsCode validates card and phone before starting the SMS
 * countdown. verifyAndBindCard validates the full form and the agreement checkbox, calls
 * getBindStatus, and only when that reply succeeds chains into submitBankCard to perform the bind.
 * Each request runs on the io scheduler with callbacks on the main thread, and the callbacks
 * re-check mRootView because the view can detach mid-request. Validation failures and lost
 * connectivity return early with a message and never reach the model.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.talvatro.yc.app.utils.BankCardUtils;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.mvp.contract.AccountContract.BankCardModel;
import com.talvatro.yc.mvp.contract.AccountContract.BindBankCardView;
import com.talvatro.yc.mvp.model.entity.BankCardInfo;
import com.talvatro.yc.mvp.model.entity.BindStatus;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class BindBankCardPresenter extends BasePresenter<BankCardModel, BindBankCardView> {
    private RxErrorHandler rxErrorHandler;
    private com.jess.arms.integration.AppManager appManager;
    private Application application;

    public BindBankCardPresenter(BankCardModel model, BindBankCardView rootView, RxErrorHandler rxErrorHandler, com.jess.arms.integration.AppManager appManager, Application application) {
        super(model, rootView);
        this.rxErrorHandler = rxErrorHandler;
        this.appManager = appManager;
        this.application = application;
    }

    /**
     * Returns the first failing rule as a user-facing message, or null when all checks pass;
     * realName is accepted but not checked. Each later check runs only while message is still
     * empty, except the empty-card test, which overwrites any ID message. So an empty ID together
     * with an empty card reports the card message.
     */
    private String validateCardInfo(String realName, String idNum, String bankCardId, String mobileNo) {
        String message = null;
        if (TextUtils.isEmpty(idNum)) {
            message = "身份证号缺失";
        }
        try {
            // An empty result from IDCardValidate counts as a valid ID and any text as invalid.
            // Its ParseException becomes a separate format message instead of propagating.
            if ((TextUtils.isEmpty(message)) && (!TextUtils.isEmpty(TFTUtils.IDCardValidate(idNum)))) {
                message = "请输入正确的身份证号码";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            message = "校验身份证格式错误";
        }
        if (TextUtils.isEmpty(bankCardId)) {
            message = "请填写银行卡号";
        }
        // The card is checked by BankCardUtils, and the phone must be an exact mobile match per
        // RegexUtils. With a valid ID and card but phone "123", the result is the phone message.
        if ((TextUtils.isEmpty(message)) && (!BankCardUtils.checkBankCard(bankCardId))) {
            message = "请填写正确的银行卡号";
        }
        if ((TextUtils.isEmpty(message)) && (!RegexUtils.isMobileExact(mobileNo))) {
            message = "请填写正确手机号";
        }
        return message;
    }

    /**
     * 校验银行卡号和手机号
     *
     * @param bankCardId 银行卡号
     * @param mobileNo   手机号码
     * @return 错误信息，校验通过时为null
     */
    private String validateCardAndPhone(String bankCardId, String mobileNo) {
        if (!TextUtils.isEmpty(bankCardId) && !TextUtils.isEmpty(mobileNo)) {
            if (!BankCardUtils.checkBankCard(bankCardId)) {
                return "请填写正确的银行卡号";
            }
            if (!RegexUtils.isMobileExact(mobileNo)) {
                return "请填写正确手机号";
            }
        } else {
            return "请填写银行卡号和手机号";
        }
        return null;
    }


    /**
     * bankType selects which binding is queried. The view stays open when bindStatus is 0 and is
     * closed through finishOnBindStatus otherwise.
     */
    public void queryBindStatus(String bankType) {
        // Connectivity is checked before the view null test, so its message call guards mRootView
        // separately.
        if (!NetworkUtils.isConnected()) {
            if (mRootView != null)
                mRootView.showMessage("系统服务好像在开小差，请稍后重试");
            return;
        }

        if (mRootView == null) {
            return;
        }

        mRootView.showLoadingDialog();

        mModel.getBindStatus(bankType)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<BindStatus>>(rxErrorHandler) {

                    @Override
                    public void onNext(BaseJson<BindStatus> bindStatusBaseJson) {
                        if (mRootView != null) {
                            mRootView.dismissLoadingDialog();
                            if (bindStatusBaseJson.isSuccess()) {
                                // Any non-zero status, not only 1, is treated as already bound and
                                // finishes the screen.
                                if (bindStatusBaseJson.getData().getBindStatus() == 0) {
                                    mRootView.clearMessage();
                                } else {
                                    mRootView.finishOnBindStatus();
                                }
                            } else {
                                // A failed reply shows the server's message as a warning while the
                                // screen stays open.
                                mRootView.showWarning(bindStatusBaseJson.getMessage());
                            }
                        } else {
                            com.orhanobut.logger.Logger.e("---->>onNext()--> mRootViw is null");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t != null) {
                            com.orhanobut.logger.Logger.d("---->>onError:" + t.getMessage());
                        }
                        if (mRootView != null) {
                            mRootView.dismissLoadingDialog();
                            mRootView.showMessage("系统服务好像在开小差，请稍后重试");
                        }
                    }
                });
    }


    /**
     * 发送短信验证码
     *
     * @param bankCardId 银行卡号
     * @param mobileNo   手机号码
     */
    public void requestSmsCode(String bankCardId, String mobileNo) {
        if (!NetworkUtils.isConnected()) {
            if (mRootView != null)
                mRootView.showPrompt("系统服务好像在开小差，请稍后重试");
            return;
        }
        // Validation happens after the connectivity check, so offline input is not validated and
        // only the retry prompt is shown.
        String message = validateCardAndPhone(bankCardId, mobileNo);
        if (!TextUtils.isEmpty(message)) {
            if (mRootView != null)
                mRootView.showPrompt(message);
            return;
        }
        mRootView.onShowLoading();

        mModel.getBindCardVerifyCode(mobileNo, bankCardId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (mRootView != null) {
                            // The button is reset on both outcomes, but the countdown starts only
                            // when the server accepted the send.
                            mRootView.onResetNextButton();
                            if (baseJson.isSuccess()) {
                                mRootView.startVerifyCodeTimer();
                            } else {
                                mRootView.showNotice(baseJson.getMessage());
                            }
                        } else {
                            com.orhanobut.logger.Logger.e("---->>onNext(): mRootView is null");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t != null) {
                            com.orhanobut.logger.Logger.e("---->>onError:" + t.getMessage());
                        }
                        if (mRootView != null) {
                            mRootView.onResetNextButton();
                            mRootView.showMessage("系统服务好像在开小差，请稍后重试");
                        }
                    }
                });
    }

    /**
     * Performs the bind after validateCardInfo passes, sending the fixed value "01" alongside the
     * form fields. Every exit that has a view resets the next button, including the early returns.
     */
    public void submitBankCard(String realName, String idNum, String bankCardId, String mobileNo, String smsCode, String verifyMethod) {
        if (!NetworkUtils.isConnected()) {
            if (mRootView != null) {
                mRootView.onResetNextButton();
                mRootView.showMessage("系统服务好像在开小差，请稍后重试");
            }
            return;
        }
        String message = validateCardInfo(realName, idNum, bankCardId, mobileNo);
        if (!TextUtils.isEmpty(message)) {
            if (mRootView != null) {
                mRootView.onResetNextButton();
                mRootView.showMessage(message);
            }
            return;
        }

        mModel.bindBankCard(realName, idNum, bankCardId, mobileNo, "01", smsCode, verifyMethod)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<BankCardInfo>>(rxErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<BankCardInfo> baseJson) {
                        if (baseJson.isSuccess()) {
                            if (mRootView == null) {
                                return;
                            }
                            mRootView.onResetNextButton();
                            // A successful reply without data is shown as a tip instead, so
                            // onBindSuccess always receives the returned BankCardInfo.
                            if (baseJson.hasData()) {
                                mRootView.onBindSuccess(baseJson.getData());
                            } else {
                                mRootView.showTip(baseJson.getMessage());
                            }
                        } else {
                            if (mRootView == null) {
                                return;
                            }
                            mRootView.onResetNextButton();
                            mRootView.showTip(baseJson.getMessage());
                        }
                    }

                    // This override shows the fixed retry message in place of the RxErrorHandler's
                    // default handling.
                    @Override
                    public void onError(@NonNull Throwable t) {
                        if (t != null) {
                            com.orhanobut.logger.Logger.d("---->>onError:" + t.getMessage());
                        }
                        if (mRootView != null) {
                            mRootView.onResetNextButton();
                            mRootView.showMessage("系统服务好像在开小差，请稍后重试");
                        }
                    }
                });
    }




    /**
     * Entry point for the bind button. Connectivity, the full form and then isChecked are tested
     * in that order, so an unchecked agreement is reported only once the form is valid.
     */
    public void verifyAndBindCard(String realName, String idNum, String bankCardId, String mobileNo, String smsCode, String verifyMethod, boolean isChecked) {
        if (!NetworkUtils.isConnected()) {
            if (mRootView != null) {
                mRootView.showMessage("系统服务好像在开小差，请稍后重试");
            }
            return;
        }
        String message = validateCardInfo(realName, idNum, bankCardId, mobileNo);
        if (!TextUtils.isEmpty(message)) {
            if (mRootView != null) {
                mRootView.showMessage(message);
            }
            return;
        }
        if (!isChecked) {
            if (mRootView != null) {
                mRootView.showMessage("请同意快捷支付服务协议");
            }
            return;
        }
        mRootView.onShowLoading();

        // The reply's data is not read here; only isSuccess decides whether to proceed to the
        // bind.
        mModel.getBindStatus(bankCardId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(rxErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        if (baseJson.isSuccess()) {
                            if (mRootView != null) {
                                // On success, the bind runs through submitBankCard, which repeats
                                // the connectivity and form checks before calling bindBankCard.
                                // The loading shown above is left for submitBankCard's callbacks
                                // to reset.
                                submitBankCard(realName, idNum, bankCardId, mobileNo, smsCode, verifyMethod);
                            }
                        } else {
                            if (mRootView != null) {
                                mRootView.onResetNextButton();
                                // A failed pre-check is shown in the password dialog with the
                                // server message, and no bind request is made.
                                mRootView.showPasswordDialog(baseJson.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        if (t != null) {
                            com.orhanobut.logger.Logger.d("---->>onError:" + t.getMessage());
                        }
                        if (mRootView != null) {
                            // An error here stops the chain before submitBankCard, so no bind is
                            // attempted.
                            mRootView.onResetNextButton();
                            mRootView.showMessage("系统服务好像在开小差，请稍后重试");
                        }
                    }
                });

    }
}
