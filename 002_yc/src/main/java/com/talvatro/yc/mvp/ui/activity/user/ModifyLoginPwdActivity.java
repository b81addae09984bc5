/*
 * Collects a phone number, an SMS code and a new password entered twice, and hands them trimmed to
 * the presenter; no check or request is made in this class. The presenter drives the get-code
 * button: onCodeSent blocks it, showCountdown writes each tick into its text, and
 * onCountdownFinish restores its label and clickability. A successful change routes to
 * "/Tft/newLogin" and shows a short toast, while any other message appears in an AlertDialog.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerModifyLoginPwdComponent;
import com.talvatro.yc.di.module.ModifyLoginPwdModule;
import com.talvatro.yc.app.utils.TUtils;
import com.talvatro.yc.mvp.contract.BasicInfoContract;
import com.talvatro.yc.mvp.presenter.ModifyLoginPwdPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.widget.autolayout.AutoToolbar;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 修改登录密码
 */
@Route(path = "/Tft/ModifyLoginPwd")
public class ModifyLoginPwdActivity extends BaseActivity<ModifyLoginPwdPresenter> implements BasicInfoContract
		.ModifyLoginPwdView {

	@BindView(R.id.toolbar)
	AutoToolbar toolbar;
	@BindView(R.id.et_phone_number)
	EditText mEtPhoneNumber;
	@BindView(R.id.et_verify_code)
	EditText mEtVerifyCode;
	@BindView(R.id.btn_get_verify_code)
	Button mBtnGetVerifyCode;
	@BindView(R.id.et_password)
	EditText mEtPassword;
	@BindView(R.id.et_confirm_password)
	EditText mEtConfirmPassword;
	@BindView(R.id.btn_modify_pwd)
	Button mBtnModifyPwd;
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.toolbar_back)
	AutoRelativeLayout toolbarBack;

	@Override
	public int initView(Bundle savedInstanceState) {
		return R.layout.activity_modify_login_password;
	}

	/**
	 * 获取验证码
	 */
	private void requestVerifyCode() {

		// Trimmed so surrounding spaces never reach the request; empty input is still passed on.
		String phoneNumber = mEtPhoneNumber.getText().toString().trim();

		mPresenter.sendCode(phoneNumber);
	}

	/**
	 * 确认修改密码
	 */
	private void submitNewPassword() {
		String phoneNumber = mEtPhoneNumber.getText().toString().trim();
		// The passwords are trimmed too, so leading and trailing spaces are dropped before
		// sending, and both entries are passed along without being compared here.
		String loginPwd = mEtPassword.getText().toString().trim();
		String loginConfirmPwd = mEtConfirmPassword.getText().toString().trim();
		String verifyCode = mEtVerifyCode.getText().toString().trim();
		mPresenter.modifyPassword(phoneNumber, loginPwd, loginConfirmPwd, verifyCode);
	}


	/**
	 * One handler serves both buttons and branches on the view id.
	 */
	@OnClick({R.id.btn_get_verify_code, R.id.btn_modify_pwd})
	public void click(View view) {
		switch (view.getId()) {
			case R.id.btn_get_verify_code:
				requestVerifyCode();
				break;
			case R.id.btn_modify_pwd:
				submitNewPassword();
				break;
			default:

		}
	}

	@Override
	public void initData(Bundle savedInstanceState) {
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showMessage(String message) {
		// Each message opens a new dialog.
		new AlertDialog.Builder(this).setMessage(message).show();
	}

	@Override
	public void setupActivityComponent(AppComponent appComponent) {
		DaggerModifyLoginPwdComponent.builder().appComponent(appComponent)
				.modifyLoginPwdModule(new ModifyLoginPwdModule(this))
				.build()
				.inject(this);
	}

	@Override
	public void onCodeSent() {
		// setClickable(false) leaves the button enabled, so it keeps its look but ignores taps
		// until onCountdownFinish.
		mBtnGetVerifyCode.setClickable(false);
		TUtils.showLong("验证码已经发送到您手机");
	}

	@Override
	public void onCountdownFinish() {
		mBtnGetVerifyCode.setClickable(true);
		mBtnGetVerifyCode.setText("获取短信验证码");
	}

	@Override
	public void onModifySuccess() {
		// Navigates by route path only; this activity is not finished here.
		ARouter.getInstance().build("/Tft/newLogin").navigation();
		TUtils.showShort("密码修改成功");
	}

	@Override
	public void showCountdown(String timerGetCodeValue) {
		// The presenter supplies the finished label text for each tick.
		mBtnGetVerifyCode.setText(timerGetCodeValue);
	}

}
