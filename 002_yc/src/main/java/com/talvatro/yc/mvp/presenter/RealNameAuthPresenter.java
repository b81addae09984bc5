/*
 * Runs the real-name and bank-card binding flow by checking connectivity and validating form
 * fields locally, calling the bank-card model on an IO thread and reporting results to the
 * RealNameView on the main thread. applyQuickPay authenticates the real name first and, only on
 * success, chains into submitBankCard, which calls bindBankCard with a fixed card type.
 * checkBindStatus with a bind status of 0 and a successful bind that returns data both go through
 * saveRealName. saveRealName updates the stored User and posts two EventBus messages carrying it
 * under separate tags. Most callbacks null-check mRootView before touching it, and the overridden
 * onError methods handle failures without passing them to errorHandler.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.talvatro.yc.app.utils.BankCardUtils;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.BankCardInfo;
import com.talvatro.yc.mvp.model.entity.BindStatus;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class RealNameAuthPresenter
        extends BasePresenter<AccountContract.BankCardModel, AccountContract.RealNameView> {

    /**
     * application is passed to UserManager to read and write the stored user in saveRealName.
     */
    private RxErrorHandler errorHandler;
    private AppManager appManager;
    private Application application;

    public RealNameAuthPresenter(AccountContract.BankCardModel model, AccountContract.RealNameView rootView,
                                 RxErrorHandler errorHandler, AppManager appManager, Application application) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        this.application = application;
    }

    /**
     * Checks run in order: connectivity, then form validation, and only then the loading dialog
     * and the request, so nothing is sent unless the network is up and the card number and mobile
     * pass validation.
     */
    public void sendSmsCode(String bankCardNum, String mobile) {
        if (!NetworkUtils.isConnected()) {
            if (mRootView != null) {
                mRootView.showTip("系统服务好像在开小差，请稍后重试");
            }
            return;
        }
        String errorMsg = validateBankCardForm(bankCardNum, mobile);
        if (!TextUtils.isEmpty(errorMsg)) {
            if (mRootView != null) {
                mRootView.showTip(errorMsg);
            }
            return;
        }

        // Both callbacks hide this dialog when the view is still present.
        mRootView.showLoadingDialog();
        mModel.getBindCardVerifyCode(mobile, bankCardNum)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson response) {
                        if (mRootView != null) {
                            mRootView.hideLoadingDialog();
                            if (response.isSuccess()) {
                                mRootView.onVerifyCodeSent();
                            } else {
                                mRootView.showFailure(response.getMessage());
                            }
                        } else {
                            Logger.d("---->>onNext(): mRootView is null");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t != null) {
                            Logger.d("---->>onError:" + t.getMessage());
                        }
                        if (mRootView != null) {
                            mRootView.hideLoadingDialog();
                            mRootView.showEmptyError();
                        }
                    }
                });

    }

    /**
     * On success with data it saves the real name before handing the card info to the view. A
     * non-success reply reaches the view only when interceptiveError is true; otherwise the view
     * gets no call at all, not even onAuthFinished.
     */
    public void bindBankCard(String name, String idCardNO, String bankCardNum, String phone,
                             String type, String bankCardLocation, String smsCode) {
        mModel.bindBankCard(name, idCardNO, bankCardNum, phone, type, bankCardLocation, smsCode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<BankCardInfo>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<BankCardInfo> response) {
                        if (response.isSuccess()) {
                            // onAuthFinished runs before the data check, so every success reply
                            // ends the submit state while the view exists.
                            if(mRootView == null) return;
                            mRootView.onAuthFinished();
                            if (response.hasData()) {
                                // saveRealName runs before onBankCardBound, so the stored user and
                                // both EventBus posts are updated before the view handles the
                                // bound card.
                                saveRealName(name, idCardNO);
                                mRootView.onBankCardBound(response.getData());
                            } else {
                                mRootView.showFailure(response.getMessage());
                            }
                        } else {
                            if (response.interceptiveError() && mRootView != null) {
                                mRootView.onAuthFinished();
                                mRootView.showFailure(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        if (t != null) {
                            Logger.d("---->>onError:" + t.getMessage());
                        }
                        if (mRootView != null) {
                            mRootView.onAuthFinished();
                            mRootView.showEmptyError();
                        }
                    }
                });
    }

    /**
     * Binds with card type "01" and sends the bank name in the bankCardLocation position.
     */
    public void submitBankCard(String realName, String idCardNO, String bankCardNum, String mobile,
                               String bankName, String smsCode) {
        bindBankCard(realName, idCardNO, bankCardNum, mobile, "01", bankName, smsCode);
    }

    /**
     * Guards run in order: connectivity, then validateRealNameForm, then the service agreement
     * flag; any failure shows a warning and sends nothing. On auth success the same values go to
     * submitBankCard, so two requests run back to back and the final view state comes from
     * bindBankCard.
     */
    public void applyQuickPay(String realName, String idCardNO, String bankCardNum, String mobile,
                              String bankName, String smsCode, boolean isAgreedService) {
        if (!NetworkUtils.isConnected()) {
            if (mRootView != null) {
                mRootView.showWarning("系统服务好像在开小差，请稍后重试");
            }
            return;
        }
        String errorMsg = validateRealNameForm(realName, idCardNO, bankCardNum, mobile, smsCode);
        if (!TextUtils.isEmpty(errorMsg)) {
            if (mRootView != null) {
                mRootView.showWarning(errorMsg);
            }
            return;
        }
        if (!isAgreedService) {
            if (mRootView != null) {
                mRootView.showWarning("请同意快捷支付服务协议");
            }
            return;
        }

        // onSubmitStarted is balanced by onAuthFinished, which is called on auth failure, on a
        // transport error, or later by the chained bindBankCard.
        mRootView.onSubmitStarted();

        mModel.realNameAuth(realName, idCardNO, bankCardNum, mobile)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson response) {
                        if (response.isSuccess()) {
                            if (mRootView != null) {
                                mRootView.onAuthSucceeded();
                                // onAuthFinished is not called on this path; the chained bind
                                // request calls it when its reply or error arrives.
                                submitBankCard(realName, idCardNO, bankCardNum, mobile, bankName, smsCode);
                            }
                        } else {
                            if (mRootView != null) {
                                mRootView.onAuthFinished();
                                mRootView.showNotice(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        if (t != null) {
                            Logger.d("---->>onError:" + t.getMessage());
                        }
                        if (mRootView != null) {
                            mRootView.onAuthFinished();
                            mRootView.showEmptyError();
                        }
                    }

                });
    }

    /**
     * Unlike sendSmsCode this does not validate the card number before sending it, and it returns
     * without a request when the view is null.
     */
    public void checkBindStatus(String bankCardNum, String name, String idCardNO) {
        if (!NetworkUtils.isConnected()) {
            if (mRootView != null) {
                mRootView.showError("系统服务好像在开小差，请稍后重试");
            }
            return;
        }

        if (mRootView != null) {
            mRootView.showLoadingDialog();
        } else {
            return;
        }

        mModel.getBindStatus(bankCardNum)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<BindStatus>>(errorHandler) {

                    @Override
                    public void onNext(BaseJson<BindStatus> response) {
                        if (mRootView != null) {
                            mRootView.hideLoadingDialog();
                            if (response.isSuccess()) {
                                if (response.hasData()) {
                                    // bindStatus 0 is the only value that saves the real name and
                                    // shows the real-name info; any other value, a missing body or
                                    // a non-success reply shows the server message.
                                    if (response.getData().getBindStatus() == 0) {
                                        saveRealName(name, idCardNO);
                                        mRootView.showRealNameInfo();
                                    } else {
                                        mRootView.showFailure(response.getMessage());
                                    }
                                } else {
                                    mRootView.showFailure(response.getMessage());
                                }
                            } else {
                                mRootView.showFailure(response.getMessage());
                            }
                        } else {
                            Logger.d("---->>onNext()--> mRootViw is null");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t != null) {
                            Logger.d("---->>onError:" + t.getMessage());
                        }
                        if (mRootView != null) {
                            mRootView.hideLoadingDialog();
                            mRootView.showError("系统服务好像在开小差，请稍后重试");
                        }
                    }
                });
    }

    /**
     * Reads the stored user, sets realNameStatus to "0" with the name and ID number, saves it,
     * then posts two messages carrying the same User object; getUser must return a non-null user
     * or setRealNameStatus throws.
     */
    private void saveRealName(String name, String idCardNo) {
        UserManager manager = UserManager.getInstance();
        User existUser = manager.getUser(application);
        existUser.setRealNameStatus("0");
        existUser.setRealName(name);
        existUser.setIdCardNO(idCardNo);
        manager.saveUser(application, existUser);
        notifyBankCardBound(existUser);
        notifyRealNameStatus(existUser);
    }

    /**
     * Returns the first failing check or null: both fields present, then
     * BankCardUtils.checkBankCard, then RegexUtils.isMobileExact. Each later check runs only while
     * errorMsg is still empty, so an invalid card number with an invalid mobile yields only the
     * card message.
     */
    private String validateBankCardForm(String bankCardNum, String mobile) {
        String errorMsg = null;
        if (TextUtils.isEmpty(bankCardNum) || TextUtils.isEmpty(mobile)) {
            errorMsg = "请填写银行卡号和手机号";
        }
        if (TextUtils.isEmpty(errorMsg) && !TextUtils.isEmpty(bankCardNum) && !BankCardUtils.checkBankCard(bankCardNum)) {
            errorMsg = "请填写正确的银行卡号";
        }

        if (TextUtils.isEmpty(errorMsg) && !RegexUtils.isMobileExact(mobile)) {
            errorMsg = "请填写正确手机号";
        }
        return errorMsg;
    }

    /**
     * The ID, bank card and mobile checks stop at the first failure, but the smsCode check is not
     * gated on errorMsg, so an empty code replaces any earlier message; for example a bad ID
     * number with an empty code returns the code message.
     */
    private String validateRealNameForm(String name, String idCardNO, String bankCardNum, String mobile,
                                        String smsCode) {
        String errorMsg = null;
        if (TextUtils.isEmpty(idCardNO)) {
            errorMsg = "请输入身份证号";
        }
        try {
            // Any non-empty result from IDCardValidate counts as invalid, and a ParseException
            // gives a separate format message instead.
            if (TextUtils.isEmpty(errorMsg) && !TextUtils.isEmpty(TFTUtils.IDCardValidate(idCardNO))) {
                errorMsg = "请输入正确的身份证号码";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            errorMsg = "校验身份证格式错误";
        }

        if (TextUtils.isEmpty(errorMsg) && !BankCardUtils.checkBankCard(bankCardNum)) {
            errorMsg = "请填写正确的银行卡号";
        }

        if (TextUtils.isEmpty(errorMsg) && !RegexUtils.isMobileExact(mobile)) {
            errorMsg = "请填写正确手机号";
        }

        if (TextUtils.isEmpty(smsCode)) {
            errorMsg = "请填写验证码";
        }
        return errorMsg;
    }

    /**
     * what identifies the update type and the second argument is the EventBus tag that subscribers
     * register for; this post and the one in notifyRealNameStatus carry the same User instance.
     */
    private void notifyBankCardBound(User user) {
        Message msg = new Message();
        msg.obj = user;
        msg.what = EventBusTags.SETTING_EVENT_MY_BANK_CARD_UPDATE_REAL_NAME_STATUS;
        EventBus.getDefault().post(msg, "event_tag_my_bank_card");
    }

    /**
     * Posted right after notifyBankCardBound in saveRealName, with its own what code and tag, so
     * subscribers on either tag receive the updated user.
     */
    private void notifyRealNameStatus(User user) {
        Message msg = new Message();
        msg.obj = user;
        msg.what = EventBusTags.SETTING_EVENT_FINAL_FINAL_MY_UPDATE_REAL_NAME_STATUS;
        EventBus.getDefault().post(msg, "event_tag_final_final_my");
    }

}
