/*
 * Screen that starts registration with a phone number. Butter Knife binds the views and the Dagger
 * component injects the presenter, then initData keeps the get-code button enabled only while the
 * number field holds eleven characters. A click on that button stores the number, checks it and
 * the protocol checkbox, and asks the presenter to register. The presenter answers through the
 * View methods, and goToVerifyCode opens the code screen for the stored number. Errors are shown
 * in one inline tip view.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.RegexUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerNewRegisterComponent;
import com.talvatro.yc.di.module.NewRegisterModule;
import com.talvatro.yc.mvp.contract.NewRegisterContract;
import com.talvatro.yc.mvp.presenter.NewRegisterPresenter;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

@Route(path = "/Tft/newRegister")
public class NewRegisterActivity extends BaseActivity<NewRegisterPresenter> implements NewRegisterContract.View {

  @BindView(R.id.et_phone_new_register)
  EditText mEtPhoneNewRegister;
  @BindView(R.id.bt_get_code_new_register)
  TextView mBtGetCodeNewRegister;
  @BindView(R.id.cb_protocol_new_register)
  CheckBox mCbProtocolNewRegister;
  @BindView(R.id.tv_tip_new_register)
  TextView mTvTip;
  @BindView(R.id.ll_agree_protocol)
  LinearLayout mLlAgreeProtocol;
  /**
   * Captured on each get-code click and read later by goToVerifyCode, so the code screen receives
   * the number that was submitted even if the field was edited afterwards.
   */
  private String phoneNumber;
  LoadingDialog loadingDialog;

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    DaggerNewRegisterComponent.builder().appComponent(appComponent)
        .newRegisterModule(new NewRegisterModule(this))
        .build().inject(this);
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_new_register;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    mEtPhoneNewRegister.addTextChangedListener(new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Only the length is tested here: ten characters leave the button disabled and eleven
        // enable it, while the format is checked on click by isInputValid.
        mBtGetCodeNewRegister.setEnabled(charSequence.toString().length() == 11);
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
  }

  // 校验手机号及协议勾选，不通过时显示提示
  private boolean isInputValid(String phone) {
    String errMsg = null;
    // The phone check runs first, so when both checks fail only the phone message is shown and the
    // presenter is not called.
    if (!RegexUtils.isMobileExact(phone)){
      errMsg = "请输入正确的手机号码";
      showMessage(errMsg);
      return false;
    }
    if (!mCbProtocolNewRegister.isChecked()){
      errMsg = "请先同意《用户协议》";
      showMessage(errMsg);
      return false;
    }
    return true;
  }

  @OnClick({R.id.bt_get_code_new_register, R.id.tv_protocol_new_register, R.id.iv_delete_new_register})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_protocol_new_register:
        // 用户协议
        ARouter.getInstance().build("/Tft/Web")
                .withString("web_view_url",com.talvatro.yc.app.GlobalConfiguration.baseUrl() + "YC_APKP//viewModel/tftAgreement?agreementType=1")
                .navigation();
        break;
      case R.id.bt_get_code_new_register:
        // 注册页获取验证码
        phoneNumber = mEtPhoneNewRegister.getText().toString();
        if (isInputValid(phoneNumber)) {
          // Reached only after both checks pass; the outcome comes back through the View callbacks
          // such as showMessage or goToVerifyCode.
          mPresenter.register(phoneNumber, "0");
        }
        break;
      case R.id.iv_delete_new_register:
        // 清除手机号
        mEtPhoneNewRegister.setText("");
        break;
    }
  }

  @Override
  public void showMessage(@NonNull String message) {
    // The tip is made visible on each message and nothing in this class hides it again, so the
    // latest message stays until it is replaced.
    mTvTip.setVisibility(View.VISIBLE);
    mTvTip.setText(message);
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
  public void goToVerifyCode() {
    LoginVerifyCodeActivity.start(this, phoneNumber, "activity_verify_code_from_register");
  }
}
