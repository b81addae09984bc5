/*
 * Lets the user switch fingerprint unlock on or off, and only a successful scan changes it. The
 * flag is_finger in the tft_settings preferences drives the screen: onResume and every toggle tap
 * re-read it into fingerEnabled. Within this class only onAuthenticationSucceeded writes the flag,
 * and it stores the inverse of what was read. A toggle tap either starts FingerUtil listening and
 * opens the scan popup or, when no fingerprints are enrolled, offers the system settings.
 * Cancelling either popup snaps the toggle back to the stored value, and a fingerprint lockout
 * swaps the scan popup for a password popup.
 */
package com.talvatro.yc.mvp.ui.activity.appserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerFingerSettingComponent;
import com.talvatro.yc.di.module.ActivityModule;
import com.talvatro.yc.app.utils.FingerUtil;
import com.talvatro.yc.mvp.contract.FingerSettingContract;
import com.talvatro.yc.mvp.model.local.login.cache.store.LoginManager;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.presenter.FingerSettingPresenter;
import com.talvatro.yc.mvp.ui.widget.popup.CommonPopupWindow;
import com.talvatro.yc.mvp.ui.widget.dialog.ConfirmDialog3;
import com.talvatro.yc.mvp.ui.widget.togglebutton.ToggleButton;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

@Route(path = "/Tft/FingerSetting")
public class FingerSettingActivity extends BaseActivity<FingerSettingPresenter> implements FingerSettingContract.FingerSettingView {
    @BindView(R.id.toggleButton)
    ToggleButton toggleButton;
    @BindView(R.id.ll_content)
    LinearLayout Llcontent;

    /**
     * Copy of the stored flag as last read; cancel resets the toggle to it, and success saves its
     * inverse.
     */
    private boolean fingerEnabled;//指纹状态
    private FingerUtil fingerUtil;

    /**
     * Assigned in initData after the toggle listener is registered, which works because that
     * listener only runs on a later tap.
     */
    private FingerprintManagerCompat.AuthenticationCallback authCallback;

    /**
     * Holds whichever popup is current: the scan popup, or the password popup that replaces it on
     * lockout. The view fields below are reassigned each time a popup's content is created.
     */
    private CommonPopupWindow popupWindow;
    private TextView titleView;
    private TextView contentView;
    private TextView confirmView;
    private TextView cancelView;
    private TextView errorView;
    private EditText pwdInput;

