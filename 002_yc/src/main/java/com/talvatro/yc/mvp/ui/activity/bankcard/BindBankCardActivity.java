/*
 * Runs the bank-card binding screen. It shows the stored user's masked real name and ID card
 * number, collects the card number, phone, card password and SMS code, and passes them to the
 * presenter, which reports back through the view methods here. One shared watcher keeps the Next
 * area unclickable until the card, phone and code fields are all non-empty. startVerifyCodeTimer
 * runs a 60-second countdown on the get-code button. On a successful bind the new card is posted
 * on the event bus, the payment-password setup route is opened if the user has none, and the
 * screen finishes. A bus message tagged event_tag_bind_bank_card makes the presenter re-query the
 * bind status of the last submitted card.
 */
package com.talvatro.yc.mvp.ui.activity.bankcard;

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
import com.alibaba.android.arouter.launcher.ARouter;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerRechargeSuccessComponent;
import com.talvatro.yc.di.module.ActivityModule2;
import com.talvatro.yc.app.utils.TFTTextUtils;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.BankCardInfo;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.presenter.BindBankCardPresenter;
import com.talvatro.yc.mvp.ui.widget.InputFormatter;
import com.talvatro.yc.mvp.ui.widget.dialog.MessageDialog2;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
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

@Route(path = "/Tft/bindBankCard")
public class BindBankCardActivity extends BaseActivity<BindBankCardPresenter> implements AccountContract.BindBankCardView {

