/*
 * Collects a real name, ID number, bank card number, phone, card password and SMS code, and hands
 * code requests and submits to the injected presenter. The presenter answers through the view
 * callbacks. onVerifyCodeSent starts a 60-second resend countdown. onSubmitStarted and
 * onAuthFinished switch the next button and inputs into and out of a busy state. onBankCardBound
 * broadcasts the new card on two EventBus tags before routing on. One AuthInputWatcher shared by
 * six fields enables the next button only while the required fields are filled, and the last
 * submitted card number, name and ID are kept for a later bind-status event.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerRechargeSuccessComponent;
import com.talvatro.yc.di.module.ActivityModule2;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.BankCardInfo;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.presenter.RealNameAuthPresenter;
import com.talvatro.yc.mvp.ui.widget.CommonToolbar;
import com.talvatro.yc.mvp.ui.widget.InputFormatter;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.mvp.ui.widget.dialog.MessageDialog2;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.base.BaseActivity;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

@Route(path = "/Tft/RealNameAuth")
public class RealNameAuthActivity extends BaseActivity<RealNameAuthPresenter> implements AccountContract.RealNameView {

    @BindView(R.id.common_toolbar)
    CommonToolbar mCommonToolbar;
    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.ll_real_name_error)
    LinearLayout mLlRealNameError;
    @BindView(R.id.tv_real_name_error)
    TextView mTvRealNameError;
    @BindView(R.id.et_id_number)
    EditText mEtIdNumber;
    @BindView(R.id.ll_id_card_error)
    LinearLayout mLlIdCardError;
    @BindView(R.id.tv_id_card_error)
    TextView mTvIdCardError;
    @BindView(R.id.et_card_number)
    EditText mEtCardNumber;
    @BindView(R.id.ll_bank_card_error)
    LinearLayout mLlBankCardError;
    @BindView(R.id.tv_bank_card_error)
    TextView mTvBankCardError;
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.ll_phone_number_error)
    LinearLayout mLlPhoneNumberError;
    @BindView(R.id.tv_phone_number_error)
    TextView mTvPhoneNumberError;
    @BindView(R.id.et_card_password)
    EditText mEtCardPassword;
    @BindView(R.id.ll_card_password_error)
    LinearLayout mLlCardPasswordError;
    @BindView(R.id.tv_card_password_error)
    TextView mTvCardPasswordError;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.ll_verify_code_error)
    LinearLayout mLlVerifyCodeError;
    @BindView(R.id.tv_verify_code_error)
    TextView mTvVerifyCodeError;
    @BindView(R.id.ll_rn_authentication_next)
    LinearLayout mLlRnAuthenticationNext;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.tv_get_vc)
    TextView mTvGetVC;
    @BindView(R.id.iv_clear_et)
    ImageView mIvClear;
    @BindView(R.id.gi_loading)
    GifImageView mGiLoading;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;

    @BindView(R.id.tv_fast_pay_protocol)
    TextView mTvFastPayProtocol;

    /**
     * Read once in initData; onBankCardBound calls hasSetTP on it to choose the next screen, so
     * initData must have run before that callback.
     */
    private User mUser;
    /**
     * Subscription of the running verify-code countdown, set in onSubscribe and disposed in
     * onDestroy; each new countdown overwrites it.
     */
    Disposable mDisposable;

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout for this screen; every @BindView id above is looked up in it.
        return R.layout.activity_real_name_auth;
    }

    /**
     * A new instance is made on each showLoadingDialog, and hideLoadingDialog dismisses whichever
     * was shown last, so show must come before hide.
     */
    LoadingDialog mLoadingDialog;


    /**
     * 实名认证相关
     */
    private String savedCardNumber;
    /**
     * Together with savedCardNumber, these hold the values of the last submit: viewClick writes
     * them after applyQuickPay and startBindStatus reads them.
     */
    private String savedRealName;
    private String savedIdNumber;

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the Dagger component from the app component and an ActivityModule2 that wraps
        // this view, then injects this activity.
        DaggerRechargeSuccessComponent
                .builder()
                .appComponent(appComponent)
                .activityModule2(new ActivityModule2(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The value is -1 when the caller sent no extra; both branches below set the same empty
        // title.
        int previousActivity = getIntent().getIntExtra("isFromBankCard", -1);
        if (previousActivity == 1234 || previousActivity == 1235) {
            if (mCommonToolbar != null) {
                mCommonToolbar.setTitle("");
            }
        } else {
            if (mCommonToolbar != null) {
                mCommonToolbar.setTitle("");
            }
        }

        // 条件监听器
        AuthInputWatcher authWatcher = new AuthInputWatcher();

        // The card field is handed to InputFormatter, and every read of the card text below strips
        // spaces.
        InputFormatter.format(mEtCardNumber);

        // One watcher instance serves all six fields, because on each change it re-checks every
        // field rather than only the edited one.
        mEtRealName.addTextChangedListener(authWatcher);
        mEtIdNumber.addTextChangedListener(authWatcher);
        mEtCardNumber.addTextChangedListener(authWatcher);
        mEtPhoneNumber.addTextChangedListener(authWatcher);
        mEtCardPassword.addTextChangedListener(authWatcher);
        mEtVerifyCode.addTextChangedListener(authWatcher);

        // 禁用“下一步”按钮
        disableNextButton();

        // 获取用户数据
        mUser = UserManager.getInstance().getUser(this);
    }


    @Override
    public void onVerifyCodeSent() {
        // Starts the one-minute lockout on the get-code link.
        startCountdown();
    }

    @Override
    public void showEmptyError() {
        showDialog("");
    }

    @Override
    public void showWarning(String warning) {
        showDialog(warning);
    }

    @Override
    public void showLoadingDialog() {
        mLoadingDialog = new LoadingDialog();
        mLoadingDialog.show(getSupportFragmentManager());
    }

    @Override
    public void showNotice(String notice) {
        showRedMessage(notice);
    }

    @Override
    public void showTip(String tip) {
        showRedMessage(tip);
    }

    @Override
    public void showRedMessage(String message) {
        // Notices and tips show inline in the message line in red, not as a dialog.
        mTvMessage.setText(message);
        mTvMessage.setTextColor(ContextCompat.getColor(this, R.color.red));
    }

    @Override
    public void hideLoadingDialog() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void showDialog(String message) {
        // Empty, warning, error and failure reports all go through here as a dialog with an empty
        // title.
        MessageDialog2.newInstance("", null, message).setSize(60).show(getSupportFragmentManager());
    }

    @Override
    public void showError(String message) {
        showDialog(message);
    }

    @Override
    public void showFailure(String message) {
        showDialog(message);
    }

    @Override
    public void showRealNameInfo() {
        // Opens the info screen and finishes this one, so Back does not return to the form.
        openRealNameInfo();
        finish();
    }

    @Override
    public void onAuthSucceeded() {
        // Only logs; no navigation happens here.
        Logger.d("---->>realNameAuthsuccess");

    }

    @Override
    public void onBankCardBound(BankCardInfo cardInfo) {
        // Both events carry the same card object, one on the bank-card tag and one on the recharge
        // tag.
        postBankCardEvent(cardInfo);
        postRechargeEvent(cardInfo);
        // Users who already set the TP go to the info screen; others go to set it, with the order
        // id from the bind result. In both cases this screen finishes.
        if (mUser.hasSetTP()) {
            openRealNameInfo();
        } else {
            startSetTpActivity(cardInfo.getOrderId());
        }
        finish();
    }

    private void postBankCardEvent(BankCardInfo bankCardInfo) {
        // A plain Message is the event payload: what names the event and obj carries the card.
        Message message = new Message();
        message.what = EventBusTags.SETTING_EVENT_MY_BANK_CARD_ADD_CARD;
        message.obj = bankCardInfo;
        EventBus.getDefault().post(message, "event_tag_my_bank_card");
    }

    private void postRechargeEvent(BankCardInfo bankCardInfo) {
        Message message = new Message();
        message.what = EventBusTags.SETTING_EVENT_ACCOUNT_RECHARGE_ADD_BANK_CARD;
        message.obj = bankCardInfo;
        EventBus.getDefault().post(message, "event_tag_account_recharge");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks do not touch views after destroy; it is null if no
        // code was ever requested.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onSubmitStarted() {
        showProcessingState();
    }

    @Override
    public void onAuthFinished() {
        resetAuthState();
    }

    /**
     * Handles main-thread events posted with this screen's tag. Only the bind-status event acts:
     * it re-checks with the values saved at the last submit, which are still null if nothing was
     * submitted.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_real_name_auth")
    public void startBindStatus(Message message) {
        Logger.d("---->>startBindStatus()-->message.what:" + message.what);
        switch (message.what) {
            case EventBusTags.SETTING_EVENT_REAL_NAME_AUTH_BIND_STATUS:
                mPresenter.checkBindStatus(savedCardNumber, savedRealName, savedIdNumber);
                break;
            default:
                Logger.e("---->>startBindStatus()-->default");
                break;
        }
    }
    private void enableNextButton() {
        // Restores the enabled background and click handling, but leaves the label and the loading
        // animation as they are.
        mLlRnAuthenticationNext.setBackgroundResource(R.drawable.selector_rn_next_bg);
        mLlRnAuthenticationNext.setClickable(true);
    }

    private void startSetTpActivity(String orderId) {
        Bundle bundle = new Bundle();
        // Tells the next screen it was opened from this flow and which order it belongs to;
        // isFromSetting is copied from this activity's own intent and defaults to false.
        bundle.putInt("event_tag_new_set_tp_activity_from", EventBusTags.NEW_SET_TP_ACTIVITY_FROM_REAL_NAME_AUTH);
        bundle.putString("event_tag_new_set_tp_activity_order_id", orderId);
        bundle.putBoolean("isFromSetting", getIntent().getBooleanExtra("isFromSetting", false));
        com.alibaba.android.arouter.launcher.ARouter
                .getInstance()
                .build("/Tft/newSetTpNewPwd")
                .withBundle("bundle", bundle)
                .navigation();
    }

    private void disableNextButton() {
        // Unlike enableNextButton, this also puts the label back and hides the loading animation.
        mLlRnAuthenticationNext.setBackgroundResource(R.drawable.shape_btn_rn_next_unable);
        mLlRnAuthenticationNext.setClickable(false);
        mTvNext.setVisibility(View.VISIBLE);
        mGiLoading.setVisibility(View.GONE);
    }

    /**
     * 状态：提交认证信息后变为提交中状态
     * <p>
     * 行为：输入框不能聚焦；点击控件不生效；
     */
    private void showProcessingState() {
        // 设置为不可点击
        mLlRnAuthenticationNext.setClickable(false);
        // 隐藏文字，显示加载动画
        mTvNext.setVisibility(View.GONE);
        mGiLoading.setVisibility(View.VISIBLE);

        // Locks the text fields so their input cannot change while the request is pending.
        disableInputFocus();
    }


    /**
     * Undoes showProcessingState: the button is clickable again, the inputs take focus again, and
     * the label replaces the animation.
     */
    private void resetAuthState() {
        enableNextButton();
        enableInputFocus();
        mTvNext.setVisibility(View.VISIBLE);
        mGiLoading.setVisibility(View.GONE);
    }

    private void disableInputFocus() {
        // Covers the name, ID, card and phone fields; the card password and code fields keep their
        // focus.
        mEtRealName.setFocusable(false);
        mEtRealName.setFocusableInTouchMode(false);
        mEtIdNumber.setFocusable(false);
        mEtIdNumber.setFocusableInTouchMode(false);
        mEtCardNumber.setFocusable(false);
        mEtCardNumber.setFocusableInTouchMode(false);
        mEtPhoneNumber.setFocusable(false);
        mEtPhoneNumber.setFocusableInTouchMode(false);
    }

    private void enableInputFocus() {
        mEtRealName.setFocusable(true);
        mEtRealName.setFocusableInTouchMode(true);
        mEtIdNumber.setFocusable(true);
        mEtIdNumber.setFocusableInTouchMode(true);
        mEtCardNumber.setFocusable(true);
        mEtCardNumber.setFocusableInTouchMode(true);
        mEtPhoneNumber.setFocusable(true);
        mEtPhoneNumber.setFocusableInTouchMode(true);
    }


    private void startCountdown() {
        // intervalRange(0, 60, 0, 1, SECONDS) emits 0 through 59, the first at once and then one
        // per second, so onComplete fires after the 60th value.
        Observable
                .intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Greys out and disables the link as soon as the countdown subscribes, so it
                // cannot start a second countdown; the disposable is kept for onDestroy.
                mTvGetVC.setTextColor(getResources().getColor(R.color.text_black_2));
                mTvGetVC.setEnabled(false);
                mDisposable = d;
            }

            @Override
            public void onNext(Long value) {
                // Counts down: value 0 shows "59" and value 59 shows "0".
                mTvGetVC.setText(59 - value + "");
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // Re-enables the link in the primary color and clears the countdown number.
                mTvGetVC.setTextColor(getResources().getColor(R.color.colorPrimary));
                mTvGetVC.setEnabled(true);
                mTvGetVC.setText("");
            }
        });
    }

    @OnClick({R.id.tv_get_vc, R.id.ll_rn_authentication_next, R.id.tv_fast_pay_protocol, R.id.iv_clear_et})
    public void viewClick(View v) {
        switch (v.getId()) {

            case R.id.iv_clear_et:
                // Clearing fires AuthInputWatcher, which hides this clear icon and disables the
                // next button.
                mEtCardNumber.setText("");
                break;
            case R.id.tv_get_vc:
                // Spaces are removed from the card text before sending, while the phone number is
                // only trimmed.
                String cardNumber = mEtCardNumber.getText().toString().trim().replace(" ", "");
                String phoneNumber = mEtPhoneNumber.getText().toString().trim();
                mPresenter.sendSmsCode(cardNumber, phoneNumber);
                break;
            case R.id.ll_rn_authentication_next:
                String realName = mEtRealName.getText().toString().trim();
                String idNumber = mEtIdNumber.getText().toString().trim();
                cardNumber = mEtCardNumber.getText().toString().trim().replace(" ", "");
                phoneNumber = mEtPhoneNumber.getText().toString().trim();
                String cardPassword = mEtCardPassword.getText().toString().trim();
                String verifyCode = mEtVerifyCode.getText().toString().trim();
                // The agreement checkbox state is passed along with the six field values.
                mPresenter.applyQuickPay(realName, idNumber, cardNumber, phoneNumber, cardPassword, verifyCode,mCbAgree.isChecked());
                // These are saved after the call so startBindStatus can re-check with the same
                // space-free card number, name and ID.
                savedCardNumber = cardNumber;
                savedRealName = realName;
                savedIdNumber = idNumber;
                break;
            case R.id.tv_fast_pay_protocol:
                openAgreement();
                break;
        }
    }

    private void openAgreement() {
        // Opens the web route on an agreement page built from the configured base URL.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Tft/Web")
                .withString("web_view_url", com.talvatro.yc.app.GlobalConfiguration.baseUrl() + "YC_APKP//viewModel/tftAgreement?agreementType=2")
                .navigation();
    }

    private void openRealNameInfo() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Tft/realNameInfo")
                .navigation();
    }

    /**
     * Groups the card digits into blocks of four separated by single spaces, so 6222021234 becomes
     * "6222 0212 34".
     */
    TextWatcher mCardNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String inputString = s.toString();
            inputString = inputString.trim().replace(" ", "");
            // Text shorter than four characters after stripping spaces is left as typed.
            if (inputString.length() >= 4) {
                // Detached while rewriting, so setText does not call this watcher again.
                mEtCardNumber.removeTextChangedListener(mCardNumberWatcher);
                String inputStringResult = "";
                for (int i = 0; i < inputString.length(); i++) {
                    inputStringResult = inputStringResult + inputString.charAt(i);
                    if ((i + 1) % 4 == 0) {
                        inputStringResult = inputStringResult + " ";
                    }
                }
                // A length that is a multiple of four leaves a trailing space, as 12345678 gives
                // "1234 5678 ", and that space is cut here.
                if (inputStringResult.endsWith(" ")) {
                    inputStringResult = inputStringResult.substring(0, inputStringResult.length() - 1);
                }
                mEtCardNumber.setText(inputStringResult);
                mEtCardNumber.addTextChangedListener(mCardNumberWatcher);
                // Puts the caret at the end, because setText would otherwise move it.
                mEtCardNumber.setSelection(mEtCardNumber.getText().toString().length());
            }
        }
    };

    /**
     * Re-checks the whole form whenever any watched field changes.
     */
    class AuthInputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            Logger.d("---->>afterTextChanged-->mEtRealName.length:" + mEtRealName.length() + "-->mEtIdNumber.length:" + mEtIdNumber.length() + "-->mEtCardNumber.length:" + mEtCardNumber.length() + "-->mEtPhoneNumber.length:" + mEtPhoneNumber.length());

            // 姓名、身份证号码、卡号、手机号码、验证码均不为空时才可点击下一步
            if (mEtRealName.length() > 0
                    && mEtIdNumber.length() > 0
                    && mEtCardNumber.length() > 0
                    && mEtPhoneNumber.length() > 0
                    && mEtVerifyCode.length() > 0) {
                // The card password is watched but not required here; length counts characters,
                // including any spaces in the card field.
                enableNextButton();
            } else {
                disableNextButton();
            }

            // The clear icon follows whether the card field has text, whichever field changed.
            if (mEtCardNumber.length() > 0) {
                mIvClear.setVisibility(View.VISIBLE);
            } else {
                mIvClear.setVisibility(View.GONE);
            }
        }
    }
}
