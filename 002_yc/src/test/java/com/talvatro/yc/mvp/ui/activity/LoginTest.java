/*
 * Walks login, SMS-code login, registration with an invitation code, password reset and change,
 * and fingerprint unlock through real activities under Robolectric, against a local AppServer
 * seeded with one registered user. Most steps use tap or type, which idle the main looper so that
 * posted work runs. nextStarted then reads the intent a screen launched, and open builds the next
 * activity from it, so each flow is chained one screen at a time. Results are checked on the
 * server through user, sentCode, devices and requests, and passwords are compared as Md5Util
 * hashes. Shared settings are cleared before each test, and the RxJava scheduler hooks are reset
 * after it.
 */
package com.talvatro.yc.mvp.ui.activity;

import static com.talvatro.yc.mvp.ui.activity.StartTest.idle;
import static com.talvatro.yc.mvp.ui.activity.StartTest.nextStarted;
import static com.talvatro.yc.mvp.ui.activity.StartTest.text;
import static com.talvatro.yc.mvp.ui.activity.StartTest.visibleTexts;
import static com.talvatro.yc.mvp.ui.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.app.GlobalConfiguration;
import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.ui.activity.appserver.FingerActivity;
import com.talvatro.yc.mvp.ui.activity.appserver.MyMessageActivity;
import com.talvatro.yc.mvp.ui.activity.appserver.FingerSettingActivity;
import com.talvatro.yc.mvp.ui.activity.user.LoginSetPwdActivity;
import com.talvatro.yc.mvp.ui.activity.user.LoginVerifyCodeActivity;
import com.talvatro.yc.mvp.ui.activity.user.NewLoginActivity;
import com.talvatro.yc.mvp.ui.activity.user.NewLoginByVCActivity;
import com.talvatro.yc.mvp.ui.activity.user.NewRegisterActivity;
import com.talvatro.yc.mvp.ui.activity.user.NewForgetPwdActivity;
import com.talvatro.yc.mvp.ui.activity.user.ModifyLoginPwdTipActivity;
import com.talvatro.yc.mvp.ui.activity.user.FinalFinalForgetPwdActivity;
import com.talvatro.yc.mvp.ui.activity.user.ModifyLoginPwdActivity;
import com.talvatro.yc.mvp.ui.widget.togglebutton.ToggleButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.server.AppServer;

