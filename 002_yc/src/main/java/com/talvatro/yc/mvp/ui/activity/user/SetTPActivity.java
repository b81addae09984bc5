/*
 * Lets the signed-in user set a trading password after SMS verification, acting as the view of the
 * ModifyPwd contract. setupActivityComponent injects mPresenter through the forget-password Dagger
 * component, and initData shows the stored phone number masked and read-only. The two buttons call
 * the presenter. The presenter then drives the screen through showLoading, hideLoading, the
 * verify-code button methods, showMessage and onModifySuccess.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerForgetPwdComponent;
import com.talvatro.yc.di.module.ForgetPwdModule;
import com.talvatro.yc.app.utils.TUtils;
import com.talvatro.yc.mvp.contract.ModifyPwdContract;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.presenter.ModifyPwdPresenter;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.orhanobut.logger.Logger;

@Route(path = "/Tft/SetTP")
public class SetTPActivity extends BaseActivity<ModifyPwdPresenter> implements ModifyPwdContract
    .ModifyPwdView {

  @BindView(R.id.et_phone_number)
  EditText mEtPhoneNumber;
  @BindView(R.id.et_verify_code)
  EditText mEtVerifyCode;
  @BindView(R.id.btn_send_sms)
  Button   mBtnSendSms;
  @BindView(R.id.et_trading_password)
  EditText mEtTradingPassword;
  @BindView(R.id.et_confirm_trading_password)
  EditText mEtConfirmTradingPassword;
  @BindView(R.id.btn_modify_pwd)
  Button   mBtnModifyPwd;
  @BindView(R.id.tv_set_tp_error)
  TextView mTvError;

  /**
   * Logged-in user from UserManager. While it is null, both buttons do nothing.
   */
  User user;

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.activity_set_tp;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    user = UserManager.getInstance().getUser(this);
    if (user != null) {
      // Hide the middle digits of the phone number
      String phone = user.getMsisdn();
      // Expects a number of at least 11 characters; for example, "12345678901" is shown as
      // "123****8901". The field is disabled and its masked text is never sent, because clicks
      // read the number from user instead.
      String showPhone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
      mEtPhoneNumber.setText(showPhone);
      mEtPhoneNumber.setEnabled(false);
    }
  }

  @Override
  public void setupActivityComponent(AppComponent appComponent) {
    // Must run before any click, since click relies on the injected mPresenter.
    DaggerForgetPwdComponent.builder()
        .appComponent(appComponent)
        .forgetPwdModule(new ForgetPwdModule(this))
        .build()
        .inject(this);
  }

  @OnClick({R.id.btn_send_sms, R.id.btn_modify_pwd})
  public void click(View view) {
    // Hides any previous error before each action, so only a message from the current attempt is
    // shown.
    mTvError.setVisibility(View.INVISIBLE);
    switch (view.getId()) {
      case R.id.btn_send_sms:
        if (user != null) {
          String phoneNumber = user.getMsisdn();
          // Sends the full stored number, not the masked field text, with "0" as the second
          // argument.
          mPresenter.sendSmsCode(phoneNumber, "0");
        }
        break;
      case R.id.btn_modify_pwd:
        if (user != null) {
          String msisdn = user.getMsisdn();
          // The code, new password and confirmation are trimmed and passed on with the number,
          // without any checks here.
          String vcCode = mEtVerifyCode.getText().toString().trim();
          String newPassword = mEtTradingPassword.getText().toString().trim();
          String cfPassword = mEtConfirmTradingPassword.getText().toString().trim();
          mPresenter.changePayPassword(msisdn, vcCode, newPassword, cfPassword);
        }
        break;
      default:
        Logger.d("default:" + view.getId());
        break;
    }
  }

  @Override
  public void hideLoading() {
    // Relies on showLoading having run first; otherwise loadingDialog is still null.
    loadingDialog.dismiss();
  }

  @Override
  public void showLoading() {
    if (loadingDialog != null) {
      loadingDialog = null;
    }
    // Each call creates and shows a new dialog and overwrites the previous reference.
    loadingDialog = new LoadingDialog();
    loadingDialog.show(getSupportFragmentManager());
  }

  @Override
  public void setGetVcText(String text) {
    // Lets the presenter put countdown or other text on the send button.
    mBtnSendSms.setText(text);
  }

  @Override
  public void disableVcButton() {
    // Clicks are blocked while the countdown text from setGetVcText runs. enableVcButton
    // restores the click, label and background.
    mBtnSendSms.setClickable(false);
    mBtnSendSms.setBackgroundResource(R.drawable.shape_ssbu_stp);
  }

  @Override
  public void enableVcButton() {
    mBtnSendSms.setClickable(true);
    mBtnSendSms.setText("获取短信验证码");
    mBtnSendSms.setBackgroundResource(R.drawable.shape_send_sms_btn);
  }

  @Override
  public void showMessage(String errorMsg) {
    mTvError.setVisibility(View.VISIBLE);
    mTvError.setText(errorMsg);
  }

  @Override
  public void onModifySuccess() {
    // Shows a short toast, then closes the screen.
    TUtils.showShort("设置成功");
    finish();
  }

  /**
   * The dialog created by the latest showLoading, and the one that hideLoading dismisses.
   */
  LoadingDialog loadingDialog;
}
