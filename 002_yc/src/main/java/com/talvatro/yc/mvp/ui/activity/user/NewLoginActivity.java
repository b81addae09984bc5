/*
 * Runs the password login screen. The login button is enabled only while both the phone and
 * password fields are non-empty, and each field's divider line changes color with focus. A login
 * tap hides the tip and sends the trimmed phone and password to LoginPresenter. On success the
 * user is posted on EventBus under three tags, analytics records the sign-in, and the main
 * activity starts. Back press leads to the main screen, and toolbar and text links open
 * registration, password reset or code login through ARouter paths.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerNewLoginComponent;
import com.talvatro.yc.di.module.NewLoginModule;
import com.talvatro.yc.app.utils.ImageUtil;
import com.talvatro.yc.mvp.contract.NewLoginContract;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.presenter.LoginPresenter;
import com.talvatro.yc.mvp.ui.activity.FinalFinalMainActivity;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.app.EventBusTags;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import org.simple.eventbus.EventBus;

@Route(path = "/Tft/newLogin")
public class NewLoginActivity extends BaseActivity<LoginPresenter> implements NewLoginContract.LoginView {

    @BindView(R.id.iv_new_login_logo_top)
    ImageView mIvLogoTop;
    @BindView(R.id.et_phone_new_login)
    EditText mEtPhoneNewLogin;
    @BindView(R.id.view_divider_account)
    View mDividerAccount;
    @BindView(R.id.et_pwd_new_login)
    EditText mEtPwdNewLogin;
    @BindView(R.id.view_divider_pwd)
    View mDividerPwd;
    @BindView(R.id.bt_login_new_login)
    Button mBtLoginNewLogin;

    @BindView(R.id.tv_tip_new_login)
    TextView mTvTip;


    /**
     * Holds the dialog from the latest showLoading call so that hideLoading can dismiss it.
     */
    LoadingDialog loadingDialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_new_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 设置LOGO圆角
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_yc_logo);
        mIvLogoTop.setImageDrawable(ImageUtil.roundBitmapByBitmapDrawable(bitmap,290,290,10));


        // 信息录入完整时登录按钮才可用。
        Observable.combineLatest(
                RxTextView.textChanges(mEtPhoneNewLogin),
                RxTextView.textChanges(mEtPwdNewLogin),
                (userName, password) -> !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password))
                .subscribe(enable -> mBtLoginNewLogin.setEnabled(enable));
        // 根据焦点，设置输入框下部线条的颜色，使之与整体风格一致
        mEtPhoneNewLogin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Moving focus from the phone field to the password field fires both listeners, so
                // exactly one divider shows colorPrimary while the other returns to lineColor.
                if (hasFocus) {
                    mDividerAccount.setBackgroundResource(R.color.colorPrimary);
                } else {
                    mDividerAccount.setBackgroundResource(R.color.lineColor);
                }
            }
        });
        mEtPwdNewLogin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mDividerPwd.setBackgroundResource(R.color.colorPrimary);
                } else {
                    mDividerPwd.setBackgroundResource(R.color.lineColor);
                }
            }
        });

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerNewLoginComponent.builder()
                .appComponent(appComponent)
                .newLoginModule(new NewLoginModule(this))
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
    public void onComplete() {

    }

    @Override
    public void showMessage(@NonNull String tip) {
        // Errors go to the inline tip view rather than a dialog, and it stays visible until the
        // next login tap hides it.
        mTvTip.setVisibility(View.VISIBLE);
        mTvTip.setText(tip);
    }

    @Override
    public void showTip(String tip) {
        // showTip and showMessage both end up in the same tip view.
        showMessage(tip);
    }

    @Override
    public void showPassword(String password) {

    }

    /**
     * 登录成功的回调
     */
    @Override
    public void onLoginSuccess(User user) {
        // The user is broadcast before this screen closes and before FinalFinalMainActivity is
        // started.
        postLoginEvents(user);
        finish();
        // Passes the user id to the analytics SDK as the signed-in account.
        MobclickAgent.onProfileSignIn(user.getUserId());
        startActivity(new Intent(this, FinalFinalMainActivity.class));
    }

    /**
     * Three separate messages are posted, one per receiver, each told apart by its EventBus tag
     * string and its what code.
     */
    private void postLoginEvents(User user) {
        postHomeEvent(user);
        postMainEvent(user);
        postMyEvent(user);
    }

    private void postMainEvent(User user) {
        // Message serves only as a carrier here: obj holds the user and what holds the
        // EventBusTags code. It is posted through EventBus, not through a Handler.
        Message message = new Message();
        message.obj = user;
        message.what = EventBusTags.SETTING_EVENT_FINAL_FINAL_MAIN_SAVE_USER;
        EventBus.getDefault().post(message, "event_tag_final_final_main");
    }

    private void postHomeEvent(User user) {
        Message message = new Message();
        message.obj = user;
        message.what = EventBusTags.SETTING_EVENT_FINAL_FINAL_HOME_SAVE_USER;
        EventBus.getDefault().post(message, "event_tag_final_final_home");
    }

    private void postMyEvent(User user) {
        Message message = new Message();
        message.obj = user;
        message.what = EventBusTags.SETTING_EVENT_FINAL_FINAL_MY_SAVE_USER;
        EventBus.getDefault().post(message, "event_tag_final_final_my");
    }


    @OnClick({R.id.bt_login_new_login, R.id.toolbar_more, R.id.iv_delete_new_login, R.id.tv_forget_pwd_new_login, R.id.tv_vc_login_new_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login_new_login:
                // INVISIBLE hides an earlier error but keeps the tip's space in the layout, so the
                // form does not shift between attempts.
                mTvTip.setVisibility(View.INVISIBLE);
                String phone_pwd = mEtPhoneNewLogin.getText().toString().trim();
                String password = mEtPwdNewLogin.getText().toString().trim();
                mPresenter.login(phone_pwd, password);
                break;
            case R.id.toolbar_back:
                navigateToMain();
                break;
            case R.id.iv_delete_new_login:
                // Clears only the phone field; the combined text stream then disables the login
                // button.
                mEtPhoneNewLogin.setText("");
                break;
            // The toolbar's more item leads to registration.
            case R.id.toolbar_more:
                ARouter.getInstance().build("/Tft/newRegister").navigation();
                break;
            case R.id.tv_forget_pwd_new_login:
                ARouter.getInstance().build("/Tft/newForgetPwd").navigation();
                break;
            case R.id.tv_vc_login_new_login:
                ARouter.getInstance().build("/Tft/newVcLogin").navigation();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Back press does not call super, so leaving login always opens FinalFinalMainActivity
        // instead of simply returning to the previous screen.
        navigateToMain();
    }
    /**
     * 跳转到主页
     */
    private void navigateToMain() {
        // The main activity starts first and then this screen finishes, so login is removed from
        // the back stack.
        ActivityUtils.startActivity(FinalFinalMainActivity.class);
        finish();
    }
}