/** Login, registration, the login password and fingerprint unlock, against the server stand-in. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /** The seed's registered user and password. */
    private static final String PHONE = "13912345678";
    private static final String PASSWORD = "abc123";
    /**
     * A new server for each test; its seeded state (the registered user, the sent codes) starts
     * afresh every time.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // Set before any activity is built here, so that every request goes to this test's server.
        System.setProperty(GlobalConfiguration.BASE_URL_SETTING, server.baseUrl());
        SPUtils.getInstance("tft_settings").clear();
        // Clears what earlier tests stored and marks the app as already launched, so the splash's
        // next screen depends only on the user and fingerprint settings.
        SPUtils.getInstance("tft_settings").put("is_first_launch", false);
    }

    @After
    public void stopServer() {
        // Undoes the computation-scheduler hook installed by the countdown test, so later tests
        // run on real schedulers.
        RxJavaPlugins.reset();
        server.stop();
        System.clearProperty(GlobalConfiguration.BASE_URL_SETTING);
    }

    @Test
    public void passwordLoginFromTheMyTabStoresTheUserAndTellsTheScreens() {
        // The splash starts the main screen, which is built from that intent.
        FinalFinalMainActivity main = open(nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        // Logged out, the home tab's gated items open the login screen instead.
        ((RecyclerView) main.findViewById(R.id.rv_core)).getChildAt(0).performClick();
        // Core items 0 and 4 are gated: logged out, both go to NewLoginActivity. After login, item
        // 4 opens MyMessageActivity instead.
        assertEquals(NewLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        ((RecyclerView) main.findViewById(R.id.rv_core)).getChildAt(4).performClick();
        assertEquals(NewLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        main.findViewById(R.id.bbi_my).performClick();
        // On the my tab, tapping the avatar is the way into login.
        tap(main, R.id.civ_user_head_portrait);
        NewLoginActivity login = open(nextStarted(main));

        // The button stays off until both fields hold text.
        View button = login.findViewById(R.id.bt_login_new_login);
        assertFalse(button.isEnabled());
        type(login, R.id.et_phone_new_login, PHONE);
        assertFalse(button.isEnabled());
        type(login, R.id.et_pwd_new_login, "wrong1");
        assertTrue(button.isEnabled());
        tap(login, R.id.bt_login_new_login);
        // The tip view is shown only when the server's answer arrives, so it marks the end of the
        // request.
        waitFor("the server's answer", () -> login.findViewById(R.id.tv_tip_new_login).isShown());
        assertEquals("密码错误", text(login, R.id.tv_tip_new_login));
        // A failed login stores no user.
        assertNull(UserManager.getInstance().getUser(login));

        type(login, R.id.et_pwd_new_login, PASSWORD);
        tap(login, R.id.bt_login_new_login);
        // Success starts the main screen and finishes the login screen.
        Intent toMain = nextStarted(login);
        assertEquals(FinalFinalMainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(login.isFinishing());
        User user = UserManager.getInstance().getUser(login);
        assertEquals(PHONE, user.getMsisdn());
        // The stored token must be the one the server issued for this user.
        assertEquals(server.user(PHONE).get("token").getAsString(), user.getToken());
        // The my tab and the home tab heard of the login.
        assertTrue(visibleTexts(main.findViewById(R.id.vp_content)).contains("139****5678"));
        main.findViewById(R.id.bbi_home).performClick();
        idle();
        assertTrue(text(main, R.id.tv_welcome_new_home).contains("小宜"));
        // After login the app reports its device once, with the user's phone.
        waitFor("the device information", () -> server.devices().size() == 1);
        assertEquals(PHONE, server.devices().get(0).get("msisdn").getAsString());
        ((RecyclerView) main.findViewById(R.id.rv_core)).getChildAt(4).performClick();
        assertEquals(MyMessageActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void loginBySmsCode() {
        open(nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        tap(login, R.id.tv_vc_login_new_login);
        NewLoginByVCActivity byCode = open(nextStarted(login));
        type(byCode, R.id.et_phone_new_vc_login, PHONE);
        tap(byCode, R.id.bt_get_code_new_vc_login);
        LoginVerifyCodeActivity codeScreen = open(nextStarted(byCode));
        // The phone is masked with spaces around the stars in this screen's tip.
        assertEquals("我们已向139 **** 5678 发送验证码短信，请查看短信并输入验证码", text(codeScreen, R.id.tv_tip_verify_code));
        tap(codeScreen, R.id.tv_not_received_code);
        Dialog hint = waitForDialog();
        assertTrue(visibleTexts(hint.getWindow().getDecorView()).contains("收不到验证码?"));
        hint.dismiss();

        // The second argument of sentCode selects the flow the code was sent for ("5" here).
        // Typing the full code submits it with no button press.
        type(codeScreen, R.id.veryfied_code_edittext, server.sentCode(PHONE, "5"));
        assertEquals(FinalFinalMainActivity.class.getName(), nextStarted(codeScreen).getComponent().getClassName());
        assertEquals(PHONE, UserManager.getInstance().getUser(codeScreen).getMsisdn());
        // A used code is cleared on the server, so the same code cannot log in twice.
        assertNull("the code is used up", server.sentCode(PHONE, "5"));
        waitFor("the device information", () -> server.devices().size() == 1);
    }

    @Test
    public void registrationWithTheInvitationCodeTheServerAsksFor() throws Exception {
        // A phone that is not in the seed, so registration can succeed.
        String phone = "13700000001";
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        tap(login, R.id.toolbar_more);
        NewRegisterActivity register = open(nextStarted(login));
        tap(register, R.id.tv_protocol_new_register);
        // The agreement page is fetched from the URL passed in the web view's extra; the "\\A"
        // delimiter reads the whole stream as one token.
        try (Scanner page = new Scanner(new URL(nextStarted(register).getStringExtra("web_view_url")).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("用户协议"));
        }
        type(register, R.id.et_phone_new_register, phone);
        tap(register, R.id.bt_get_code_new_register);
        // Without the agreement box ticked, no code is requested and the tip says so.
        assertEquals("请先同意《用户协议》", text(register, R.id.tv_tip_new_register));
        tap(register, R.id.cb_protocol_new_register);
        tap(register, R.id.bt_get_code_new_register);
        LoginVerifyCodeActivity codeScreen = open(nextStarted(register));

        // Registration codes are filed under flow "0".
        type(codeScreen, R.id.veryfied_code_edittext, server.sentCode(phone, "0"));
        LoginSetPwdActivity setPwd = open(nextStarted(codeScreen));
        type(setPwd, R.id.et_login_pwd1, "pass01");
        type(setPwd, R.id.et_login_pwd2, "pass01");
        tap(setPwd, R.id.bt_confirm_set_login_pwd);
        // The request's loading dialog may show first: wait for the invitation dialog itself.
        waitFor("the invitation dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog invitation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(invitation.getWindow().getDecorView()).contains("请输入邀请码"));
        // The account does not exist before an accepted invitation code.
        assertNull(server.user(phone));
        // A wrong code: the server says so, and the app asks again.
        FeedBackTest.find(invitation.getWindow().getDecorView(), EditText.class).setText("YC2018");
        invitation.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the dialog again", () -> ShadowDialog.getLatestDialog() != invitation && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNull(server.user(phone));
        FeedBackTest.find(again.getWindow().getDecorView(), EditText.class).setText("YC2019");
        // "YC2019" is accepted; the account is created and the app returns to login.
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertEquals(NewLoginActivity.class.getName(), nextStarted(setPwd).getComponent().getClassName());
        assertTrue(setPwd.isFinishing());
        // The server stores the MD5 of the plain password, which signed computes the same way.
        assertEquals(signed("pass01"), server.user(phone).get("password").getAsString());
    }

    @Test
    public void forgottenPasswordGetsANewOneThatLogsIn() {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        tap(login, R.id.tv_forget_pwd_new_login);
        NewForgetPwdActivity forget = open(nextStarted(login));
        type(forget, R.id.et_phone_new_forget_pwd, PHONE);
        tap(forget, R.id.bt_get_code_new_forget_pwd);
        // The forgotten-password flow ends on the login screen, where the new password must work.
        LoginSetPwdActivity setPwd = newPasswordAfterTheCode(open(nextStarted(forget)), "new456");
        NewLoginActivity again = open(nextStarted(setPwd));

        type(again, R.id.et_phone_new_login, PHONE);
        type(again, R.id.et_pwd_new_login, "new456");
        tap(again, R.id.bt_login_new_login);
        assertEquals(FinalFinalMainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void changingTheLoginPasswordAsSettingsOpensItLeadsToLoginAgain() {
        // Only a locally stored user is needed: the tip screen shows that user's masked phone.
        storeUser(PHONE);
        // The settings row "修改登录密码" opens this path.
        ARouter.getInstance().build("/Tft/modifyLoginPwdTip").navigation();
        // ARouter starts this screen from the application context, so it is read from the
        // application, not from an activity.
        ModifyLoginPwdTipActivity tip = open(nextStartedInApp());
        assertEquals("139****5678", text(tip, R.id.tv_phone_modify_login_pwd_tip));
        tap(tip, R.id.tv_get_code_modify_pwd_tip);
        LoginSetPwdActivity setPwd = newPasswordAfterTheCode(open(nextStarted(tip)), "chg789");
        assertEquals(NewLoginActivity.class.getName(), nextStarted(setPwd).getComponent().getClassName());
        assertEquals(signed("chg789"), server.user(PHONE).get("password").getAsString());
    }

    @Test
    public void theOlderPasswordScreensWorkAgainstTheServer() {
        FinalFinalForgetPwdActivity reset = Robolectric.buildActivity(FinalFinalForgetPwdActivity.class).setup().get();
        type(reset, R.id.et_fp_phone_num, PHONE);
        tap(reset, R.id.btn_fp_get_vc);
        // Codes for resetting and changing the password are filed under flow "1".
        waitFor("the code", () -> server.sentCode(PHONE, "1") != null);
        // The send button stops being clickable while its countdown runs.
        waitFor("the countdown", () -> !reset.findViewById(R.id.btn_fp_get_vc).isClickable());
        type(reset, R.id.et_fp_vc, server.sentCode(PHONE, "1"));
        type(reset, R.id.et_fp_pwd, "old123");
        type(reset, R.id.et_fp_confirm_pwd, "old123");
        tap(reset, R.id.btn_fp_ensure);
        waitFor("the reset", reset::isFinishing);
        assertEquals(signed("old123"), server.user(PHONE).get("password").getAsString());

        ModifyLoginPwdActivity modify = Robolectric.buildActivity(ModifyLoginPwdActivity.class).setup().get();
        type(modify, R.id.et_phone_number, PHONE);
        tap(modify, R.id.btn_get_verify_code);
        waitFor("the code", () -> "验证码已经发送到您手机".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.findViewById(R.id.btn_get_verify_code).isClickable());
        // Its presenter still wants 6 digits; the code screen of the current flow, and so the server, use 4.
        type(modify, R.id.et_verify_code, server.sentCode(PHONE, "1"));
        type(modify, R.id.et_password, "new123");
        type(modify, R.id.et_confirm_password, "new123");
        tap(modify, R.id.btn_modify_pwd);
        // The presenter's length check fails before any request, so only its dialog appears.
        assertTrue(visibleTexts(waitForDialog().getWindow().getDecorView()).contains("请输入6位验证码"));
    }

    @Test
    public void fingerprintUnlockOpensTheMainScreenOrGoesToLogin() {
        storeUser(PHONE);
        // With a stored user and "is_finger" set, the splash opens FingerActivity instead of the
        // main screen.
        SPUtils.getInstance("tft_settings").put("is_finger", true);
        ShadowFingerprintManager fingerprints = enrolFinger();
        FingerActivity unlock = open(nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        assertEquals("139****5678", text(unlock, R.id.tv_tel));
        idle();
        // The fingerprint prompt is a PopupWindow, which is found through the application's
        // shadow.
        PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(prompt.isShowing());
        // A failed match keeps the prompt open and changes its title to "再试一次".
        fingerprints.authenticationFails();
        idle();
        assertEquals("再试一次", ((TextView) prompt.getContentView().findViewById(R.id.tv_title)).getText().toString());
        fingerprints.authenticationSucceeds();
        idle();
        assertEquals(FinalFinalMainActivity.class.getName(), nextStarted(unlock).getComponent().getClassName());
        assertTrue(unlock.isFinishing());
        assertNotNull(UserManager.getInstance().getUser(unlock));

        // A second FingerActivity, used only to check its "other login" path.
        FingerActivity other = Robolectric.buildActivity(FingerActivity.class).setup().get();
        tap(other, R.id.tv_login);
        assertEquals(NewLoginActivity.class.getName(), nextStarted(other).getComponent().getClassName());
        // Choosing password login from the unlock screen removes the stored user.
        assertNull(UserManager.getInstance().getUser(other));
    }

    @Test
    public void fingerprintSettingFlipsOnlyAfterAMatch() {
        ShadowFingerprintManager fingerprints = enrolFinger();
        ARouter.getInstance().build("/Tft/FingerSetting").navigation();
        FingerSettingActivity setting = open(nextStartedInApp());
        ToggleButton toggle = setting.findViewById(R.id.toggleButton);
        toggle.performClick();
        idle();
        PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(prompt.isShowing());
        // Opening the prompt alone does not turn the setting on.
        assertFalse(SPUtils.getInstance("tft_settings").getBoolean("is_finger", false));
        // Cancelling the prompt leaves the setting off.
        prompt.getContentView().findViewById(R.id.tv_cancel).performClick();
        assertFalse(SPUtils.getInstance("tft_settings").getBoolean("is_finger", false));

        toggle.performClick();
        idle();
        // Only a successful match stores "is_finger" as true.
        fingerprints.authenticationSucceeds();
        idle();
        assertTrue(SPUtils.getInstance("tft_settings").getBoolean("is_finger", false));

        // Without an enrolled finger the setting sends the user to the system settings.
        fingerprints.setHasEnrolledFingerprints(false);
        toggle.performClick();
        Dialog dialog = waitForDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("您还未录入指纹信息，请到系统设置中录入"));
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(Settings.ACTION_SETTINGS, nextStarted(setting).getAction());
        // Leaving for the system settings does not change the stored value, which stays true from
        // the match above.
        assertTrue(SPUtils.getInstance("tft_settings").getBoolean("is_finger", false));
    }

    // ---- the rules and error paths ----

    @Test
    public void setPasswordRuleAndConfirmation() {
        // The extras stand in for what the code screen passes: the phone, a code, and the flow it
        // came from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginSetPwdActivity.class)
                .putExtra("phone_number", PHONE).putExtra("verify_code", "1234")
                .putExtra("activity_verify_code_from_type", "activity_verify_code_from_forget_pwd");
        LoginSetPwdActivity setPwd = Robolectric.buildActivity(LoginSetPwdActivity.class, intent).setup().get();
        String rule = "密码格式(以字母开头，长度在6~18之间，只能包含字母和数字)";
        // Each value breaks one part of the rule: five characters, a leading digit, a hyphen, and
        // twenty characters, past the limit of 18.
        for (String bad : new String[]{"abc12", "1abcde", "abc-123", "a1234567890123456789"}) {
            type(setPwd, R.id.et_login_pwd1, bad);
            type(setPwd, R.id.et_login_pwd2, bad);
            tap(setPwd, R.id.bt_confirm_set_login_pwd);
            // The bad value is the assertion message, so a failure names the input it came from.
            assertEquals(bad, rule, text(setPwd, R.id.tv_tip_set_login_pwd));
        }
        type(setPwd, R.id.et_login_pwd1, "abc123");
        type(setPwd, R.id.et_login_pwd2, "abc124");
        tap(setPwd, R.id.bt_confirm_set_login_pwd);
        assertEquals("两次输入的密码不一致", text(setPwd, R.id.tv_tip_set_login_pwd));
        // Neither the rule nor the confirmation check sends anything.
        assertTrue(server.requests().isEmpty());
        // A valid pair goes to the server, which knows no such code.
        type(setPwd, R.id.et_login_pwd2, "abc123");
        tap(setPwd, R.id.bt_confirm_set_login_pwd);
        // The pair passes locally, but the server rejects code "1234", which it never sent.
        waitFor("the answer", () -> "验证码错误".equals(text(setPwd, R.id.tv_tip_set_login_pwd)));
    }

    @Test
    public void codeScreenCountsDownSixtySecondsBeforeItResends() {
        TestScheduler clock = new TestScheduler();
        // Every computation-scheduler request now gets this clock, so the countdown advances only
        // when the test moves it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        LoginVerifyCodeActivity codeScreen = codeScreen("activity_verify_code_from_login_by_vc");
        TextView counter = codeScreen.findViewById(R.id.tv_counter_veryfied_code);
        // Runs the tick due at time zero, which already shows 59 seconds.
        clock.triggerActions();
        idle();
        assertEquals("59秒后重新发送", counter.getText().toString());
        assertFalse(counter.isEnabled());
        // 58 more seconds: 59 minus 58 leaves "1秒后重新发送".
        clock.advanceTimeBy(58, TimeUnit.SECONDS);
        idle();
        assertEquals("1秒后重新发送", counter.getText().toString());
        assertFalse(counter.isEnabled());
        // The last second ends the count, re-enables the counter and shows "重新发送".
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertEquals("重新发送", counter.getText().toString());
        assertTrue(counter.isEnabled());

        tap(codeScreen, R.id.tv_counter_veryfied_code);
        // One sendVerifyCode request came from the codeScreen helper, so a count of two means the
        // resend reached the server.
        waitFor("a second code", () -> server.requests().stream().filter(r -> r.endsWith("user/sendVerifyCode")).count() == 2);
        waitFor("the count to start again", () -> !counter.isEnabled());
        // The new countdown starts on the test clock again at 59.
        clock.triggerActions();
        idle();
        assertEquals("59秒后重新发送", counter.getText().toString());
    }

    @Test
    public void unregisteredPhoneWrongCodeAndRegisteredPhoneGetTheServersMessages() {
        NewLoginByVCActivity byCode = Robolectric.buildActivity(NewLoginByVCActivity.class).setup().get();
        type(byCode, R.id.et_phone_new_vc_login, "13600000000");
        tap(byCode, R.id.bt_get_code_new_vc_login);
        waitFor("the answer", () -> "该手机号未注册".equals(text(byCode, R.id.tv_tip_new_vc_login)));

        NewRegisterActivity register = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        type(register, R.id.et_phone_new_register, PHONE);
        tap(register, R.id.cb_protocol_new_register);
        tap(register, R.id.bt_get_code_new_register);
        waitFor("the answer", () -> "该手机号已注册".equals(text(register, R.id.tv_tip_new_register)));

        LoginVerifyCodeActivity codeScreen = codeScreen("activity_verify_code_from_login_by_vc");
        // Picks whichever of two codes differs from the one actually sent, so the typed code is
        // always wrong.
        String wrong = "0000".equals(server.sentCode(PHONE, "5")) ? "1111" : "0000";
        type(codeScreen, R.id.veryfied_code_edittext, wrong);
        waitFor("the answer", () -> "验证码错误".equals(text(codeScreen, R.id.tv_error_tip_veryfied_code)));
        assertNull(UserManager.getInstance().getUser(codeScreen));
    }

    // ---- helpers ----

    /** Types the code the server sent for the screen's flow, then a new password twice. */
    private LoginSetPwdActivity newPasswordAfterTheCode(LoginVerifyCodeActivity codeScreen, String password) {
        // Codes for both password flows that use this helper are filed under flow "1".
        type(codeScreen, R.id.veryfied_code_edittext, server.sentCode(PHONE, "1"));
        LoginSetPwdActivity setPwd = open(nextStarted(codeScreen));
        type(setPwd, R.id.et_login_pwd1, password);
        type(setPwd, R.id.et_login_pwd2, password);
        tap(setPwd, R.id.bt_confirm_set_login_pwd);
        return setPwd;
    }

    /** The code screen as LoginVerifyCodeActivity.start opens it, after the server sent a code. */
    private LoginVerifyCodeActivity codeScreen(String fromType) {
        NewLoginByVCActivity byCode = Robolectric.buildActivity(NewLoginByVCActivity.class).setup().get();
        type(byCode, R.id.et_phone_new_vc_login, PHONE);
        tap(byCode, R.id.bt_get_code_new_vc_login);
        // The extra overrides the flow the intent came with, so one helper can open the code
        // screen for any flow.
        Intent intent = nextStarted(byCode).putExtra("activity_verify_code_from_type", fromType);
        return open(intent);
    }

    static void storeUser(String phone) {
        // Saves a user holding only a phone number, with no token.
        User user = new User();
        user.setMsisdn(phone);
        UserManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
    }

    private static ShadowFingerprintManager enrolFinger() {
        // Fingerprint unlock needs the feature flag, detected hardware and at least one enrolled
        // finger; all three are set here.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager shadow = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        shadow.setIsHardwareDetected(true);
        // One default fingerprint counts as enrolled. The setting test later clears it to reach
        // the no-finger dialog.
        shadow.setDefaultFingerprints(1);
        return shadow;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            // The class comes from the intent's explicit component, so intents without one cannot
            // be opened here.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test instead of being thrown as a checked exception.
            throw new AssertionError(e);
        }
    }

    static Intent nextStartedInApp() {
        // Polls because the route may start its screen after the current work ends; peek leaves it
        // queued until the wait succeeds.
        waitFor("a screen started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Dialog waitForDialog() {
        // A dialog counts only once it is showing, which skips dismissed ones still recorded as
        // the latest.
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String signed(String password) {
        return Md5Util.encodeMd5(password);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // Runs the looper so that work posted by those listeners finishes before the next step.
        idle();
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs work the click posted, so its results can be asserted at once.
        idle();
    }
}