    @BindView(R.id.tv_real_name)
    TextView mTvRealName;
    @BindView(R.id.tv_id_card)
    TextView mTvIdCard;
    @BindView(R.id.et_card_number)
    EditText mEtBankCardNum;
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.gi_loading)
    GifImageView mGiLoading;
    @BindView(R.id.ll_bind_card_next)
    LinearLayout mLlBindCard;
    @BindView(R.id.tv_fast_pay_protocol)
    TextView mTvFastPayProtocol;
    @BindView(R.id.tv_bank_card_error)
    TextView TvBankCardError;
    @BindView(R.id.ll_bank_card_error)
    LinearLayout mLlBankCardError;
    @BindView(R.id.et_card_password)
    EditText mEtCardPassword;
    @BindView(R.id.tv_card_password_error)
    TextView mTvCardPasswordError;
    @BindView(R.id.ll_card_password_error)
    LinearLayout mLlCardPasswordError;
    @BindView(R.id.tv_phone_number_error)
    TextView mTvPhoneNumberError;
    @BindView(R.id.ll_phone_number_error)
    LinearLayout mLlPhoneNumberError;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.tv_get_vc)
    TextView mTvGetVC;
    @BindView(R.id.tv_verify_code_error)
    TextView mTvVerifyCodeError;
    @BindView(R.id.ll_verify_code_error)
    LinearLayout mLlVerifyCodeError;
    @BindView(R.id.iv_clear_et)
    ImageView mIvClear;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;

    /**
     * Read once in loadUserInfo; the unmasked realName and idCardNo below are what
     * verifyAndBindCard receives, while the text views only show masked forms.
     */
    private User user;
    private String realName;
    private String idCardNo;

    LoadingDialog loadingDialog;
    /**
     * Assigned in the countdown's onSubscribe and disposed in onDestroy, so the interval stops
     * touching views after the activity is gone; it stays null if no countdown ever started.
     */
    Disposable countdownDisposable;
    /**
     * Card digits with spaces removed, recorded on each Next click; startBindStatus queries with
     * it, so it is null if that event arrives before any submission.
     */
    private String lastBankCardNum;

    @Override
    public int initView( Bundle savedInstanceState ) {
        return R.layout.activity_bind_bank_card;
    }

    @Override
    public void initData( Bundle savedInstanceState ) {
        // Must run before any click, because the Next handler reads realName and idCardNo from the
        // fields set here.
        loadUserInfo();

        InputFormatter.format(mEtBankCardNum);

        mEtBankCardNum.addTextChangedListener(inputWatcher);
        mEtPhoneNumber.addTextChangedListener(inputWatcher);
        mEtVerifyCode.addTextChangedListener(inputWatcher);

        // The watcher only fires on text changes, so the empty starting state has to be applied
        // here by hand.
        disableNextButton();
        mCbAgree.setChecked(false);
    }

    private void loadUserInfo() {
        user = UserManager.getInstance().getUser(this);
        realName = user.getRealName();
        idCardNo = user.getIdCardNO();

        // Only the masked forms are displayed; the raw values stay in the fields.
        mTvRealName.setText(TFTTextUtils.getHiddenName(realName));
        mTvIdCard.setText(TFTTextUtils.getHiddenIdCard(idCardNo));
    }

    @Override
    public void showPrompt( String prompt ) {
        showMessage(prompt);
    }

    @Override
    public void showTip( String tip ) {
        showMessage(tip);
    }

    @Override
    public void showLoadingDialog() {
        loadingDialog = new LoadingDialog();
        loadingDialog.show(getSupportFragmentManager());
    }

    @Override
    public void dismissLoadingDialog() {
        loadingDialog.dismiss();
    }

    @Override
    public void showFailure( String failMsg ) {
        showMessage("");
    }

    @Override
    public void showPasswordDialog( String oderId ) {
        MessageDialog2.newInstance("", null, oderId).setMargin(60).show(getSupportFragmentManager());
    }

    @Override
    public void clearMessage() {
        showMessage("");
    }

    @Override
    public void showNotice( String message ) {
        showMessage(message);
    }

    @Override
    public void showMessage( String message ) {
        // Prompts, tips, notices, warnings and clearMessage all land in this one red text view, so
        // each call replaces whatever was shown before.
        mTvMessage.setText(message);
        mTvMessage.setTextColor(ContextCompat.getColor(this, R.color.red));
    }

    /**
     * Besides blocking clicks, this restores the label and hides the GIF, so it also undoes a
     * loading state.
     */
    private void disableNextButton() {
        mLlBindCard.setBackgroundResource(R.drawable.shape_btn_rn_next_unable);
        mLlBindCard.setClickable(false);
        mTvNext.setVisibility(View.VISIBLE);
        mGiLoading.setVisibility(View.GONE);
    }

    /**
     * Leaves label and GIF visibility as they are; resetNextButton adds those steps when leaving
     * the loading state.
     */
    private void enableNextButton() {
        mLlBindCard.setBackgroundResource(R.drawable.selector_rn_next_bg);
        mLlBindCard.setClickable(true);
    }

    /**
     * Swaps the label for the loading GIF and freezes only the card and phone fields; the password
     * and code fields stay editable.
     */
    private void showLoadingState() {
        mLlBindCard.setClickable(false);
        mTvNext.setVisibility(View.GONE);
        mGiLoading.setVisibility(View.VISIBLE);
        disableInputFocus();
    }

    /**
     * Exact inverse of showLoadingState: clickable again, card and phone focusable, label back,
     * GIF hidden.
     */
    private void resetNextButton() {
        enableNextButton();
        enableInputFocus();
        mTvNext.setVisibility(View.VISIBLE);
        mGiLoading.setVisibility(View.GONE);
    }

    private void disableInputFocus() {
        mEtBankCardNum.setFocusable(false);
        mEtBankCardNum.setFocusableInTouchMode(false);

        mEtPhoneNumber.setFocusable(false);
        mEtPhoneNumber.setFocusableInTouchMode(false);
    }

    private void enableInputFocus() {
        mEtBankCardNum.setFocusable(true);
        mEtBankCardNum.setFocusableInTouchMode(true);

        mEtPhoneNumber.setFocusable(true);
        mEtPhoneNumber.setFocusableInTouchMode(true);
    }

    // Groups the card number into blocks of four digits separated by spaces
    TextWatcher cardNumberFormatWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
        }

        @Override
        public void onTextChanged( CharSequence s, int start, int before, int count ) {
        }

        @Override
        public void afterTextChanged( Editable s ) {
            // Works on the bare digits, so existing spaces never count toward the groups of four.
            String card = s.toString().trim().replace(" ", "");

            if (card.length() >= 4) {
                // Detached while rewriting, because setText would otherwise call afterTextChanged
                // again with the new text and loop.
                mEtBankCardNum.removeTextChangedListener(cardNumberFormatWatcher);

                String formatCard = "";

                for (int i = 0; i < card.length(); i++) {
                    formatCard += card.charAt(i);
                    // Example: "1234567890" becomes "1234 5678 90"; a space follows every fourth
                    // digit.
                    if ((i + 1) % 4 == 0) {
                        formatCard += " ";
                    }
                }

                // A length that is a multiple of four, such as "12345678", leaves "1234 5678 "
                // with a trailing space, which is cut here.
                if (formatCard.endsWith(" ")) {
                    formatCard = formatCard.substring(0, formatCard.length() - 1);
                }

                mEtBankCardNum.setText(formatCard);
                mEtBankCardNum.addTextChangedListener(cardNumberFormatWatcher);
                // setText puts the cursor at the start, so it is moved back to the end for
                // continued typing.
                mEtBankCardNum.setSelection(mEtBankCardNum.getText().toString().length());
            }
        }
    };


    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged( CharSequence charSequence, int i, int i1, int i2 ) {

        }

        @Override
        public void onTextChanged( CharSequence charSequence, int i, int i1, int i2 ) {

        }

        @Override
        public void afterTextChanged( Editable editable ) {
            // Attached to the card, phone and code fields; each change rechecks all three, so
            // emptying any one disables Next again. The card password and the agreement checkbox
            // are not part of this check.
            Logger.d("---->>afterTextChanged");
            //多个输入框
            if (mEtBankCardNum.length() > 0 && mEtPhoneNumber.length() > 0 && mEtVerifyCode.length() > 0) {
                enableNextButton();
            } else {
                disableNextButton();
            }

            // The clear icon reflects only the card number field, whichever field changed.
            mIvClear.setVisibility(mEtBankCardNum.length() > 0 ? View.VISIBLE : View.GONE);
        }
    };

    @Override
    public void setupActivityComponent( AppComponent appComponent ) {
        DaggerRechargeSuccessComponent
                .builder()
                .appComponent(appComponent)
                .activityModule2(new ActivityModule2(this))
                .build()
                .inject(this);
    }

    /**
     * Subscribers on the event_tag_my_bank_card tag receive the new card as msg.obj and tell
     * events apart by msg.what.
     */
    private void postBankCardEvent( BankCardInfo bankCardInfo ) {
        Message msg = new Message();
        msg.what = EventBusTags.SETTING_EVENT_MY_BANK_CARD_ADD_CARD;
        msg.obj = bankCardInfo;
        EventBus.getDefault().post(msg, "event_tag_my_bank_card");
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_bind_bank_card")
    public void startBindStatus( Message msg ) {
        Logger.d("---->>startBindStatus()-->message.what:" + msg.what);
        // Only the bind-status message triggers a query; any other what value is logged and
        // ignored.
        switch (msg.what) {
            case EventBusTags.SETTING_EVENT_BIND_BANK_CARD_BIND_STATUS:
                mPresenter.queryBindStatus(lastBankCardNum);
                break;
            default:
                Logger.d("---->>");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    @OnClick({R.id.ll_bind_card_next, R.id.tv_get_vc, R.id.tv_fast_pay_protocol, R.id.iv_clear_et})
    public void onViewClicked( View view ) {
        switch (view.getId()) {
            case R.id.tv_get_vc:
                // Spaces are stripped so the presenter gets bare digits whatever grouping the
                // field shows.
                String card = mEtBankCardNum.getText().toString().trim().replace(" ", "");
                String phoneNum = mEtPhoneNumber.getText().toString().trim();
                mPresenter.requestSmsCode(card, phoneNum);
                break;
            case R.id.ll_bind_card_next:
                String bankCard = mEtBankCardNum.getText().toString().trim().replace(" ", "");
                String phone = mEtPhoneNumber.getText().toString().trim();
                String cardTP = mEtCardPassword.getText().toString().trim();
                String vc = mEtVerifyCode.getText().toString().trim();

                // The agreement checkbox state is passed along, so the presenter decides what an
                // unchecked box means; lastBankCardNum is recorded after the call returns.
                mPresenter.verifyAndBindCard(realName, idCardNo, bankCard, phone, cardTP, vc, mCbAgree.isChecked());
                lastBankCardNum = bankCard;
                break;
            case R.id.tv_fast_pay_protocol:
                openProtocolPage();
                break;
            case R.id.iv_clear_et:
                // Emptying the field triggers inputWatcher, which disables Next and hides this
                // clear icon.
                mEtBankCardNum.setText("");
                break;
            default:
                Logger.d("---->>onViewClicked()-->default:" + view.getId());
                break;
        }
    }

    private void openProtocolPage() {
        // Opens the in-app web route with the agreement page built on the configured base URL.
        ARouter.getInstance()
                .build("/Tft/Web")
                .withString("web_view_url", com.talvatro.yc.app.GlobalConfiguration.baseUrl() + "YC_APKP//viewModel/tftAgreement?agreementType=2")
                .navigation();
    }

    private void startCountdown() {
        // Emits 0 to 59, the first at once and then one per second, so the button shows 59 down to
        // 0 and completes about a minute after the tap.
        Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe( Disposable d ) {
                        // The button is disabled for the whole countdown, so taps during it cannot
                        // request another code.
                        mTvGetVC.setTextColor(getResources().getColor(R.color.text_black_2));
                        mTvGetVC.setEnabled(false);


                        countdownDisposable = d;
                    }

                    public void updateCountdown( Long aLong ) {
                        mTvGetVC.setText((59 - aLong) + "");
                    }

                    @Override
                    public void onNext( Long aLong ) {
                        updateCountdown(aLong);
                    }

                    @Override
                    public void onError( Throwable e ) {
                        Logger.d("---->>onError:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // On completion the button gets its primary colour back, becomes clickable
                        // and its countdown text is cleared.
                        mTvGetVC.setTextColor(getResources().getColor(R.color.colorPrimary));
                        mTvGetVC.setEnabled(true);
                        mTvGetVC.setText("");
                    }
                });
    }

    @Override
    public void startVerifyCodeTimer() {
        startCountdown();
    }

    @Override
    public void showWarning( String message ) {
        showMessage(message);
    }

    @Override
    public void onBindSuccess( BankCardInfo bankCardInfo ) {
        postBankCardEvent(bankCardInfo);

        // The order id from the bind result and the caller's isFromSetting flag are forwarded so
        // the password-setup screen knows where it came from.
        if (!user.hasSetTP()) { // 如果未设置支付密码, 跳转至支付密码设置页面
            Bundle bundle = new Bundle();
            bundle.putInt("event_tag_new_set_tp_activity_from", EventBusTags.NEW_SET_TP_ACTIVITY_FROM_BIND_BANK_CARD);
            bundle.putString("event_tag_new_set_tp_activity_order_id", bankCardInfo.getOrderId());
            bundle.putBoolean("isFromSetting", getIntent().getBooleanExtra("isFromSetting", false));

            ARouter.getInstance().build("/Tft/newSetTpNewPwd").withBundle("bundle", bundle).navigation();
        }

        // Runs in both branches; when the setup route is opened it is started before this screen
        // closes.
        finish();
    }

    @Override
    public void finishOnBindStatus() {
        Logger.d("---->>bindStatusBind");
        finish();
    }

    @Override
    public void onResetNextButton() {
        resetNextButton();
    }

    @Override
    public void onShowLoading() {
        showLoadingState();
    }
}
