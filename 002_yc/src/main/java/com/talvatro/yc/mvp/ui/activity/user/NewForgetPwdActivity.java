/*
 * Runs the forgot-password screen. The get-code button is enabled only while the phone field holds
 * exactly 11 characters. A click then checks the number against an exact mobile pattern before
 * asking the presenter to start a reset. When the presenter reports that the code was sent,
 * LoginVerifyCodeActivity opens with the stored phone and a tag that names this flow. Validation
 * and presenter messages go to an inline tip text, and a loading dialog fragment covers the
 * request.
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

import com.blankj.utilcode.util.RegexUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerNewForgetPwdComponent;
import com.talvatro.yc.di.module.NewForgetPwdModule;
import com.talvatro.yc.mvp.contract.NewForgetPwdContract;
import com.talvatro.yc.mvp.presenter.NewForgetPwdPresenter;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;

@Route(path = "/Tft/newForgetPwd")
public class NewForgetPwdActivity extends BaseActivity<NewForgetPwdPresenter>
        implements NewForgetPwdContract.ForgetPwdView {

    @BindView(R.id.et_phone_new_forget_pwd)
    EditText mEtPhoneNewForgetPwd;
    @BindView(R.id.tv_tip_new_forget_pwd)
    TextView mTvTipNewForgetPwd;
    @BindView(R.id.bt_get_code_new_forget_pwd)
    TextView mBtGetCodeNewForgetPwd;

    /**
     * Holds the dialog from the latest showLoading call so that hideLoading can dismiss it.
     */
    LoadingDialog loadingDialog;


    /**
     * Set on each get-code click and read later in onGetCodeSuccess, so the next screen gets the
     * number that was submitted even if the field changes in the meantime.
     */
    private String phone;

    /**
     * 是否合法手机号码
     */
    private boolean isValidPhone(String mobile) {
        // isMobileExact matches the whole string against a mobile-number pattern. A false result
        // also puts the tip on screen, so the caller only has to return.
        if (RegexUtils.isMobileExact(mobile)) {
            // 为合法手机
            return true;
        } else {
            // 为非法手机
            showMessage("请输入正确的手机号码");
            return false;
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_new_forget_pwd;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mEtPhoneNewForgetPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length check only gates the button: any 11 characters enable it, and a
                // string that is not a number is rejected later by isValidPhone on click.
                if (s.toString().length() == 11) {
                    mBtGetCodeNewForgetPwd.setEnabled(true);
                } else {
                    mBtGetCodeNewForgetPwd.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerNewForgetPwdComponent.builder()
                .appComponent(appComponent)
                .newForgetPwdModule(new NewForgetPwdModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        loadingDialog = LoadingDialog.newInstance(false);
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
        // The tag string tells LoginVerifyCodeActivity which flow started it; the code-login
        // screen passes a different tag.
        LoginVerifyCodeActivity.start(this, phone, "activity_verify_code_from_forget_pwd");
    }

    @Override
    public void showMessage(@NonNull String tip) {
        // The tip is made visible on first use, and nothing in this screen hides it again.
        mTvTipNewForgetPwd.setVisibility(View.VISIBLE);
        mTvTipNewForgetPwd.setText(tip);
    }

    @OnClick({R.id.bt_get_code_new_forget_pwd, R.id.iv_delete_new_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_get_code_new_forget_pwd:
                // The text is used untrimmed, so any surrounding spaces are checked by the regex
                // as part of the number.
                phone = mEtPhoneNewForgetPwd.getText().toString();
                if (!isValidPhone(phone)) return;
                mPresenter.resetPassword(phone, "1");
                break;
            case R.id.iv_delete_new_forget_pwd:
                // Clearing the field also disables the get-code button, because the text watcher
                // then sees a length of 0.
                mEtPhoneNewForgetPwd.setText("");
                break;
        }
    }
}
