/*
 * Runs the SMS verification-code screen shared by registration, password reset or change, and
 * login by code. The caller passes a phone number and a from-type string. That string picks the
 * business code sent with each request, and it picks which presenter call runs once the code is
 * fully typed. A 60-tick RxJava countdown controls the resend label: it starts when the screen
 * opens, restarts whenever the presenter reports a new code sent, and is cancelled when the
 * presenter reports an error. The presenter answers through onCodeVerified, which opens the
 * set-password screen, or onLoginSuccess, which broadcasts the user on three EventBus tags and
 * then replaces this screen with the main activity.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerUserActivityComponent;
import com.talvatro.yc.di.module.LoginVerifyCodeModule;
import com.talvatro.yc.mvp.contract.LoginVerifyCodeContract;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.presenter.LoginVerifyCodePresenter;
import com.talvatro.yc.mvp.ui.activity.FinalFinalMainActivity;
import com.talvatro.yc.mvp.ui.widget.VeryfiedCodeEditText;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.mvp.ui.widget.dialog.VerifyCodeHintDialog;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

/**
 * Description:通过验证码登录 或 注册 或者 找回密码功能
 * Package: com.talvatro.yc.mvp.ui.activity.user
 */
@Route(path = "/Tft/veryfiedCode")
public class LoginVerifyCodeActivity extends BaseActivity<LoginVerifyCodePresenter> implements LoginVerifyCodeContract.VerifyCodeView {
    @BindView(R.id.tv_tip_verify_code)
    TextView     mTvTipVeryfiedCode;
    @BindView(R.id.tv_error_tip_veryfied_code)
    TextView     mTvErrorTip;
    @BindView(R.id.tv_counter_veryfied_code)
    TextView     mTvCounter;
    @BindView(R.id.tv_not_received_code)
    TextView     mTvNotReceived;
    @BindView(R.id.veryfied_code_edittext)
    VeryfiedCodeEditText mVeryfiedCodeEditText;
    LoadingDialog loadingDialog;
    /**
     * Read from the "phone_number" extra; showSentTip needs at least 11 characters here, or
     * substring throws.
     */
    private String       phoneNumber;
    /**
     * The last complete code typed, kept so onCodeVerified can pass it on to the set-password
     * screen.
     */
    private String       inputCode;
    /**
     * Sent with resend requests, while bizTypeCode goes with resetPasswordByCode; initData sets
     * both from fromType, and both stay null when fromType matches none of its cases.
     */
    private String       bizType;
    private String       bizTypeCode;

    Observer   countdownObserver;
    /**
     * Captured in onSubscribe so cancelCountdown and onDestroy can stop the running timer.
     */
    private Disposable countdownDisposable;
    /**
     * The "activity_verify_code_from_type" extra; it selects both the business codes and the
     * action taken on a complete code.
     */
    private String     fromType;

    /**
     * Disposes any running timer first so two countdowns never write to the label at once, then
     * subscribes a fresh observer.
     */
    public void startCountdown() {
        //取消现有的定时器
        cancelCountdown();

        //定义新的计时器
        countdownObserver = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored before the first tick arrives, so a cancel issued at any later point
                // reaches this subscription.
                countdownDisposable = d;
                mTvCounter.setTextColor(getResources().getColor(R.color.text_black_2));
                mTvCounter.setEnabled(false);
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                // Tick values run from 0 to 59, so the label reads 59 on the first tick and 0 on
                // the last.
                mTvCounter.setText((60 - 1) - aLong + "秒后重新发送");
            }

