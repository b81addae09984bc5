/*
 * Walks the phone-number change through its three screens: the identity check, the new number, and
 * the code. Each screen is built by Robolectric from the intent that the previous step started. It
 * relies on ProfileTestBase for the server, the stored user and the reading of routes. A test
 * first asserts the route that a tap or a finished screen led to, and only then opens the next
 * screen from that intent, so each step depends on the one before it. The second test checks every
 * screen's refusals and swaps RxJava's computation scheduler for a TestScheduler, so that it can
 * move the resend countdown by hand.
 */
package com.talvatro.yc.mvp.ui.activity;

import static com.talvatro.yc.mvp.ui.activity.MyTabTest.myView;
import static com.talvatro.yc.mvp.ui.activity.MyTabTest.text;
import static com.talvatro.yc.mvp.ui.activity.SettingsTest.settings;
import static com.talvatro.yc.mvp.ui.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.activity.otherbiz.PhoneNumberChangeActivity;
import com.talvatro.yc.mvp.ui.activity.otherbiz.PhoneNumberChangeCheckActivity;
import com.talvatro.yc.mvp.ui.activity.user.AuthenticationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The change of the phone number from the settings: the identity against the stored real name,
 * the new number, its code, then a new login with it; the rules and error paths on the way. The
 * user 137 0000 1111 of the seed has a real name (李四). */
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1200dp")
@RunWith(RobolectricTestRunner.class)
public class PhoneChangeTest extends ProfileTestBase {

    @Test
    public void theNumberChangesAfterTheIdentityAndTheCodeAndTheUserLogsInAgain() {
        // A stored user with a pay password (hasTP 1) whose real name the server's seed data
        // already holds.
        login("13700001111", "U2", "", "0", 1);
        FinalFinalMainActivity main = myTab();
        // route() taps the settings row and reads the route it led to; open() asserts that route
        // and then builds the screen from the intent it started.
        AuthenticationActivity identity = open(AuthenticationActivity.class, "/Tft/Authentication",
                route(settings(main), "更换手机号"));
        // Next stays disabled until both the name and the identity number are filled in, which
        // typing into the fields does through their text watchers.
        assertFalse(identity.findViewById(R.id.next).isEnabled());
        type(identity, R.id.name, "李四");
        type(identity, R.id.id_number, "11010519491231002x");
        assertTrue(identity.findViewById(R.id.next).isEnabled());
        identity.findViewById(R.id.next).performClick();
        // The identity screen finishes only after the server accepts the identity, and it starts
        // the next screen as it finishes.
        waitFor("the identity", identity::isFinishing);

        PhoneNumberChangeActivity number = open(PhoneNumberChangeActivity.class, "/Tft/PhoneNumberChange", routed());
        // The current number is shown with its middle four digits masked.
        assertEquals("当前绑定的手机号为137****1111，更换后请使用新手机号登录", text(number.getWindow().getDecorView(), R.id.notice));
        type(number, R.id.input_phone_number, "13800002222");
        number.findViewById(R.id.get_captcha).performClick();
        waitFor("the code", number::isFinishing);

        // The check screen has no @Route annotation, so routed() reports it by its short class
        // name, which is why the expected route begins with a dot.
        PhoneNumberChangeCheckActivity check = open(PhoneNumberChangeCheckActivity.class, ".mvp.ui.activity.otherbiz.PhoneNumberChangeCheckActivity", routed());
        assertEquals("我们已发送 验证码 到您的手机\n138****2222", text(check.getWindow().getDecorView(), R.id.notice));
        // The countdown text is set on its first tick, so the test waits for it rather than
        // reading it at once.
        waitFor("the countdown", () -> "59秒后重新发送".equals(text(check.getWindow().getDecorView(), R.id.resend)));
        assertFalse(check.findViewById(R.id.resend).isEnabled());
        // Typing the full code the server sent is enough to submit it; no button is pressed.
        type(check, R.id.input_code, server.sentCode("13700001111", "7"));
        waitFor("the change", check::isFinishing);

        // The server now keeps the same user id under the new number and has nothing under the old
        // one.
        assertEquals("U2", server.user("13800002222").get("userId").getAsString());
        assertNull(server.user("13700001111"));
        // The change logs the user out: the stored user is gone, login is routed to, and the my
        // tab shows the logged-out text.
        assertNull(storedUser());
        assertEquals("/Tft/newLogin", routed());
        assertEquals("未登录", text(myView(main), R.id.tv_my_user_mbp));
    }

