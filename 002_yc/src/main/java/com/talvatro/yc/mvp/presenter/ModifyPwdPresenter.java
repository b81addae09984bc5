/*
 * Drives the password screens: changing the login password, resetting it with an SMS code, setting
 * the payment password, and requesting that SMS code. Each public action first runs a local check,
 * which reports only its first failure through showMessage. It then shows loading and makes one
 * model request on the io scheduler, handling the reply on the main thread. Each reply path hides
 * loading and then either calls onModifySuccess or shows the server's message, while a transport
 * error shows a fixed retry message. A successful code request starts a TimerCount, whose onTick
 * and onFinish callbacks below drive the countdown on the code button.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.talvatro.yc.app.constant.RechargeAmounts;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.app.utils.TimerCount;
import com.talvatro.yc.mvp.contract.ModifyPwdContract;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.mvp.BasePresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class ModifyPwdPresenter extends
        BasePresenter<ModifyPwdContract.ModifyPwdModel, ModifyPwdContract.ModifyPwdView> implements TimerCount.TimerCountCallback {
    private RxErrorHandler errorHandler;
    private com.jess.arms.integration.AppManager appManager;
    private Application application;
    /**
     * Built anew on each successful sendSmsCode reply and kept here so onDestroy can cancel the
     * running countdown.
     */
    private TimerCount timerCount;

    public ModifyPwdPresenter(ModifyPwdContract.ModifyPwdModel model, ModifyPwdContract.ModifyPwdView view, RxErrorHandler errorHandler, com.jess.arms.integration.AppManager appManager, Application application) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        this.application = application;
    }

    /**
     * 修改登录密码
     *
     * @param oldPassword
     * @param password
     * @param ready2Password
     */
    public void changeLoginPassword(String oldPassword, String password, String ready2Password) {
        // checkNewPassword returns true when the input fails, so an early return here means a
        // failed check, the opposite sense of the checks used by resetPassword and
        // changePayPassword.
        if (checkNewPassword(oldPassword, password, ready2Password)) {
            return;
        }

        if (mRootView != null) {
            mRootView.showLoading();
        }

        // Only the old and new passwords are sent; the confirmation copy is used solely by the
        // check above.
        mModel.modifyTradePwd(oldPassword, password).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseJson baseJson) {
                handleResponse(baseJson);
            }

            @Override
            public void onError(@NonNull Throwable t) {
                // Overrides the handler's default so loading is cleared and a generic retry
                // message shown; the actual cause reaches only the log.
                Logger.e("---->>onError:" + t.getMessage());
                if (mRootView != null) {
                    mRootView.hideLoading();
                    mRootView.showMessage("系统服务好像在开小差，请稍后重试");
                }
            }

            public void handleResponse(@NonNull BaseJson baseJson) {
                // If the reply succeeds but the view is gone, control lands in the else branch,
                // which then does nothing because it rechecks mRootView.
                if (baseJson.isSuccess() && mRootView != null) {
                    mRootView.hideLoading();
                    mRootView.onModifySuccess();
                } else {
                    if (mRootView != null) {
                        mRootView.hideLoading();
                        mRootView.showMessage(baseJson.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 重置登录密码
     *
     * @param phone
     * @param code
     * @param password
     * @param ready2Password
     */
    public void resetPassword(String phone, String code, String password, String ready2Password) {
        // This check returns true when the input passes, so a false result stops the request.
        if (!checkResetPassword(phone, code, password, ready2Password)) {
            return;
        }

        if (mRootView != null) {
            mRootView.showLoading();
        }

        // The model takes phone, password, code in that order, which differs from this method's
        // own parameter order.
        mModel.modifyLoginPwd(phone, password, code).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseJson baseJson) {
                handleResponse(baseJson);
            }

            @Override
            public void onError(@NonNull Throwable t) {
                Logger.d("访问服务器失败：" + t.getMessage());
                if (mRootView != null) {
                    mRootView.hideLoading();
                    mRootView.showMessage("系统服务好像在开小差，请稍后重试");
                }
            }

            public void handleResponse(@NonNull BaseJson baseJson) {
                if (baseJson.isSuccess() && mRootView != null) {
                    if (mRootView != null) {
                        mRootView.hideLoading();
                        mRootView.onModifySuccess();
                    }

                } else {
                    if (mRootView != null) {
                        mRootView.hideLoading();
                        mRootView.showMessage(baseJson.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 修改支付密码
     *
     * @param phone
     * @param code
     * @param password
     * @param ready2Password
     */
    public void changePayPassword(String phone, String code, String password, String ready2Password) {
        if (!checkPayPassword(phone, code, password, ready2Password)) {
            return;
        }

        mRootView.showLoading();
        // Only the password and code reach setTradePwd; phone is used only by the local check.
        mModel.setTradePwd(password, code).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseJson baseJson) {
                handleResponse(baseJson);
            }

            public void handleResponse(@NonNull BaseJson baseJson) {
                if (baseJson.isSuccess() && mRootView != null) {
                    // On success the cached user is marked as having a payment password at most
                    // once: if hasSetTP is already true, nothing is saved or posted.
                    User user = UserManager.getInstance().getUser(application);
                    if (!user.hasSetTP()) {
                        user.setHasTP(1);
                        UserManager.getInstance().saveUser(application, user);

                        // Posts a Message with obj 1 and the SET_TP tag under
                        // event_tag_final_my_account, so subscribers to that tag learn the flag
                        // changed without reloading the user.
                        Message message = new Message();
                        message.obj = 1;
                        message.what = EventBusTags.SETTING_EVENT_FINAL_MY_ACCOUNT_UPDATE_SET_TP;
                        EventBus.getDefault().post(message, "event_tag_final_my_account");
                    }
                    mRootView.hideLoading();
                    mRootView.onModifySuccess();
                } else {
                    if (mRootView != null) {
                        mRootView.hideLoading();
                        mRootView.showMessage(baseJson.getMessage());
                    }
                }

            }

            @Override
            public void onError(@NonNull Throwable t) {
                Logger.d("访问服务器失败：" + t.getMessage());
                if (mRootView != null) {
                    mRootView.hideLoading();
                    mRootView.showMessage("系统服务好像在开小差，请稍后重试");
                }
            }
        });
    }

    /**
     * 检查新密码
     *
     * @param oldPassword
     * @param password
     * @param ready2Password
     * @return 校验不通过时返回 true
     */
    private boolean checkNewPassword(String oldPassword, String password, String ready2Password) {
        // Checks run in order (empty field, mismatch, length under 6, new equal to old) and the
        // first failure wins; for example old "abc123" with new and confirm "abc12" passes the
        // first two and fails at length 5.
        if (TextUtils.isEmpty(oldPassword) ||
                TextUtils.isEmpty(password)
                || TextUtils.isEmpty(ready2Password)) {
            if (mRootView != null) {
                mRootView.showMessage("请填写完整");
            }
            return true;
        } else if (!password.equals(ready2Password)) {
            if (mRootView != null) {
                mRootView.showMessage("两次输入的新密码不一致");
            }
            return true;
        } else if (password.length() < 6) {
            if (mRootView != null) {
                mRootView.showMessage("支付密码必须是6位");
            }
            return true;
        } else if (oldPassword.equals(password)) {
            if (mRootView != null) {
                mRootView.showMessage("新旧密码不能相同");
            }
            return true;
        }
        return false;
    }

    // 视图为空时跳过格式校验，直接放行
    private boolean checkResetPassword(String phone, String code, String password, String ready2Password) {
        if (TextUtils.isEmpty(phone) ||
                TextUtils.isEmpty(code) ||
                TextUtils.isEmpty(password) ||
                TextUtils.isEmpty(ready2Password)) {
            if (mRootView != null) {
                mRootView.showMessage("请填写完整");
            }
            return false;
        }

        if (!RegexUtils.isMobileExact(phone) && mRootView != null) {
            mRootView.showMessage("请输入正确手机号");
            return false;
        }

        // TFTUtils.isPassword decides the format; the message describes the rule as a letter
        // first, 6 to 18 characters, and only letters, digits and underscores.
        if (!TFTUtils.isPassword(password) && mRootView != null) {
            mRootView.showMessage("密码格式(以字母开头，长度在6~18之间，只能包含字母、数字和下划线)");
            return false;
        }

        if (!password.equals(ready2Password) && mRootView != null) {
            mRootView.showMessage("两次输入的密码不一致");
            return false;
        }
        return true;
    }

    // 视图为空时跳过格式校验，直接放行
    private boolean checkPayPassword(String phone, String code, String password, String ready2Password) {
        if (TextUtils.isEmpty(phone) ||
                TextUtils.isEmpty(code) ||
                TextUtils.isEmpty(password) ||
                TextUtils.isEmpty(ready2Password)) {
            if (mRootView != null) {
                mRootView.showMessage("请填写完整");
            }
            return false;
        }

        if (!RegexUtils.isMobileExact(phone) && mRootView != null) {
            mRootView.showMessage("请输入正确手机号");
            return false;
        }

        // The digit check runs before the length check, so "12a" reports the digit rule, while
        // "12345" passes it and then fails because its length is 5, not 6.
        if (!TFTUtils.isNumber(password) && mRootView != null) {
            mRootView.showMessage("支付密码必须是数字");
            return false;
        }

        if (password.length() != 6 && mRootView != null) {
            mRootView.showMessage("支付密码必须是6位");
            return false;
        }

        if (!password.equals(ready2Password) && mRootView != null) {
            mRootView.showMessage("两次输入的密码不一致");
            return false;
        }

        return true;
    }

    /**
     * 发送验证码
     * @param phone
     * @param TYPE
     */
    public void sendSmsCode(String phone, String TYPE) {
        // Empty and malformed numbers are rejected locally before any request; TYPE is passed to
        // the model unchanged.
        if (TextUtils.isEmpty(phone)) {
            if (mRootView != null) {
                mRootView.showMessage("请输入手机号码");
            }
            return;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            if (mRootView != null) {
                mRootView.showMessage("请输入正确手机号");
            }
            return;
        }

        if (mRootView != null) {
            mRootView.showLoading();
        }

        mModel.sendVerifyCode(phone, TYPE)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseJson baseJson) {
                handleResponse(baseJson);
            }

            @Override
            public void onError(@NonNull Throwable t) {
                Logger.d("访问服务器失败：" + t.getMessage());
                if (mRootView != null) {
                    mRootView.hideLoading();
                    mRootView.showMessage("系统服务好像在开小差，请稍后重试");
                }
            }

            public void handleResponse(@NonNull BaseJson baseJson) {
                if (baseJson.isSuccess() && mRootView != null) {
                    mRootView.hideLoading();
                    // The countdown uses the COUNT_DOWN_TOTAL and COUNT_DOWN_INTERVAL constants
                    // with this presenter as callback; the code button stays disabled until
                    // onFinish enables it again.
                    timerCount = new TimerCount(RechargeAmounts.COUNT_DOWN_TOTAL, RechargeAmounts.COUNT_DOWN_INTERVAL, ModifyPwdPresenter.this);
                    timerCount.start();
                    mRootView.disableVcButton();
                } else {
                    if (mRootView != null) {
                        mRootView.hideLoading();
                        mRootView.showMessage(baseJson.getMessage());
                    }
                }
            }
        });

    }

    @Override
    public void onFinish() {
        if (mRootView != null) {
            mRootView.enableVcButton();
        }
    }

    @Override
    public void onTick(String TimeStr) {
        if (mRootView != null) {
            mRootView.setGetVcText("（" + TimeStr + "秒）");
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onTick and onFinish after onDestroy(). The field is nulled so a second onDestroy() call
        // skips this.
        super.onDestroy();
        if (timerCount != null) {
            timerCount.cancel();
            timerCount = null;
        }
    }
}
