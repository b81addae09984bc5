/*
 * Verifies the user with an SMS code sent to the phone number of the stored user. initData records
 * the caller type, shows a masked number, wires up the code box and requests a first code. The
 * presenter then calls onCodeRequestStarted to start a 60-second resend countdown, and calls
 * goToNextStep once the typed code is verified. The caller type picks both the type sent with each
 * request ("6" for the unbind-card flow, "2" otherwise) and where success leads: back with an
 * event, or on to the new-password screen with the code.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerSetTpComponent;
import com.talvatro.yc.di.module.SetTpGetCodeModule;
import com.talvatro.yc.app.utils.ActivityManager;
import com.talvatro.yc.mvp.contract.SetTpGetCodeContract;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.presenter.SetTpGetCodePresenter;
import com.talvatro.yc.mvp.ui.widget.VeryfiedCodeEditText;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

@Route(path = "/Tft/newSetTpGetCode")
public class SetTpGetCodeActivity extends BaseActivity<SetTpGetCodePresenter> implements SetTpGetCodeContract.SetTpGetCodeView {
    @BindView(R.id.tv_big_tip_set_tp_identity_auth)
    TextView mTvBigTip;
    @BindView(R.id.veryfied_code_edittext)
    VeryfiedCodeEditText mVeryfiedCodeEdittext;
    @BindView(R.id.tv_counter_set_tp_identity_auth)
    TextView mTvCounter;
    @BindView(R.id.tv_error_tip)
    TextView mTvErrorTip;
    /**
     * Read from the "activity_from_type" extra and compared against three known values. It is null
     * when the extra is missing.
     */
    private String activityFromType;
    /**
     * The last full code typed, kept so goToNextStep can pass it to the new-password screen.
     */
    private String verifyCode;
    private String msisdn;
    private User user;
    /**
     * Handle of the running countdown, kept so the countdown can be stopped when moving on or when
     * the activity is destroyed.
     */
    Disposable countdownDisposable;
    LoadingDialog loadingDialog;
    /**
     * Set once the user moves on to the new-password screen. onStop then restores the resend link,
     * because the countdown was stopped before its onComplete could do so.
     */
    private boolean codeSent;

    private void postUnbindCardEvent() {
        // The message carries only its what code and is posted under the "event_tag_unbind_card"
        // tag, so only subscribers to that tag receive it.
        Message message = new Message();
        message.what = EventBusTags.SETTING_EVENT_UNBIND_CARD_VERIFY_VC_SUCCESS;
        EventBus.getDefault().post(message, "event_tag_unbind_card");
    }

    private void startCountdown() {
        // intervalRange(0, 60, 0, 1, SECONDS) emits 0 at once, then one value per second up to 59,
        // then completes. The countdown therefore lasts about a minute.
        Observable
                .intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The counter is greyed out and disabled while counting, so a new code
                        // cannot be requested until the timer ends.
                        mTvCounter.setTextColor(getResources().getColor(R.color.text_black_2));
                        mTvCounter.setEnabled(false);
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        updateCounter(value);

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Restores the primary colour and enables the counter, so a click on it
                        // requests a code again.
                        mTvCounter.setTextColor(getResources().getColor(R.color.colorPrimary));
                        mTvCounter.setEnabled(true);
                        mTvCounter.setText("重新发送");
                    }

                    private void updateCounter(Long tick) {
                        // Shows the seconds left. Tick 0 shows 59 and tick 59 shows 0, after which
                        // onComplete switches to the resend text.
                        mTvCounter.setText((59 - tick) + "秒后重新发送");
                    }
                });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_set_tp_get_code;
    }


    @Override
    public void onCodeRequestStarted() {
        startCountdown();
    }

    @OnClick({R.id.tv_counter_set_tp_identity_auth})
    public void onViewClicked() {
        // Uses the same type choice as initData. The countdown restarts only when the presenter
        // calls onCodeRequestStarted.
        if (TextUtils.equals(activityFromType, "activity_from_unbind_card")) {
            mPresenter.requestTpCode(msisdn, "6");
        } else {
            mPresenter.requestTpCode(msisdn, "2");
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSetTpComponent.builder().appComponent(appComponent).setTpGetCodeModule(new SetTpGetCodeModule(this)).build().inject(this);
    }

    @Override
    public void goToNextStep() {
        // In the unbind-card flow the screen closes first and then the event is posted for its
        // subscribers.
        if (TextUtils.equals(activityFromType, "activity_from_unbind_card")) {
            finish();
            // 发送eventbus消息
            postUnbindCardEvent();

        } else {
            Bundle bundle = new Bundle();
            bundle.putString("verify_code", verifyCode);
            int activityFrom = 0;
            // A caller type other than these two adds no activity-from entry, so the next screen
            // receives only the code and the settings flag.
            if (activityFromType.equals("activity_from_set_tp")) {
                activityFrom = EventBusTags.NEW_SET_TP_ACTIVITY_FROM_FRIST_SET;
                bundle.putInt("event_tag_new_set_tp_activity_from", activityFrom);
            } else if (activityFromType.equals("activity_from_forget_tp")) {
                activityFrom = EventBusTags.NEW_SET_TP_ACTIVITY_FROM_FORGOT_OLD;
                bundle.putInt("event_tag_new_set_tp_activity_from", activityFrom);
            }
            // Disposing the countdown here means its onComplete never runs, which is why codeSent
            // is set for onStop.
            if (countdownDisposable != null) {
                countdownDisposable.dispose();
            }
            // isFromSetting is passed on from the incoming intent and defaults to false.
            bundle.putBoolean("isFromSetting", getIntent().getBooleanExtra("isFromSetting", false));
            ARouter.getInstance().build("/Tft/newSetTpNewPwd").withBundle("bundle", bundle).navigation();
            mTvErrorTip.setVisibility(View.INVISIBLE);
            codeSent = true;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ActivityManager.getInstance().addActToGroup("activity_group_modify_tp", this);
        activityFromType = getIntent().getStringExtra("activity_from_type");
        // Needs a stored user whose msisdn has at least 11 characters, or the substring calls
        // below throw.
        user = UserManager.getInstance().getUser(this);
        msisdn = user.getMsisdn();
        // 设置textview大提示文字
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_black_1));

        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.text_black_1));

        StringBuilder stringBuilder = new StringBuilder();
        // In the finished text, indices 6 to 8 hold the word for the code. The first line and its
        // newline take 16 characters, so the 11-character masked number fills indices 16 to 26.
        String msisdnMasked = stringBuilder
                .append("我们已发送 ")
                .append("验证码")
                .append(" 到您的手机")
                .append("\n")
                .append(msisdn.substring(0, 3))
                .append("****")
                .append(msisdn.substring(7, 11))
                .toString();
        SpannableString spannableString = new SpannableString(msisdnMasked);
        // The colour spans cover indices 6 to 8 and 16 to 26. If the prefix text changes, both
        // ranges must move with it.
        spannableString.setSpan(foregroundColorSpan, 6, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan1, 16, 27, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvBigTip.setText(spannableString);
        // The listener fires once the code box reaches its maximum length, so verification starts
        // without a submit button.
        mVeryfiedCodeEdittext.setOnInputMaxLengthListener(new VeryfiedCodeEditText.OnInputMaxLengthListener() {
            @Override
            public void onInputMaxLength(String text) {
                verifyCode = text;
                if (TextUtils.equals(activityFromType, "activity_from_unbind_card")){
                    mPresenter.verifyTpCode(msisdn, text, "6");
                } else {
                    mPresenter.verifyTpCode(msisdn, text, "2");
                }
            }
        });
        // The first code is requested as soon as the screen opens.
        if (TextUtils.equals(activityFromType, "activity_from_unbind_card")) {
            mPresenter.requestTpCode(msisdn, "6");
        } else {
            mPresenter.requestTpCode(msisdn, "2");
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The error stays visible until goToNextStep hides it.
        mTvErrorTip.setVisibility(View.VISIBLE);
        mTvErrorTip.setText(message);
    }

    @Override
    public void showLoading() {

        if (loadingDialog != null) {
            loadingDialog = null;
        }
        // A new dialog is created on every call, and hideLoading dismisses the latest one.
        loadingDialog = new LoadingDialog();
        loadingDialog.show(this.getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        // Disposing stops further ticks from updating the views of an activity that is being
        // destroyed.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (codeSent) {
            mTvCounter.setTextColor(getResources().getColor(R.color.colorPrimary));
            mTvCounter.setEnabled(true);
            mTvCounter.setText("重新发送");
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The soft keyboard is hidden each time loading ends.
        KeyboardUtils.hideSoftInput(this);
    }
}