    @Test
    public void aWrongIdentityABadNumberAndAWrongCodeAreShownAndACodeIsResentAfterAMinute() {
        login("13700001111", "U2", "", "0", 1);
        AuthenticationActivity identity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        // A number whose check digit is wrong is refused before anything is sent.
        type(identity, R.id.name, "李四");
        // The identity number here differs from the one accepted above only in its last character.
        type(identity, R.id.id_number, "110105194912310021");
        identity.findViewById(R.id.next).performClick();
        idle();
        assertEquals("请输入正确的身份证号码", text(identity.getWindow().getDecorView(), R.id.error));
        type(identity, R.id.name, "王五");
        // The earlier test accepted the check digit as a lowercase x; an uppercase X passes the
        // local check too, and this request reaches the server.
        type(identity, R.id.id_number, "11010519491231002X");
        identity.findViewById(R.id.next).performClick();
        waitFor("the answer", () -> "姓名或身份证号不正确".equals(text(identity.getWindow().getDecorView(), R.id.error)));
        // Only one request reached the server, so the first, wrong check digit was refused on the
        // phone.
        assertEquals(1, java.util.Collections.frequency(server.requests(), "POST YC_APKP/user/authenticate"));
        assertFalse(identity.isFinishing());

        // A code is asked for 11 digits only, of a mobile number nobody has registered.
        PhoneNumberChangeActivity number = Robolectric.buildActivity(PhoneNumberChangeActivity.class).setup().get();
        // Ten digits keep the code button disabled; eleven enable it, whatever the digits are.
        type(number, R.id.input_phone_number, "1380000222");
        assertFalse(number.findViewById(R.id.get_captcha).isEnabled());
        type(number, R.id.input_phone_number, "12345678901");
        assertTrue(number.findViewById(R.id.get_captcha).isEnabled());
        // This eleven-digit number is refused on the phone after the tap, and no code request is
        // sent.
        number.findViewById(R.id.get_captcha).performClick();
        assertEquals("请填写正确的手机号码", text(number.getWindow().getDecorView(), R.id.error));
        assertFalse(server.requests().contains("POST YC_APKP/user/getChangePhoneCode"));
        type(number, R.id.input_phone_number, "13912345678");
        number.findViewById(R.id.get_captcha).performClick();
        // A number that is already registered passes the phone's check and is refused by the
        // server.
        waitFor("the answer", () -> "该手机号已注册".equals(text(number.getWindow().getDecorView(), R.id.error)));
        // Clearing the field also hides the error.
        number.findViewById(R.id.clear).performClick();
        assertFalse(number.findViewById(R.id.error).isShown());
        type(number, R.id.input_phone_number, "13800002222");
        number.findViewById(R.id.get_captcha).performClick();
        waitFor("the code", number::isFinishing);

        TestScheduler clock = new TestScheduler();
        // The TestScheduler is installed before the check screen is built, so the countdown runs
        // on it. ProfileTestBase's stopServer resets RxJavaPlugins afterwards.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        PhoneNumberChangeCheckActivity check = Robolectric.buildActivity(PhoneNumberChangeCheckActivity.class,
                routedIntent()).setup().get();
        String sent = server.sentCode("13700001111", "7");
        // The code typed always differs from the one sent, so the server must answer that it is
        // wrong.
        type(check, R.id.input_code, sent.equals("1234") ? "4321" : "1234");
        waitFor("the answer", () -> "验证码错误".equals(text(check.getWindow().getDecorView(), R.id.error)));
        // Sixty seconds on the test clock end the countdown and enable resending.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        idle();
        assertEquals("重新发送", text(check.getWindow().getDecorView(), R.id.resend));
        check.findViewById(R.id.resend).performClick();
        waitFor("a new code", () -> !check.findViewById(R.id.resend).isEnabled());
        assertEquals("POST YC_APKP/user/getChangePhoneCode", server.requests().get(server.requests().size() - 1));
        // The failed check leaves the stored user on the old number.
        assertEquals("13700001111", storedUser().getMsisdn());
    }

    private static <T extends Activity> T open(Class<T> type, String expectedRoute, String route) {
        // The route is checked before anything is built, so a wrong route fails here and not on a
        // later assertion.
        assertEquals(expectedRoute, route);
        // The screen is built from the intent that the last routed() call kept in started.
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static android.content.Intent routedIntent() {
        // Called for its side effect: it consumes the intent that the finished number screen
        // started and keeps it in started.
        routed();
        return started;
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }
}