            @Override
            public void onComplete() {
                // Runs only when all 60 ticks have been emitted; restoring the colour and enabling
                // the label lets a tap request a new code.
                mTvCounter.setTextColor(getResources().getColor(R.color.colorPrimary));
                mTvCounter.setEnabled(true);
                mTvCounter.setText("重新发送");
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }
        };

        // Emits 0 through 59 one second apart, the first with no delay, so onComplete comes about
        // 59 seconds later; results are observed on the main thread because the observer updates
        // views.
        Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(countdownObserver);

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_veryfied_code;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("身份验证");
        // Both extras are written under these keys by start or by an ARouter bundle.
        fromType = getIntent().getStringExtra("activity_verify_code_from_type");
        phoneNumber = getIntent().getStringExtra("phone_number");
        showSentTip();
        startCountdown();

        // A switch on a String throws NullPointerException when the value is null, so every caller
        // must supply fromType; modify_pwd and forget_pwd share code "1".
        switch (fromType) {
            case "activity_verify_code_from_register":
                bizType = "0";
                bizTypeCode = "0";
                break;
            case "activity_verify_code_from_modify_pwd":
            case "activity_verify_code_from_forget_pwd":
                bizType = "1";
                bizTypeCode = "1";
                break;
            case "activity_verify_code_from_login_by_vc":
                bizType = "5";
                bizTypeCode = "5";
                break;
        }

        // Verification starts as soon as the widget reaches its maximum length; there is no
        // separate submit step.
        mVeryfiedCodeEditText.setOnInputMaxLengthListener(new VeryfiedCodeEditText.OnInputMaxLengthListener() {
            @Override
            public void onInputMaxLength(String inputValue) {
                inputCode = inputValue;
                //直接进行后台的检验验证码操作
                switch (fromType) {
                    case "activity_verify_code_from_login_by_vc":
                        //验证码登录的操作
                        mPresenter.loginByVerifyCode(phoneNumber, inputCode);
                        break;
                    case "activity_verify_code_from_register":
                    case "activity_verify_code_from_forget_pwd":
                    // Register, modify_pwd, forget_pwd and any other value all take this branch,
                    // using bizTypeCode; success is reported back through onCodeVerified.
                    default:
                        mPresenter.resetPasswordByCode(phoneNumber, inputCode, bizTypeCode);
                }
            }
        });
    }

    private void showSentTip() {

        // Masks the middle of the number: the first three digits, "****", then the characters at
        // indices 7 to 10, with spaces between the parts.
        String builder = "我们已向" + phoneNumber.substring(0, 3) + " " + "****" +
                " " + phoneNumber.substring(7, 11) + " " + "发送验证码短信，请查看短信并输入验证码";

        SpannableString spannableString = new SpannableString(builder);
        int color = getResources().getColor(R.color.text_black_1);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        // An AbsoluteSizeSpan built from an int alone is measured in pixels, so the number is
        // drawn at 60px.
        int textSize = 30 * 2;

        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSize);

        // Range 4..17 covers the masked number exactly: the prefix takes indices 0-3, then 3
        // digits, a space, four asterisks and a space bring the index to 12, and the 4 digits end
        // at 16, leaving the trailing space outside.
        spannableString.setSpan(foregroundColorSpan, 4, 17
                , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan, 4, 17
                , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvTipVeryfiedCode.setText(spannableString);
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog = null;
        }

        loadingDialog = LoadingDialog.newInstance(true);
        loadingDialog.show(getSupportFragmentManager());
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so that no tick or completion touches views after the activity is
        // destroyed.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        mTvErrorTip.setText(message);
        mTvErrorTip.setVisibility(View.VISIBLE);
        // A disposed countdown never reaches onComplete, so the next three lines restore the
        // resend state by hand, the same way onComplete does.
        cancelCountdown();
        mTvCounter.setTextColor(getResources().getColor(R.color.colorPrimary));
        mTvCounter.setEnabled(true);
        mTvCounter.setText("重新发送");
    }

    @Override
    public void showErrorTip(String message) {
        // Error tips share showMessage's presentation, including stopping the countdown.
        showMessage(message);
    }

    @Override
    public void onCodeSent() {
        // Called after the presenter confirms a resend, so the label counts down from 59 again.
        startCountdown();
    }

    private void cancelCountdown() {
        // The isDisposed check avoids disposing a handle that has already ended or been cancelled.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    @OnClick({R.id.tv_counter_veryfied_code, R.id.tv_not_received_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_counter_veryfied_code:
                // The counter is disabled while counting, so a tap reaches this line only after
                // the countdown has completed or been cancelled.
                mPresenter.sendVerifyCode(phoneNumber, bizType);
                break;
            case R.id.tv_not_received_code:
                VerifyCodeHintDialog verifyCodeHintDialog = new VerifyCodeHintDialog();
                verifyCodeHintDialog.show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Passing this activity to the module lets the injected presenter call back into it as its
        // view.
        DaggerUserActivityComponent.builder().appComponent(appComponent)
                .loginVerifyCodeModule(new LoginVerifyCodeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onCodeVerified() {
        //验证码校验成功，下一步设置登录密码的操作
        LoginSetPwdActivity.start(this, inputCode, phoneNumber, fromType);
    }

    /**
     * Posts are sent in a fixed order: home, then main, then my.
     */
    private void dispatchLoginEvents(User user) {
        postHomeEvent(user);
        postMainEvent(user);
        postMyEvent(user);
    }

    private void postMyEvent(User user) {
        // Each post builds its own Message, so the three receivers never share one instance.
        Message message = new Message();
        message.obj = user;
        message.what = EventBusTags.SETTING_EVENT_FINAL_FINAL_MY_SAVE_USER;
        EventBus.getDefault().post(message, "event_tag_final_final_my");
    }

    private void postMainEvent(User user) {
        Message message = new Message();
        message.obj = user;
        message.what = EventBusTags.SETTING_EVENT_FINAL_FINAL_MAIN_SAVE_USER;
        EventBus.getDefault().post(message, "event_tag_final_final_main");
    }

    private void postHomeEvent(User user) {
        Message message = new Message();
        message.obj = user;
        message.what = EventBusTags.SETTING_EVENT_FINAL_FINAL_HOME_SAVE_USER;
        EventBus.getDefault().post(message, "event_tag_final_final_home");
    }

    @Override
    public void onLoginSuccess(User user) {
        dispatchLoginEvents(user);
        // The events are posted before navigation, and finish removes this screen from the back
        // stack.
        Intent intent = new Intent(this, FinalFinalMainActivity.class);
        startActivity(intent);

        finish();
    }

    /**
     * fromService should be one of the from-type strings handled by initData's switch; the extra
     * keys match the ones initData reads.
     */
    public static void start(Context context, String phoneNumber, String fromService) {
        Intent intent = new Intent(context, LoginVerifyCodeActivity.class);
        intent.putExtra("phone_number", phoneNumber);
        intent.putExtra("activity_verify_code_from_type", fromService);
        context.startActivity(intent);
    }
}
