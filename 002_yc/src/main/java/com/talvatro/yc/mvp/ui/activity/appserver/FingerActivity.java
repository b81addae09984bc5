/*
 * Unlocks the app by fingerprint for a user who is already stored locally. initData shows the
 * user's picture and masked phone number, builds one AuthenticationCallback and starts FingerUtil
 * listening with it. Once the content layout has been posted, it opens a prompt popup whose views
 * the callback then updates. A successful scan opens FinalFinalMainActivity; the popup's confirm
 * button and the tv_login text instead clear the stored user and login and route to /Tft/newLogin.
 * Listening restarts in onStart and stops in onStop, and tapping tv_state restarts it along with a
 * fresh popup.
 */
package com.talvatro.yc.mvp.ui.activity.appserver;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.FingerUtil;
import com.talvatro.yc.app.utils.GlideImageLoader;
import com.talvatro.yc.mvp.model.local.login.cache.store.LoginManager;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.ui.activity.FinalFinalMainActivity;
import com.talvatro.yc.mvp.ui.widget.RoundImageView;
import com.talvatro.yc.mvp.ui.widget.popup.CommonPopupWindow;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

public class FingerActivity extends BaseActivity {
    @BindView(R.id.civ_user_head_portrait)
    RoundImageView civUserHeadPortrait;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_content)
    RelativeLayout Llcontent;
    private User user;


    private CommonPopupWindow popupWindow;
    /**
     * These four point at the views of the most recently built popup and stay null until the first
     * popup's content is created, which is why the callback tests titleView before touching them.
     */
    TextView titleView;
    TextView contentView;
    TextView confirmView;
    TextView cancelView;
    private FingerUtil fingerUtil;
    /**
     * Kept in a field so onStart and the tv_state click can restart listening with the same
     * callback.
     */
    private FingerprintManagerCompat.AuthenticationCallback authCallback;


    /**
     * Builds a new popup on every call and overwrites popupWindow; tapping tv_state dismisses the
     * one shown before it builds the next.
     */
    private void showFingerPopup() {
        popupWindow = new CommonPopupWindow.CommonPopupWindowBuilder(this)
                .setView(R.layout.popup_finger)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundLevel(0.5f)
                .setOutsideTouchable(false)
                .setViewOnClickListener(new CommonPopupWindow.PopupViewListener() {
                    @Override
                    public void onViewCreated(View contentView1, int viewSize) {
                        titleView = (TextView) contentView1.findViewById(R.id.tv_title);
                        contentView = (TextView) contentView1.findViewById(R.id.tv_content);
                        confirmView = (TextView) contentView1.findViewById(R.id.tv_confirm);
                        cancelView = (TextView) contentView1.findViewById(R.id.tv_cancel);

                        // Cancel stops listening as well as closing the popup, so scanning does
                        // not go on with no prompt on screen.
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (fingerUtil != null) {
                                    fingerUtil.stopsFingerListen();
                                }
                                popupWindow.dismiss();
                            }
                        });
                        // Confirm, made visible by the lockout branch below, wipes the stored user
                        // and login, routes to the new-login screen and closes this activity.
                        confirmView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UserManager.getInstance().clearUser(FingerActivity.this);
                                LoginManager.getInstance().clearLogin(FingerActivity.this);
                                //跳转登录/Tft
                                ARouter.getInstance().build("/Tft/newLogin").navigation();

                                finish();
                            }
                        });
                    }
                })
                .create();
        popupWindow.showAtLocation(Llcontent, Gravity.CENTER, 0, 0);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_finger;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        user = UserManager.getInstance().getUser(this);

        GlideImageLoader.loadImage(this, user.getHeadPic(), civUserHeadPortrait);
        // Masks characters 3 to 6, so 12345678901 becomes 123****8901. For a number shorter than 7
        // characters the stars replace everything from index 3 to its end, and one shorter than 3
        // characters throws.
        tvTel.setText(new StringBuilder(user.getMsisdn()).replace(3,7,"****"));

        fingerUtil = new FingerUtil(this);
        authCallback = new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                switch (errMsgId) {
                    // A cancelled scan leaves the screen as it is.
                    case FingerprintManager.FINGERPRINT_ERROR_CANCELED:

                        break;
                    // After too many failed scans the popup turns into a login prompt: its title
                    // changes, its body is cleared and confirm is shown. Checking titleView alone
                    // covers the other three views, since all four are set together.
                    case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                        if (titleView != null) {
                            cancelView.setBackgroundResource(R.drawable.shape_apc_btn_cancel);
                            titleView.setText("失败次数过多，请通过账号密码方式重新登陆");
                            contentView.setText("");
                            confirmView.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                // Help messages are dropped when tvState carries a false Boolean tag; with no tag
                // they reach the switch, which does nothing either way.
                if (tvState.getTag() != null && !(boolean) tvState.getTag()) {
                    return;
                }
                switch (helpMsgId) {
                    default:
                        break;
                }
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                tvState.setText("指纹识别成功");
                startActivity(new Intent(FingerActivity.this, FinalFinalMainActivity.class));
                FingerActivity.this.finish();
            }

            @Override
            public void onAuthenticationFailed() {
                // Rejected scans only update the popup text, and only once a popup exists.
                if (titleView != null) {
                    titleView.setText("再试一次");
                    contentView.setText("通过指纹验证已有手机指纹");
                }
            }
        };

        fingerUtil.startFingerListen(authCallback);
        // The popup is opened through post so it appears after ll_content is laid out and
        // attached, because showAtLocation needs an anchor that has a window.
        findViewById(R.id.ll_content).post(new Runnable() {
            @Override
            public void run() {
                showFingerPopup();
            }
        });
    }


    @OnClick({R.id.tv_login, R.id.tv_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_state:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Listening restarts before the replacement popup is built, since the old popup's
                // cancel button may have stopped it.
                fingerUtil.startFingerListen(authCallback);
                showFingerPopup();
                break;
            case R.id.tv_login:
                UserManager.getInstance().clearUser(FingerActivity.this);
                LoginManager.getInstance().clearLogin(FingerActivity.this);
                //跳转登录/Tft
                ARouter.getInstance().build("/Tft/newLogin").navigation();
                finish();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both fields stay null until initData assigns them, so this check keeps listening from
        // starting before then. When the user returns from another screen, this resumes the
        // listening that onStop ended.
        if (fingerUtil != null && authCallback != null) {
            fingerUtil.startFingerListen(authCallback);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (fingerUtil != null) {
            fingerUtil.stopsFingerListen();
        }
    }
}
