/*
 * Runs the verification-code step of a phone number change. It shows a masked number, runs a
 * 60-second resend countdown and sends the completed code to the presenter. start() stores the
 * number under the "phoneNumber" extra, which showPhoneNotice reads back, so the screen needs that
 * extra to be set. The presenter calls back into startCountdown, showMessage, the loading methods
 * and exitToLogin. exitToLogin stops the countdown, clears the stored user and login data, tells
 * the main fragment about the logout over the event bus and routes to the login page.
 */
package com.talvatro.yc.mvp.ui.activity.otherbiz;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerPhoneNumberChangeCheckComponent;
import com.talvatro.yc.di.module.PhoneNumberChangeCheckModule;
import com.talvatro.yc.mvp.contract.PhoneNumberChangeCheckContract;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.local.login.cache.store.LoginManager;
import com.talvatro.yc.mvp.presenter.PhoneNumberChangeCheckPresenter;
import com.talvatro.yc.mvp.ui.widget.VeryfiedCodeEditText;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

public class PhoneNumberChangeCheckActivity extends BaseActivity<PhoneNumberChangeCheckPresenter> implements PhoneNumberChangeCheckContract.PhoneNumberChangeCheckView {


    @BindView(R.id.notice)
    TextView notice;
    @BindView(R.id.input_code)
    VeryfiedCodeEditText inputCode;
    @BindView(R.id.resend)
    TextView resend;
    @BindView(R.id.error)
    TextView error;

    /**
     * Set in showPhoneNotice and passed to the presenter both for resending and for verifying the
     * code.
     */
    private String phoneNumber;
    /**
     * Handle to the running countdown, disposed in exitToLogin and onDestroy so no tick reaches
     * the views after the screen ends.
     */
    private Disposable countdownDisposable;
    private LoadingDialog loadingDialog;

    public static void start(Context context, String phoneNumber) {
        Intent intent = new Intent(context, PhoneNumberChangeCheckActivity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_phone_number_change_check;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // showPhoneNotice must run first because it fills phoneNumber, which the listeners bound
        // afterwards pass to the presenter.
        showPhoneNotice();
        startCountdown();
        bindListeners();
    }

    /**
     * Asks the presenter for a fresh code for the same number that is shown in the notice.
     */
    private void onResendClick(View view) {
        mPresenter.requestVerifyCode(phoneNumber);
    }

    /**
     * Called by inputCode when the entered code reaches its maximum length; the full code is
     * handed over together with the number.
     */
    private void onInputComplete(String code) {
        mPresenter.verifyAndCommit(phoneNumber,code);
    }

    private void showPhoneNotice() {
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        // Keeps characters 0–2 and 7–10 and puts four asterisks in between. For example,
        // "12345678901" becomes "123****8901". The number needs at least 11 characters, or
        // substring throws.
        SpannableString spanString = new SpannableString("我们已发送 验证码 到您的手机\n".concat(phoneNumber.substring(0, 3)).concat("****").concat(phoneNumber.substring(7, 11)));
        // In the prefix, index 5 is a space, indices 6–8 are the three-character word that follows
        // it and index 9 is the next space. So span 6–9 darkens and bolds only that word.
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_black_1)), 6, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new StyleSpan(Typeface.BOLD), 6, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The prefix runs through the newline at index 15, so the 11-character masked number fills
        // indices 16–26 and span 16–27 colors all of it.
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_black_1)), 16, 27, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        notice.setText(spanString);
    }

    @Override
    public void startCountdown() {
        // Emits 0 through 59: the first value comes at once and the rest one second apart, on the
        // main thread so the views can be updated.
        Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // onSubscribe runs before the first tick, so resend is greyed and disabled
                        // before any label appears.
                        resend.setTextColor(getResources().getColor(R.color.text_black_2));
                        resend.setEnabled(false);
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long value) {
                        // Counts the label down from 59 as value rises from 0. For example, value
                        // 10 shows 49.
                        resend.setText(59L - value + "秒后重新发送");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // After the last tick, resend gets its primary color back, becomes
                        // clickable and shows the plain resend label.
                        resend.setTextColor(getResources().getColor(R.color.colorPrimary));
                        resend.setEnabled(true);
                        resend.setText("重新发送");
                    }
                });
    }

    private void bindListeners() {
        // The two method references send code completion and resend clicks to the private handlers
        // above.
        inputCode.setOnInputMaxLengthListener(this::onInputComplete);
        resend.setOnClickListener(this::onResendClick);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the injection component with this activity as the view, so the injected presenter
        // can call back into it.
        DaggerPhoneNumberChangeCheckComponent.builder().appComponent(appComponent).phoneNumberChangeCheckModule(new PhoneNumberChangeCheckModule(this)).build().inject(this);
    }

    @Override
    public void exitToLogin() {
        // The countdown is stopped first so no tick touches the views of a finishing screen.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        UserManager.getInstance().clear(this);
        LoginManager.getInstance().clear(this);

        // Only subscribers registered for the "event_main_fragment_my" tag receive this logout
        // message.
        Message message = new Message();
        message.what = EventBusTags.SETTING_EVENT_MAIN_FRAGMENT_USER_LOGOUT;
        EventBus.getDefault().post(message, "event_main_fragment_my");
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Tft/newLogin").navigation();
        finish();
    }

    @Override
    public void showMessage(@NonNull String s) {
        // The error view is made visible here, and nothing in this screen hides it again.
        error.setVisibility(View.VISIBLE);
        error.setText(s);
    }

    @Override
    public void showLoading() {
        // Each call shows a new dialog and keeps only that one in loadingDialog, which is the one
        // hideLoading dismisses.
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog();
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
        // Stops the countdown if the screen is destroyed while it is still running.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }
}
