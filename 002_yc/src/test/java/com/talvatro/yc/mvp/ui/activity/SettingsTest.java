/*
 * Tests the settings screens reached from the my tab, using the login, navigation and idle helpers
 * of ProfileTestBase. Most taps are checked by the route they ask ARouter for. The target screen
 * is then built directly, with started as its intent. The logout test posts a message to the main
 * and my screens first. Then it checks that confirming clears the stored user and QR data and
 * updates both screens.
 */
package com.talvatro.yc.mvp.ui.activity;

import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.rows;
import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.shown;
import static com.talvatro.yc.mvp.ui.activity.MyTabTest.myView;
import static com.talvatro.yc.mvp.ui.activity.MyTabTest.text;
import static com.talvatro.yc.mvp.ui.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.QRData;
import com.talvatro.yc.mvp.model.local.login.cache.store.LoginManager;
import com.talvatro.yc.mvp.ui.activity.appserver.AboutUsActivity;
import com.talvatro.yc.mvp.ui.activity.appserver.PaymentOrderActivity;
import com.talvatro.yc.mvp.ui.activity.appserver.SettingActivity;
import com.talvatro.yc.mvp.ui.activity.appserver.SettingSwitchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.time.Duration;
import java.util.Arrays;

import standin.server.AppServer;

import static org.robolectric.Shadows.shadowOf;

/** Settings from the my tab: its rows, the logout, the pay channel order and about us. The screen
 * is tall enough for all the rows. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1200dp")
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ProfileTestBase {

    @Test
    public void eachRowOpensWhatItsIdSays() {
        login("13912345678", "U1", "小宜", "1", 0);
        SettingActivity settings = settings(myTab());
        assertEquals(Arrays.asList("设置支付密码", "修改登录密码", "扣款顺序", "更多功能", "常见问题", "意见反馈", "关于我们"),
                rows(settings.findViewById(R.id.recycler_view_setting)));
        assertEquals("/Tft/newSetTpGetCode", route(settings, "设置支付密码"));
        assertEquals("/Tft/modifyLoginPwdTip", route(settings, "修改登录密码"));
        assertEquals("/Tft/paymentOrder", route(settings, "扣款顺序"));
        // 更多功能 asks for no route and toasts 敬请期待 instead.
        assertNull(route(settings, "更多功能"));
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        assertEquals("/Tft/FAQ", route(settings, "常见问题"));
        assertEquals("/Tft/FeedBack", route(settings, "意见反馈"));
        assertEquals("/Tft/aboutUs", route(settings, "关于我们"));
        // The phone-change entry is not among the list rows above, yet its tap still has a route.
        assertEquals("/Tft/PhoneNumberChange", route(settings, "更换手机号"));
    }

    @Test
    public void loggedOutTheUsersRowsOpenTheLogin() {
        SettingActivity settings = settings(myTab());
        // Logged out, the exit button is hidden, and the user-only rows route to the login.
        assertFalse(settings.findViewById(R.id.tv_setting_exit).isShown());
        for (String row : new String[]{"设置支付密码", "修改登录密码", "扣款顺序", "意见反馈", "更换手机号"}) {
            assertEquals("/Tft/newLogin", route(settings, row));
        }
        assertEquals("/Tft/FAQ", route(settings, "常见问题"));
        assertEquals("/Tft/aboutUs", route(settings, "关于我们"));
    }

    @Test
    public void logoutAfterTheQuestionClearsTheUserAndTellsTheMainAndMyScreens() {
        login("13912345678", "U1", "小宜", "1", 0);
        // QR data is stored so the logout can be seen to clear it.
        LoginManager.getInstance().saveQrData(RuntimeEnvironment.getApplication(), new QRData());
        FinalFinalMainActivity main = myTab();
        for (String tag : new String[]{"event_tag_final_final_main", "event_tag_final_final_my"}) {
            Message dot = new Message();
            // The same message goes to both screens' tags, giving each a dot that logout must
            // hide.
            dot.what = 110032;
            EventBus.getDefault().post(dot, tag);
        }
        SettingActivity settings = settings(main);

        AlertDialog question = logoutQuestion(settings);
        assertEquals("取消", question.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Cancelling leaves the stored user in place.
        question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertNotNull(storedUser());
        // A fresh question is opened, since the first one was dismissed.
        logoutQuestion(settings).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(settings.isFinishing());
        assertNull(storedUser());
        assertNull(LoginManager.getInstance().getQrData(RuntimeEnvironment.getApplication()));
        assertEquals("未登录", text(myView(main), R.id.tv_my_user_mbp));
        assertFalse(myView(main).findViewById(R.id.v_mseeage_circle).isShown());
        assertFalse(main.findViewById(R.id.redcircle).isShown());
        // After logout the trading row asks for the login route.
        assertEquals("/Tft/newLogin", route(myView(main).findViewById(R.id.ll_my_trading)));
    }

    @Test
    public void payChannelsAreOrderedByDragging() {
        login("13912345678", "U1", "小宜", "1", 0);
        route(settings(myTab()), "扣款顺序");
        PaymentOrderActivity order = Robolectric.buildActivity(PaymentOrderActivity.class, started).setup().get();
        RecyclerView list = order.findViewById(R.id.rv_payment_order);
        assertEquals(Arrays.asList("微信", "支付宝"), rows(list));

        // A long press on 微信, then down past 支付宝.
        View first = list.getChildAt(0);
        float x = first.getWidth() / 2f;
        float y = first.getHeight() / 2f;
        // All events share this down time, as one gesture.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding 600 ms passes the platform's default long-press timeout, so the drag starts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x,
                    y + step * first.getHeight() / 5f, 0));
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x,
                y + 2 * first.getHeight(), 0));
        // Lets the drop settle before reading the new order.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Arrays.asList("支付宝", "微信"), rows(list));
    }

    @Test
    public void aboutUsShowsTheVersionTheServerReports() {
        route(settings(myTab()), "关于我们");
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, started).setup().get();
        waitFor("the version", () -> shown(about).contains("版本 2.7.7"));
        assertTrue(server.requests().contains("POST YC_APKP/appModule/getAppVersion"));
        // An empty array as the version answer makes a new screen toast the parse error.
        server.on("YC_APKP/appModule/getAppVersion", call -> AppServer.Answer.json("[]"));
        Robolectric.buildActivity(AboutUsActivity.class, started).setup();
        waitFor("the error", () -> "数据解析错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theOlderSwitchScreenOpensWithItsRows() {
        ARouter.getInstance().build("/Tft/settingSwitch").navigation();
        // routed() gives the last route asked for, before the screen is built by hand.
        assertEquals("/Tft/settingSwitch", routed());
        SettingSwitchActivity switches = Robolectric.buildActivity(SettingSwitchActivity.class, started).setup().get();
        assertEquals(Arrays.asList("接收消息推送", "交易提醒"), rows(switches.findViewById(R.id.recycler_view_setting_switch)));
    }

    static SettingActivity settings(FinalFinalMainActivity main) {
        // The toolbar's more asks for the settings route, then SettingActivity is built directly.
        assertEquals("/Tft/settingMore", route(myView(main).findViewById(R.id.toolbar_more)));
        return Robolectric.buildActivity(SettingActivity.class, started).setup().get();
    }

    private static AlertDialog logoutQuestion(SettingActivity settings) {
        // Remembers the previous dialog so a stale one is not mistaken for the new question.
        Object before = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.tv_setting_exit).performClick();
        idle();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(question != before);
        assertEquals("您确定要退出登录吗？", text(question.getWindow().getDecorView(), android.R.id.message));
        return question;
    }
}
