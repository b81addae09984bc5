/*
 * Drives the pay password screens in Robolectric against an AppServer started fresh for each test,
 * whose base URL reaches the app through a system property. Each test stores a user and opens a
 * screen, either through an ARouter path from the main screen (fromSettings) or directly. It then
 * types into fields and follows each started intent into the next screen, asserting on texts,
 * dialogs, toasts and the user record the server keeps. Typing, tapping, waiting and opening come
 * from LoginTest and StartTest. enterTwice is static and not private, so other classes in the
 * package can call it.
 */
package com.talvatro.yc.mvp.ui.activity;

import static com.talvatro.yc.mvp.ui.activity.LoginTest.open;
import static com.talvatro.yc.mvp.ui.activity.LoginTest.storeUser;
import static com.talvatro.yc.mvp.ui.activity.LoginTest.tap;
import static com.talvatro.yc.mvp.ui.activity.LoginTest.type;
import static com.talvatro.yc.mvp.ui.activity.StartTest.idle;
import static com.talvatro.yc.mvp.ui.activity.StartTest.nextStarted;
import static com.talvatro.yc.mvp.ui.activity.StartTest.text;
import static com.talvatro.yc.mvp.ui.activity.StartTest.visibleTexts;
import static com.talvatro.yc.mvp.ui.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.app.GlobalConfiguration;
import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.ui.activity.user.NewSetTpInputNewPwdActivity;
import com.talvatro.yc.mvp.ui.activity.user.NewSetTpInputOldPwdActivity;
import com.talvatro.yc.mvp.ui.activity.user.SetTPActivity;
import com.talvatro.yc.mvp.ui.activity.user.SetTPByTPActivity;
import com.talvatro.yc.mvp.ui.activity.user.SetTpGetCodeActivity;
import com.talvatro.yc.mvp.ui.activity.user.SetTpRemindActivity;
import com.talvatro.yc.mvp.ui.widget.enterpassword.EnterPasswordDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.server.AppServer;

