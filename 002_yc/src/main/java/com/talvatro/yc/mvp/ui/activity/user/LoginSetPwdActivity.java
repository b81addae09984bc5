/*
 * Collects a new login password twice, checks both entries, and sends them to the presenter along
 * a path chosen by the launch type. start() packs the phone number, verify code and type into the
 * intent, and initData reads them back. Registration calls setLoginPassword, while the
 * forgot-password and modify-password types call checkLoginPassword. If the presenter reports that
 * an invitation is needed, a dialog collects a token, and onTokenReceived resubmits with the
 * stored password. Registration success clears the cached user and login data, broadcasts logout
 * events and opens the login route.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerLoginSetPwdComponent;
import com.talvatro.yc.di.module.LoginSetPwdModule;
import com.talvatro.yc.app.utils.ARouterUtils;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.app.utils.TUtils;
import com.talvatro.yc.mvp.contract.LoginSetPwdContract;
import com.talvatro.yc.mvp.model.local.login.cache.store.LoginManager;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.presenter.SetLoginPwdPresenter;
import com.talvatro.yc.mvp.ui.widget.dialog.InvitationDialog;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.app.EventBusTags;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;

import org.simple.eventbus.EventBus;

@Route(path = "/Tft/setLoginPwd")
public class LoginSetPwdActivity extends BaseActivity<SetLoginPwdPresenter> implements LoginSetPwdContract.SetLoginPwdView, InvitationDialog.OnTokenReceivedListener {


    @BindView(R.id.et_login_pwd1)
    EditText mEtLoginPwd1;
    @BindView(R.id.view_divider_pwd1)
    View mViewDividerPwd1;
    @BindView(R.id.et_login_pwd2)
    EditText mEtLoginPwd2;
    @BindView(R.id.view_divider_pwd2)
    View mViewDividerPwd2;
    @BindView(R.id.tv_tip_set_login_pwd)
    TextView mTvTipSetLoginPwd;
    @BindView(R.id.bt_confirm_set_login_pwd)
    TextView mBtConfirmSetLoginPwd;

    private String phoneNumber;
    /**
     * Stays null until the invitation dialog supplies a token, and is cleared again whenever an
     * invitation is required.
     */
    private String sessionToken;
    private String verifyCode;
    /**
     * Filled in submit so that onTokenReceived can resend the same password after the dialog.
     */
    private String password;
    /**
     * Decides in submit which presenter call runs.
     */
    private String fromType;

    LoadingDialog loadingDialog;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return  R.layout.activity_set_login_pwd;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginSetPwdComponent.builder()
                .appComponent(appComponent)
                .loginSetPwdModule(new LoginSetPwdModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The extra keys here must match the ones written in start().
        phoneNumber = getIntent().getStringExtra("phone_number");
        verifyCode = getIntent().getStringExtra("verify_code");
        fromType = getIntent().getStringExtra("activity_verify_code_from_type");
        // 输入框获得焦点时分隔线变色
        mEtLoginPwd1.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                mViewDividerPwd1.setBackgroundResource(R.color.colorPrimary);
            }else {
                mViewDividerPwd1.setBackgroundResource(R.color.lineColor);
            }
        });

        // Same divider coloring as the first field, but done through setDividerFocused.
        mEtLoginPwd2.setOnFocusChangeListener((v, hasFocus) -> setDividerFocused(v, hasFocus));
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Errors appear inline in the tip view, which becomes visible on the first message.
        mTvTipSetLoginPwd.setVisibility(View.VISIBLE);
        mTvTipSetLoginPwd.setText(message);
    }

    @Override
    public void showLoading() {
        if(loadingDialog != null){
            loadingDialog = null;
        }
        // Every call creates and shows a new dialog, and hideLoading dismisses the one held in
        // this field.
        loadingDialog = LoadingDialog.newInstance(false);
        loadingDialog.show(getSupportFragmentManager());
    }

    @Override
    public void hideLoading() {
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        // Also closes the soft keyboard, even when no dialog was shown.
        KeyboardUtils.hideSoftInput(this);
    }


    /**
     * 设置密码成功
     */
    @Override
    public void onSetPwdSuccess() {
        TUtils.showShort("");
        // Cached data is cleared and this screen finished before the login route is opened.
        notifyAndFinish();
        //  跳转到登录流程
        ARouterUtils.startActivity("/Tft/newLogin");
    }



    @Override
    public void onInvitationRequired() {
        // Cleared so that only a token from the new dialog is used for the retry.
        sessionToken = null;
        showInvitationPrompt();
    }

    /**
     * 修改密码成功
     */
    @Override
    public void onPwdUpdated() {
        TUtils.showShort("");
        // Goes straight to login without clearing the cached user or posting events, unlike
        // onSetPwdSuccess.
        startActivity(new Intent(this,NewLoginActivity.class));
        finish();
    }

    @Override
    public void onRequestFailed() {
        // On failure the user is still sent to the login screen, and this screen is closed.
        com.jess.arms.utils.ArmsUtils.snackbarText("");
        startActivity(new Intent(this,NewLoginActivity.class));
        finish();
    }

    /**
     * 输入邀请码
     *
     * @param token 邀请码
     */
    @Override
    public void onTokenReceived(String token) {
        sessionToken = token;
        // Retries registration with the password kept from the last submit and the new token.
        mPresenter.setLoginPassword(phoneNumber,password,verifyCode,sessionToken);
    }


    /**
     * 确认设置密码
     */
    @OnClick(R.id.bt_confirm_set_login_pwd)
    public void onViewClicked() {
        submit();
    }


    private void submit(){

        // Stored in the field rather than held locally so that the invitation retry can reuse it.
        password = mEtLoginPwd1.getText().toString();
        String confirmPwd = mEtLoginPwd2.getText().toString();

        // Stops at the first failed check; the failure has already been shown in the tip view.
        if(!validateInputs(phoneNumber,verifyCode,password,confirmPwd)) { return;}

        // Switching on a null fromType throws a NullPointerException, and any other value matches
        // no case, so nothing is sent.
        switch (fromType){
            case "activity_verify_code_from_register":
                mPresenter.setLoginPassword(phoneNumber,password,verifyCode,sessionToken);
                break;
            case "activity_verify_code_from_forget_pwd":
            case "activity_verify_code_from_modify_pwd":
                mPresenter.checkLoginPassword(phoneNumber,verifyCode,password);
                break;
        }
    }

    /**
     * 设置第二个密码输入框下方分隔线的背景色
     *
     * @param focused 是否获得焦点
     */
    private void setDividerFocused(View v, boolean focused){
        if(focused){
            mViewDividerPwd2.setBackgroundResource(R.color.colorPrimary);
        }else {
            mViewDividerPwd2.setBackgroundResource(R.color.lineColor);
        }
    }




    /**
     * 验证输入规则
     *
     * @param phoneNumber 手机号
     * @param password    登录密码
     * @return 是否满足先决条件。
     */
    private boolean validateInputs(String phoneNumber, String verifyCode, String password, String confirmPwd) {
        // The checks run in order: all four inputs non-empty, the phone number format, the
        // password format, and then whether the two entries match. Each failure shows its message
        // and returns false. For example, two non-empty entries that differ but pass the earlier
        // checks fail only at the last check.
        String msg = "";

        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verifyCode)
                || TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPwd)) {
            showMessage(msg);
            return false;
        }
        // Uses the utility library's exact mobile-number pattern.
        if (!RegexUtils.isMobileExact(phoneNumber)) {
            msg = "请输入正确手机号";
            showMessage(msg);
            return false;
        }
        //  密码格式校验
        if (!TFTUtils.isPassword(password)) {
            msg = "密码格式(以字母开头，长度在6~18之间，只能包含字母和数字)";
            showMessage(msg);
            return false;
        }
        if (!password.equals(confirmPwd)) {
            msg = "两次输入的密码不一致";
            showMessage(msg);
            return false;
        }

        return true;
    }

    /**
     * 显示邀请码框
     *
     * @param dialogType 邀请码框类型
     */
    private void showDialogOfType(String dialogType) {
        // This activity is passed in as the token listener, so the token entered in the dialog
        // comes back to onTokenReceived.
        InvitationDialog invitationDialog = InvitationDialog.newInstance(dialogType, this);
        invitationDialog.show(getSupportFragmentManager());
    }



    /**
     * 显示邀请码框
     */
    private void showInvitationPrompt() {
        showDialogOfType("invitation_dialog_type_invitation");
    }

    /**
     * 通知相关页面，并结束注册流程页面。
     */
    private void notifyAndFinish() {
        // Both local caches are cleared before the events are posted, so receivers see a
        // logged-out state.
        UserManager.getInstance().clear(this);
        LoginManager.getInstance().clear(this);
        Message message = new Message();
        message.what = EventBusTags.SETTING_EVENT_MAIN_FRAGMENT_USER_LOGOUT;
        // The logout message goes only to the subscribers tagged for the "my" fragment.
        EventBus.getDefault().post(message, "event_main_fragment_my");

        Message message1 = new Message();
        message1.what = EventBusTags.SETTING_EVENT_FINAL_FINAL_MAIN_SET_CIRCLE_GONE;
        // The same message object is posted under two tags so that both receivers hide their
        // indicator.
        EventBus.getDefault().post(message1, "event_tag_final_final_main");
        EventBus.getDefault().post(message1, "event_tag_final_final_my");

        finish();
    }

    /**
     * 启动 设置密码 过程
     *
     * @param context     上下文
     * @param verifyCode  验证码
     * @param phoneNumber 手机号
     * @param fromType    来源类型
     */
    public static void start(Context context, String verifyCode, String phoneNumber, String fromType) {
        // Writes the three extras under the keys that initData reads.
        Intent intent = new Intent(context, LoginSetPwdActivity.class);
        intent.putExtra("activity_verify_code_from_type", fromType);
        intent.putExtra("verify_code", verifyCode);
        intent.putExtra("phone_number", phoneNumber);
        context.startActivity(intent);
    }
}
