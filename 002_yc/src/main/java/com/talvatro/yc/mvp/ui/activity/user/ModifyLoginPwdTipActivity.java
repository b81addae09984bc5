/*
 * Starts a password change for the signed-in user. It shows that user's phone number masked, and a
 * tap on the get-code label asks the presenter to send an SMS code with business type "1". When
 * the presenter reports the code sent, it opens the "/Tft/veryfiedCode" route with the phone
 * number and the modify-password from-type. The verification screen maps that from-type to the
 * same type "1" and resets the password once the code is complete.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerModifyLoginPwdTipComponent;
import com.talvatro.yc.di.module.ModifyLoginPwdTipModule;
import com.talvatro.yc.app.utils.ARouterUtils;
import com.talvatro.yc.mvp.contract.ModifyLoginPwdTipContract;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.presenter.ModifyLoginPwdTipPresenter;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.di.component.AppComponent;

/**
 * Description:修改登录密码提示activity
 */
@Route(path = "/Tft/modifyLoginPwdTip")
public class ModifyLoginPwdTipActivity extends BaseActivity<ModifyLoginPwdTipPresenter> implements ModifyLoginPwdTipContract.ModifyLoginPwdTipView {

	@BindView(R.id.tv_phone_modify_login_pwd_tip)
	TextView mTvPhoneModifyLoginPwdTip;
	LoadingDialog loadingDialog;
	private String phoneNumber;

	@Override
	public int initView(@Nullable Bundle savedInstanceState) {
		return R.layout.activity_modify_login_pwd_tip;
	}

	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent) {
		DaggerModifyLoginPwdTipComponent.builder().appComponent(appComponent)
				.modifyLoginPwdTipModule(new ModifyLoginPwdTipModule(this))
				.build()
				.inject(this);
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {

		// Reads the number from the stored user, so a user must be saved and the number must have
		// at least 11 characters for the masking below.
		phoneNumber = (UserManager.getInstance().getUser(this)).getMsisdn();

		StringBuilder builder = new StringBuilder();
		// The first three digits, "****" and the characters at indices 7 to 10 are joined with no
		// spaces, unlike the verification screen's tip.
		builder.append(phoneNumber.substring(0, 3)).append("****").append(phoneNumber.substring(7, 11));
		mTvPhoneModifyLoginPwdTip.setText(builder);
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
	public void showMessage(@NonNull String message) {
		Preconditions.a(message);
		com.jess.arms.utils.ArmsUtils.snackbarText(message);
	}

	@Override
	public void onVerifyCodeSent() {
		//跳转到验证码验证页面

		Bundle bundle = new Bundle();
		bundle.putString("phone_number", phoneNumber);
		// Uses the same extra keys that LoginVerifyCodeActivity.start writes; the from-type chosen
		// here sends the completed code to resetPasswordByCode.
		bundle.putString("activity_verify_code_from_type",
				"activity_verify_code_from_modify_pwd");

		ARouterUtils.startActivity("/Tft/veryfiedCode", bundle);
	}


	@OnClick(R.id.tv_get_code_modify_pwd_tip)
	public void onViewClicked() {
		// "1" is the same business code the verification screen uses for its modify and
		// forget-password types.
		mPresenter.submitTip(phoneNumber, "1");
	}
}