/** The pay (trade) password: set, changed, forgotten, used to unbind a card, and the older screens,
 * against the server stand-in. The settings screen's pay password row opens these flows by the
 * paths and extras it uses; here the same navigation starts from the main screen. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner.class)
public class TradePwdTest {
    /** The seed's user without a pay password, and the one whose pay password is 135790. */
    private static final String PHONE = "13912345678";
    private static final String TP_PHONE = "13512345678";
    /**
     * A new server for every test, so codes sent and passwords stored in one test never reach
     * another.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // Set before any screen is built, so the screens built later in the test send their
        // requests to this server.
        System.setProperty(GlobalConfiguration.BASE_URL_SETTING, server.baseUrl());
        // Clearing first drops whatever an earlier test left in the same preferences file;
        // is_first_launch is then put back as false.
        SPUtils.getInstance("tft_settings").clear();
        SPUtils.getInstance("tft_settings").put("is_first_launch", false);
    }

    @After
    public void stopServer() {
        // Undoes the TestScheduler installed by
        // codeScreenResendsAfterSixtySecondsAndChecksTheWholeCode; otherwise later tests would
        // count down on a clock that never advances.
        RxJavaPlugins.reset();
        server.stop();
        // Cleared so the next test's server sets its own URL.
        System.clearProperty(GlobalConfiguration.BASE_URL_SETTING);
    }

    @Test
    public void settingItTheFirstTimeFromSettings() {
        storeUser(PHONE);
        SetTpGetCodeActivity code = fromSettings(ARouter.getInstance().build("/Tft/newSetTpGetCode")
                .withString("activity_from_type", "activity_from_set_tp"));
        // The phone is masked to its first three and last four digits: 13912345678 shows as
        // 139****5678.
        assertEquals("我们已发送 验证码 到您的手机\n139****5678", text(code, R.id.tv_big_tip_set_tp_identity_auth));
        // The code request is asynchronous; sentCode gives null until the server has sent a code
        // of business "2" to this phone.
        waitFor("the code", () -> server.sentCode(PHONE, "2") != null);
        type(code, R.id.veryfied_code_edittext, server.sentCode(PHONE, "2"));
        NewSetTpInputNewPwdActivity first = open(nextStarted(code));
        assertEquals("请为账号 139****5678\n设置6位数字密码", text(first, R.id.tv_big_tip));
        NewSetTpInputNewPwdActivity confirm = enterTwice(first, "135790");
        waitFor("the pages to close", confirm::isFinishing);
        // Once the server accepts the new password, the code page and both password pages close
        // together, not only the confirming one.
        assertTrue(first.isFinishing() && code.isFinishing());
        // The server keeps the MD5 of the six digits, so the check compares against Md5Util's
        // encoding of the same string.
        assertEquals(Md5Util.encodeMd5("135790"), server.user(PHONE).get("tradePassword").getAsString());
        assertEquals(1, server.user(PHONE).get("hasTP").getAsInt());
        // The local user record is updated as well, not only the server's.
        assertTrue(UserManager.getInstance().getUser(confirm).hasSetTP());
    }

    @Test
    public void changingItWithTheOldOneAfterAWrongTry() {
        storeUser(TP_PHONE);
        SetTpRemindActivity remind = fromSettings(ARouter.getInstance().build("/Tft/newSetTpRemind"));
        assertEquals("您是否能想起账号135****5678\n的宜春公交支付密码呢", text(remind, R.id.tv_tip_set_tp_remind));
        tap(remind, R.id.tv_remember_set_tp_remind);
        NewSetTpInputOldPwdActivity old = open(nextStarted(remind));
        // 135791 is one digit off the stored 135790, so the server rejects it.
        type(old, R.id.old_pwd_input_edittext, "135791");
        // Waits for the error dialog itself, since a loading dialog can be the latest dialog
        // first.
        Dialog error = dialogWith("重新输入");
        assertEquals(Arrays.asList("支付密码错误，请重新输入", "重新输入", "忘记密码"), visibleTexts(error.getWindow().getDecorView()));
        error.findViewById(R.id.bt_reinput_dialog_tp_error).performClick();
        idle();
        assertFalse(error.isShowing());
        // Choosing to re-enter also empties the field, so the next try starts from nothing.
        assertEquals("", text(old, R.id.old_pwd_input_edittext));

        type(old, R.id.old_pwd_input_edittext, "135790");
        NewSetTpInputNewPwdActivity confirm = enterTwice(open(nextStarted(old)), "246801");
        waitFor("the pages to close", confirm::isFinishing);
        assertTrue(old.isFinishing() && remind.isFinishing());
        assertEquals(Md5Util.encodeMd5("246801"), server.user(TP_PHONE).get("tradePassword").getAsString());
    }

    @Test
    public void aForgottenOneIsSetAgainWithACode() {
        storeUser(TP_PHONE);
        SetTpRemindActivity remind = fromSettings(ARouter.getInstance().build("/Tft/newSetTpRemind"));
        tap(remind, R.id.tv_has_forgot_set_tp_remind);
        SetTpGetCodeActivity code = open(nextStarted(remind));
        waitFor("the code", () -> server.sentCode(TP_PHONE, "2") != null);
        type(code, R.id.veryfied_code_edittext, server.sentCode(TP_PHONE, "2"));
        NewSetTpInputNewPwdActivity confirm = enterTwice(open(nextStarted(code)), "802468");
        waitFor("the pages to close", confirm::isFinishing);
        assertTrue(code.isFinishing() && remind.isFinishing());
        assertEquals(Md5Util.encodeMd5("802468"), server.user(TP_PHONE).get("tradePassword").getAsString());
        // A code works once: after the password is set, the server no longer holds it.
        assertNull("the code is used up", server.sentCode(TP_PHONE, "2"));
    }

    @Test
    public void unbindingACardAsksForACodeOrThePasswordAndTellsTheCardScreen() {
        storeUser(TP_PHONE);
        List<Integer> heard = new ArrayList<>();
        // An anonymous subscriber plays the bank card screen, collecting each message's what value
        // under the unbind tag.
        Object cardScreen = new Object() {
            @Subscriber(tag = "event_tag_unbind_card", mode = ThreadMode.MAIN)
            public void verifyResult(Message message) {
                heard.add(message.what);
            }
        };
        // Unregistered in the finally block, so a failed assertion does not leave it subscribed
        // for later tests.
        EventBus.getDefault().register(cardScreen);
        try {
            // The bank card screen without a pay password: a code of business "6".
            SetTpGetCodeActivity code = fromSettings(ARouter.getInstance().build("/Tft/newSetTpGetCode")
                    .withString("activity_from_type", "activity_from_unbind_card"));
            waitFor("the code", () -> server.sentCode(TP_PHONE, "6") != null);
            assertNull(server.sentCode(TP_PHONE, "2"));
            type(code, R.id.veryfied_code_edittext, server.sentCode(TP_PHONE, "6"));
            // The code screen closes without starting another screen; its result reaches the card
            // screen only as the event.
            waitFor("the screen to close", code::isFinishing);
            assertEquals(Arrays.asList(210045), heard);
            assertNull(shadowOf(code).getNextStartedActivity());

            // With a pay password: the password.
            ARouter.getInstance().build("/Tft/newSetTpOldPwd").withString("activity_from", "activity_from_unbind").navigation();
            NewSetTpInputOldPwdActivity old = open(nextStarted(code));
            type(old, R.id.old_pwd_input_edittext, "135790");
            waitFor("the screen to close", old::isFinishing);
            // The list grows by one message per screen, in the order the screens closed.
            assertEquals(Arrays.asList(210045, 210046), heard);
            // Checking the old password for an unbind leaves the stored password as it was.
            assertEquals(Md5Util.encodeMd5("135790"), server.user(TP_PHONE).get("tradePassword").getAsString());
        } finally {
            EventBus.getDefault().unregister(cardScreen);
        }
    }

    @Test
    public void theOlderScreensSetAndChangeItThroughModifyPwdPresenter() {
        storeUser(PHONE);
        SetTPByTPActivity byTp = Robolectric.buildActivity(SetTPByTPActivity.class).setup().get();
        tap(byTp, R.id.tv_forget_pwd);
        SetTPActivity set = open(nextStarted(byTp));
        // The forgotten link replaces the old-password screen rather than stacking on it.
        assertTrue(byTp.isFinishing());
        assertEquals("139****5678", text(set, R.id.et_phone_number));
        // The phone comes from the stored user, masked, and cannot be edited.
        assertFalse(set.findViewById(R.id.et_phone_number).isEnabled());
        tap(set, R.id.btn_send_sms);
        // The send button stops being clickable once the countdown starts, which follows the code
        // request; the code read next is of business "0".
        waitFor("the countdown", () -> !set.findViewById(R.id.btn_send_sms).isClickable());
        type(set, R.id.et_verify_code, server.sentCode(PHONE, "0"));
        type(set, R.id.et_trading_password, "135790");
        type(set, R.id.et_confirm_trading_password, "135791");
        tap(set, R.id.btn_modify_pwd);
        // A mismatch between the two entries is reported on the screen without closing it.
        assertEquals("两次输入的密码不一致", text(set, R.id.tv_set_tp_error));
        type(set, R.id.et_confirm_trading_password, "135790");
        tap(set, R.id.btn_modify_pwd);
        waitFor("the screen to close", set::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Md5Util.encodeMd5("135790"), server.user(PHONE).get("tradePassword").getAsString());
        assertTrue(UserManager.getInstance().getUser(set).hasSetTP());

        // A fresh screen, whose old password is the 135790 just set above.
        byTp = Robolectric.buildActivity(SetTPByTPActivity.class).setup().get();
        type(byTp, R.id.et_old_tp, "135790");
        type(byTp, R.id.et_new_tp, "246801");
        type(byTp, R.id.et_confirm_tp, "246801");
        tap(byTp, R.id.btn_modify_pwd);
        waitFor("the screen to close", byTp::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Md5Util.encodeMd5("246801"), server.user(PHONE).get("tradePassword").getAsString());
    }

    @Test
    public void thePasswordPopupsKeypadAndItsForgottenLink() {
        storeUser(TP_PHONE);
        FinalFinalMainActivity main = open(nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        List<String> entered = new ArrayList<>();
        EnterPasswordDialog popup = new EnterPasswordDialog(main, entered::add);
        popup.showAtLocation(main.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        GridView keys = popup.getPasswordView().getVirtualKeyboardView().getGridView();
        // The keys 1..9, blank, 0, back: 1 3 5 7 9 back 9 0.
        for (int position : new int[]{0, 2, 4, 6, 8, 11, 8, 10}) {
            keys.performItemClick(null, position, position);
        }
        // The listener fires once, only when the sixth digit is in, never for the shorter inputs
        // on the way.
        assertEquals(Arrays.asList("135790"), entered);
        popup.resetInput();
        // After resetInput the sixth box is empty again.
        assertEquals("", ((TextView) popup.getContentView().findViewById(R.id.tv_pass6)).getText().toString());
        popup.getPasswordView().getTvForgetPwd().performClick();
        // The forgotten link closes the popup before the code screen starts, and passes
        // activity_from_forget_tp so that screen knows which flow it serves.
        assertFalse(popup.isShowing());
        Intent toCode = nextStarted(main);
        assertEquals(SetTpGetCodeActivity.class.getName(), toCode.getComponent().getClassName());
        assertEquals("activity_from_forget_tp", toCode.getStringExtra("activity_from_type"));
    }

    // ---- the rules and error paths ----

    @Test
    public void newPasswordMustBeDigitsWithoutRunsOrRepeatsAndBeConfirmed() {
        storeUser(PHONE);
        // The bundle carries what the code screen passes on; 1234 is a code the server never sent,
        // so the final step must fail.
        Bundle bundle = new Bundle();
        bundle.putString("verify_code", "1234");
        bundle.putInt("event_tag_new_set_tp_activity_from", 170039);
        NewSetTpInputNewPwdActivity first = open(new Intent(RuntimeEnvironment.getApplication(),
                NewSetTpInputNewPwdActivity.class).putExtra("bundle", bundle));
        // An ascending run, a descending run, one repeated digit and a non-digit all get the same
        // message, and none opens the confirming page.
        for (String bad : new String[]{"123456", "654321", "888888", "12a456"}) {
            type(first, R.id.pwd_input_edittext, bad);
            assertEquals(bad, "密码不能为连续或重复数字", text(first, R.id.tv_error_tip));
            assertNull(bad, shadowOf(first).getNextStartedActivity());
        }
        type(first, R.id.pwd_input_edittext, "135790");
        NewSetTpInputNewPwdActivity confirm = open(nextStarted(first));
        type(confirm, R.id.pwd_input_edittext, "135709");
        assertEquals("两次密码不一致，请重新设置", text(confirm, R.id.tv_error_tip));
        // Neither the rejected entries nor the mismatch sent any request to the server.
        assertTrue(server.requests().isEmpty());
        // A matching pair goes to the server, which sent no such code.
        type(confirm, R.id.pwd_input_edittext, "135790");
        // The server rejects the code, so the page stays open and no password is stored.
        waitFor("the answer", () -> "验证码错误".equals(text(confirm, R.id.tv_error_tip)));
        assertFalse(confirm.isFinishing());
        assertFalse(server.user(PHONE).has("tradePassword"));
    }

    @Test
    public void codeScreenResendsAfterSixtySecondsAndChecksTheWholeCode() {
        TestScheduler clock = new TestScheduler();
        // Installed before the screen is built, so the countdown it starts runs on this clock and
        // moves only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        storeUser(PHONE);
        SetTpGetCodeActivity code = fromSettings(ARouter.getInstance().build("/Tft/newSetTpGetCode")
                .withString("activity_from_type", "activity_from_set_tp"));
        TextView counter = code.findViewById(R.id.tv_counter_set_tp_identity_auth);
        waitFor("the countdown", () -> !counter.isEnabled());
        // Running the actions due at time zero shows the first tick, with 59 seconds left.
        clock.triggerActions();
        idle();
        assertEquals("59秒后重新发送", counter.getText().toString());
        assertFalse(counter.isEnabled());
        // Another 59 seconds brings the count to zero, so the button reads resend again and
        // accepts taps.
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        idle();
        assertEquals("重新发送", counter.getText().toString());
        tap(code, R.id.tv_counter_set_tp_identity_auth);
        // Two requests for a code mean the first one and the resend.
        waitFor("a second code", () -> server.requests().stream().filter(r -> r.endsWith("user/getTpVerifyCode")).count() == 2);

        String sent = server.sentCode(PHONE, "2");
        type(code, R.id.veryfied_code_edittext, sent.substring(0, 3));
        // Picks a four-digit code that cannot match the one sent: 1111 when the sent code is 0000,
        // otherwise 0000.
        String wrong = sent.equals("0000") ? "1111" : "0000";
        type(code, R.id.veryfied_code_edittext, wrong);
        waitFor("the answer", () -> "验证码错误".equals(text(code, R.id.tv_error_tip)));
        assertEquals(1, server.requests().stream().filter(r -> r.endsWith("user/checkVerifyCode")).count());
        assertNull(shadowOf(code).getNextStartedActivity());
    }

    @Test
    public void oldPasswordErrorsOfferTheForgottenFlowOrTellWhyNot() {
        storeUser(TP_PHONE);
        NewSetTpInputOldPwdActivity old = Robolectric.buildActivity(NewSetTpInputOldPwdActivity.class).setup().get();
        type(old, R.id.old_pwd_input_edittext, "000000");
        // From the error dialog, the forgotten link starts the code screen in the forgotten flow
        // and closes the old-password screen.
        dialogWith("忘记密码").findViewById(R.id.bt_forget_pwd_dialog_tp_error).performClick();
        idle();
        Intent toCode = nextStarted(old);
        assertEquals(SetTpGetCodeActivity.class.getName(), toCode.getComponent().getClassName());
        assertEquals("activity_from_forget_tp", toCode.getStringExtra("activity_from_type"));
        assertTrue(old.isFinishing());

        // A user without a pay password gets the server's reason instead.
        storeUser(PHONE);
        NewSetTpInputOldPwdActivity other = Robolectric.buildActivity(NewSetTpInputOldPwdActivity.class).setup().get();
        type(other, R.id.old_pwd_input_edittext, "135790");
        dialogWith("您还未设置支付密码");
        assertFalse(other.isFinishing());
    }

    // ---- helpers ----

    /** Opens the main screen, then the screen the settings row's navigation opens. */
    private <T extends Activity> T fromSettings(Postcard postcard) {
        // The splash screen starts the main screen; the screen the postcard opens is then read
        // from the intents after it.
        FinalFinalMainActivity main = open(nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        // Every flow opened here carries isFromSetting true, as the settings row would pass it.
        postcard.withBoolean("isFromSetting", true).navigation();
        return open(nextStarted(main));
    }

    /** The dialog on top once it shows the text (a loading dialog may come first). */
    private static Dialog dialogWith(String text) {
        // Checks only the latest dialog, and waits until it both shows and holds the text.
        waitFor("a dialog with " + text, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    /** Types the password on the first new-password page and again on the confirming one it opens. */
    static NewSetTpInputNewPwdActivity enterTwice(NewSetTpInputNewPwdActivity first, String password) {
        type(first, R.id.pwd_input_edittext, password);
        NewSetTpInputNewPwdActivity confirm = open(nextStarted(first));
        // The confirming page's own prompt proves the first page opened the second step, not some
        // other screen.
        assertEquals("请再次输入\n确保密码正确", text(confirm, R.id.tv_big_tip));
        type(confirm, R.id.pwd_input_edittext, password);
        return confirm;
    }
}
