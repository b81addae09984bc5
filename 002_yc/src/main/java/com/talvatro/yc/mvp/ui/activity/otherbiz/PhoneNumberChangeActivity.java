/*
 * Starts a phone number change. It shows the account's current number masked, lets the user enter
 * a new number and requests a verification code for it. Typing exactly 11 characters enables the
 * get-code button. Its click passes the trimmed input to the presenter, whose callbacks drive the
 * loading dialog and the inline error text. On success the screen opens
 * PhoneNumberChangeCheckActivity with that number and closes itself.
 */
package com.talvatro.yc.mvp.ui.activity.otherbiz;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvatro.yc.R;
import com.talvatro.yc.app.support.SimpleTextWatcher;
import com.talvatro.yc.di.component.DaggerPhoneNumberChangeComponent;
import com.talvatro.yc.di.module.PhoneNumberChangeModule;
import com.talvatro.yc.mvp.contract.PhoneNumberChangeContract;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.presenter.PhoneNumberChangePresenter;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

@Route(path = "/Tft/PhoneNumberChange")
public class PhoneNumberChangeActivity extends BaseActivity<PhoneNumberChangePresenter> implements PhoneNumberChangeContract.PhoneNumberChangeView {

    private LoadingDialog loadingDialog;
    @BindView(R.id.notice)
    TextView notice;
    @BindView(R.id.input_phone_number)
    EditText inputPhoneNumber;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.error)
    TextView error;
    @BindView(R.id.get_captcha)
    TextView getCaptcha;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_phone_number_change;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerPhoneNumberChangeComponent.builder().appComponent(appComponent).phoneNumberChangeModule(new PhoneNumberChangeModule(this)).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        showMaskedPhoneNotice();
        bindListeners();

    }

    private void requestCaptcha(View view) {
        mPresenter.requestVerifyCode(inputPhoneNumber.getText().toString().trim());
    }

    private void showMaskedPhoneNotice() {

        String phoneNumber = UserManager.getInstance().getAccount(this).getMsisdn();

        // Masking needs a stored number of at least 11 characters, e.g. 12345678901 gives
        // 123****8901; a shorter value makes substring throw.
        String previousPhoneNumber = phoneNumber.substring(0, 3);
        String suffixPhoneNumber = phoneNumber.substring(7, 11);

        String maskedPhone = previousPhoneNumber + "****" + suffixPhoneNumber;

        notice.setText(String.format(getString(R.string.change_phone_number_notice), maskedPhone));

    }

    private void clearInput(View view) {

        // Setting empty text also fires the watcher below, which disables the get-code button
        // again.
        inputPhoneNumber.setText(null);
        error.setVisibility(View.GONE);

    }

    private void bindListeners() {
        clear.setOnClickListener(view -> {

            clearInput(view);
        });

        inputPhoneNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the raw text, spaces included, while the request sends the trimmed value.
                if (s.toString().length() == 11) {
                    getCaptcha.setEnabled(true);
                } else {

                    getCaptcha.setEnabled(false);
                }
            }
        });

        getCaptcha.setOnClickListener(view -> {
            requestCaptcha(view);
        });
    }

    @Override
    public void onCaptchaSent() {
        // Finishing after starting the check screen takes this screen off the back stack, so Back
        // does not return here.
        PhoneNumberChangeCheckActivity.start(this, inputPhoneNumber.getText().toString().trim());
        PhoneNumberChangeActivity.this.finish();
    }


    @Override
    public void showMessage(@NonNull String message) {

        // Presenter messages appear inline in the error view, and clearInput hides that view
        // again.
        error.setVisibility(View.VISIBLE);
        error.setText(message);
    }

    @Override
    public void showLoading() {

        if (loadingDialog != null) {
            loadingDialog = null;
        }
        // Each call shows a fresh dialog and stores only it, so hideLoading dismisses only the
        // latest dialog. hideLoading does nothing if showLoading never ran.
        loadingDialog = new LoadingDialog();
        loadingDialog.show(getSupportFragmentManager());
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