    /**
     * Builds a fresh scan popup, replacing popupWindow, and shows it centred over Llcontent.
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

                        // Cancel stops listening, closes the popup and puts the toggle back to the
                        // stored state, undoing the tap that opened the popup.
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (fingerUtil != null) {
                                    fingerUtil.stopsFingerListen();
                                }
                                popupWindow.dismiss();
                                if (fingerEnabled) {
                                    toggleButton.setToggleOn();
                                } else {
                                    toggleButton.setToggleOff();
                                }
                            }
                        });
                        // Confirm logs the user out: it clears the stored user and login and opens
                        // the new-login route before this activity finishes.
                        confirmView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UserManager.getInstance().clearUser(FingerSettingActivity.this);
                                LoginManager.getInstance().clearLogin(FingerSettingActivity.this);
                                //跳转登录/Tft
                                ARouter.getInstance().build("/Tft/newLogin").navigation();
                                finish();
                            }
                        });
                    }
                })
                .create();
        // Focusability is set before showAtLocation, because a PopupWindow applies that setting
        // when it is shown.
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(Llcontent, Gravity.CENTER, 0, 0);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_finger_setting;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger builds the component from the app component plus an ActivityModule for this
        // activity and injects this activity's dependencies.
        DaggerFingerSettingComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        fingerUtil = new FingerUtil(this);
        toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggle(boolean on) {
                // The flag is read again on every tap rather than taken from onResume, so the
                // success handler later inverts the value currently stored.
                fingerEnabled = SPUtils.getInstance("tft_settings").getBoolean("is_finger", false);

                // With enrolled fingerprints a scan starts and the popup opens; otherwise a dialog
                // points the user to the system settings.
                if (FingerUtil.HasEnrolledFingerprints(FingerSettingActivity.this)) {
                    fingerUtil.startFingerListen(authCallback);
                    showFingerPopup();
                    return;
                }else {
                    // The left button opens the system Settings screen, and the right one only
                    // closes the dialog.
                    ConfirmDialog3.newInstance(1, "您还未录入指纹信息，请到系统设置中录入", "立即设置")
                            .setListener(new ConfirmDialog3.ConfirmDialogListener() {
                                @Override
                                public void onLeftClick(ConfirmDialog3 dialog3) {
                                    dialog3.dismiss();
                                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                                }

                                @Override
                                public void onRightClick(ConfirmDialog3 dialog3) {
                                    dialog3.dismiss();
                                }
                            })
                            .show(getSupportFragmentManager());
                    return;
                }
            }
        });



        authCallback = new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                switch (errMsgId) {
                    case FingerprintManager.FINGERPRINT_ERROR_CANCELED:

                        break;
                    // On lockout the scan popup is closed and replaced by a password popup built
                    // the same way. Dismissing first matters because popupWindow is then
                    // overwritten, and the old popup could no longer be reached.
                    case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                        popupWindow.dismiss();

                        popupWindow = new CommonPopupWindow.CommonPopupWindowBuilder(FingerSettingActivity.this)
                                .setView(R.layout.popup_pwd)
                                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                .setBackgroundLevel(0.5f)
                                .setOutsideTouchable(false)
                                .setViewOnClickListener(new CommonPopupWindow.PopupViewListener() {
                                    @Override
                                    public void onViewCreated(View contentView1, int viewSize) {
                                        // This layout supplies an input and an error text instead
                                        // of a title and body, so titleView and contentView keep
                                        // pointing at the closed scan popup.
                                        pwdInput = (EditText) contentView1.findViewById(R.id.et_pwd);
                                        errorView = (TextView) contentView1.findViewById(R.id.tv_error);
                                        confirmView = (TextView) contentView1.findViewById(R.id.tv_confirm);
                                        cancelView = (TextView) contentView1.findViewById(R.id.tv_cancel);

                                        // Cancel here behaves as it does in the scan popup: it
                                        // stops listening, closes the popup and restores the
                                        // toggle from the stored flag.
                                        cancelView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (fingerUtil != null) {
                                                    fingerUtil.stopsFingerListen();
                                                }
                                                popupWindow.dismiss();
                                                if (fingerEnabled) {
                                                    toggleButton.setToggleOn();
                                                } else {
                                                    toggleButton.setToggleOff();
                                                }
                                            }
                                        });
                                        confirmView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        });
                                    }
                                })
                                .create();
                        // Focusable so pwdInput can receive keyboard input.
                        popupWindow.setFocusable(true);
                        popupWindow.showAtLocation(Llcontent, Gravity.CENTER, 0, 0);
                        break;
                }
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                switch (helpMsgId) {
                    default:
                        break;
                }
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                SPUtils.getInstance("tft_settings").put("is_finger", !fingerEnabled);
                popupWindow.dismiss();
            }

            @Override
            public void onAuthenticationFailed() {
                // A rejected finger only updates the scan popup's text, and only once such a popup
                // has been built.
                if (titleView != null) {
                    titleView.setText("再试一次");
                    contentView.setText("通过指纹验证已有手机指纹");
                }
            }
        };

    }


    /**
     * The view contract's loading and message callbacks are empty, so calls to them have no
     * visible effect.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    protected void onResume() {
        super.onResume();

        fingerEnabled = SPUtils.getInstance("tft_settings").getBoolean("is_finger", false);
        if (fingerEnabled) {
            toggleButton.setToggleOn();
        } else {
            toggleButton.setToggleOff();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops listening when the screen is hidden. Unlike FingerActivity nothing here restarts
        // it, so scanning resumes only on a new toggle tap.
        if (fingerUtil != null) {
            fingerUtil.stopsFingerListen();
        }
    }
}
