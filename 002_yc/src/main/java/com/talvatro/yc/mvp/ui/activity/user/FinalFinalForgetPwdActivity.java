/*
 * Lets a user reset the password with a phone number and an SMS code. The get-code button sends
 * the trimmed phone number to the presenter's sendSmsCode. The view methods setGetVcText,
 * disableVcButton and enableVcButton let the presenter change that button. The confirm button
 * passes phone, code, new and confirm passwords, all trimmed, to resetPassword, and this class
 * checks none of them itself. onModifySuccess shows a toast and closes the screen.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerForgetPwdComponent;
import com.talvatro.yc.di.module.ForgetPwdModule;
import com.talvatro.yc.app.utils.TUtils;
import com.talvatro.yc.mvp.contract.ModifyPwdContract;
import com.talvatro.yc.mvp.presenter.ModifyPwdPresenter;
import com.talvatro.yc.mvp.ui.widget.dialog.MessageDialog;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.orhanobut.logger.Logger;

/**
 * 功能描述: 通过短信验证码重置密码
 */

@Route(path = "/Tft/finalFinalForgetPwd")
public class FinalFinalForgetPwdActivity extends BaseActivity<ModifyPwdPresenter> implements
        ModifyPwdContract.ModifyPwdView {

    @BindView(R.id.et_fp_phone_num)
    EditText mEtFpPhoneNum;
    @BindView(R.id.et_fp_pwd)
    EditText mEtFpPwd;
    @BindView(R.id.et_fp_confirm_pwd)
    EditText mEtFpConfirmPwd;
    @BindView(R.id.et_fp_vc)
    EditText mEtFpVc;
    @BindView(R.id.btn_fp_get_vc)
    Button mBtnFpGetVc;
    @BindView(R.id.btn_fp_ensure)
    Button mBtnFpEnsure;

    /**
     * Last phone number read from the field, refreshed on each click of either button.
     */
    private String phoneNumber;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_final_final_forget_pwd;
    }

    @Override
    public void onModifySuccess() {
        TUtils.showShort("");
        finish();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Dagger builds the component with this activity as the module's view and injects
        // mPresenter.
        DaggerForgetPwdComponent.builder().appComponent(appComponent)
                .forgetPwdModule(new ForgetPwdModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void showMessage(String message) {
        MessageDialog.newInstance("", null,
                message)
                .setMargin(60).show(getSupportFragmentManager());
    }

    LoadingDialog loadingDialog;

    @Override
    public void showLoading() {
        // A new dialog is made on each call, and the field holds the latest one, which hideLoading
        // dismisses if present.
        if (loadingDialog != null) loadingDialog = null;
        loadingDialog = new LoadingDialog();
        loadingDialog.show(getSupportFragmentManager());
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void setGetVcText(String text) {
        mBtnFpGetVc.setText(text);
    }

    @Override
    public void disableVcButton() {
        // Not clickable while disabled, so taps do not reach onViewClicked; the background changes
        // to show the state.
        mBtnFpGetVc.setClickable(false);
        mBtnFpGetVc.setBackgroundResource(R.drawable.shape_ssbu_stp);
    }

    @Override
    public void enableVcButton() {
        mBtnFpGetVc.setClickable(true);
        // Restores clickability and the normal background, and resets the label.
        mBtnFpGetVc.setBackgroundResource(R.drawable.selector_btn_login);
        mBtnFpGetVc.setText("");
    }

    @OnClick({R.id.btn_fp_get_vc, R.id.btn_fp_ensure})
    public void onViewClicked(View view) {
        String newPwd;
        String confirmPwd;
        String vCode;
        switch (view.getId()) {
            case R.id.btn_fp_get_vc:
                phoneNumber = mEtFpPhoneNum.getText().toString().trim();
                // The phone number is sent trimmed, with the fixed argument "1", and no format
                // check happens here.
                mPresenter.sendSmsCode(phoneNumber, "1");
                break;
            case R.id.btn_fp_ensure:
                // All four fields are trimmed, so leading or trailing spaces in a password are
                // dropped before resetPassword sees it.
                newPwd = mEtFpPwd.getText().toString().trim();
                confirmPwd = mEtFpConfirmPwd.getText().toString().trim();
                vCode = mEtFpVc.getText().toString().trim();
                phoneNumber = mEtFpPhoneNum.getText().toString().trim();
                mPresenter.resetPassword(phoneNumber, vCode, newPwd,
                        confirmPwd);
                break;
            default:
                Logger.d("---->>onViewClicked:" + view.getId());
                break;
        }
    }
}
