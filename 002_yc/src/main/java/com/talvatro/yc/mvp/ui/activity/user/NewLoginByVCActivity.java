/*
 * Runs the code-login screen. The get-code button is enabled only while the phone field holds
 * exactly 11 characters, and a tap sends the trimmed number to the presenter to request a
 * verification code. When the presenter reports success, LoginVerifyCodeActivity opens with that
 * number and a tag that marks login-by-code as the source. Other taps open password login or
 * registration through ARouter, or clear the field. Messages appear in an inline tip view, and a
 * loading dialog covers requests.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerNewLoginByVCComponent;
import com.talvatro.yc.di.module.NewLoginByVCModule;
import com.talvatro.yc.mvp.contract.NewLoginByVCContract;
import com.talvatro.yc.mvp.presenter.NewLoginByVCPresenter;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;

@Route(path = "/Tft/newVcLogin")
public class NewLoginByVCActivity extends BaseActivity<NewLoginByVCPresenter> implements NewLoginByVCContract.LoginVcView {

    @BindView(R.id.et_phone_new_vc_login)
    EditText mEtPhoneNewVcLogin;
    @BindView(R.id.tv_tip_new_vc_login)
    TextView mTvTipNewVcLogin;
    @BindView(R.id.bt_get_code_new_vc_login)
    TextView mBtGetCodeNewVcLogin;

    /**
     * Holds the dialog from the latest showLoading call so that hideLoading can dismiss it.
     */
    LoadingDialog loadingDialog;
    /**
     * Set on each get-code tap and read in onGetCodeSuccess, so the next screen receives the
     * number that was actually sent.
     */
    private String phone;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_new_login_by_vc;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mEtPhoneNewVcLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Raw length is counted: 10 characters keep the button disabled, 11 enable it, and
                // a 12th disables it again.
                if (s.toString().length() == 11) {
                    mBtGetCodeNewVcLogin.setEnabled(true);
                } else {
                    mBtGetCodeNewVcLogin.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerNewLoginByVCComponent.builder()
                .appComponent(appComponent)
                .newLoginByVCModule(new NewLoginByVCModule(this))
                .build().inject(this);
    }

    @Override
    public void showLoading() {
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
    public void onGetCodeSuccess() {
        // The tag tells LoginVerifyCodeActivity that the code-login flow started it, as opposed to
        // the forgot-password flow.
        LoginVerifyCodeActivity.start(this, phone, "activity_verify_code_from_login_by_vc");
    }

    @Override
    public void showMessage(String tip) {
        // The tip stays visible once shown, because this screen never hides it.
        mTvTipNewVcLogin.setVisibility(View.VISIBLE);
        mTvTipNewVcLogin.setText(tip);
    }

    @OnClick({R.id.bt_get_code_new_vc_login, R.id.tv_login_by_pwd_new_vc_login, R.id.iv_delete_new_login, R.id.toolbar_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_get_code_new_vc_login:
                // Length is gated on the untrimmed text, but the trimmed text is sent, so
                // "1380013800 " enables the button and still sends only 10 digits. No format check
                // is made here beyond the 11-character gate.
                phone = mEtPhoneNewVcLogin.getText().toString().trim();
                mPresenter.sendVerifyCode(phone);
                break;
            case R.id.tv_login_by_pwd_new_vc_login:
                // ARouter starts password login on top of this screen without finishing it, so
                // this screen stays on the back stack.
                ARouter.getInstance().build("/Tft/newLogin").navigation();
                break;
            case R.id.toolbar_more:
                // The toolbar more item leads to registration, as on the password login screen.
                ARouter.getInstance().build("/Tft/newRegister").navigation();
                break;
            case R.id.iv_delete_new_login:
                // Clearing the field fires the text watcher with length 0, which disables the
                // get-code button.
                mEtPhoneNewVcLogin.setText("");
                break;
        }
    }
}
