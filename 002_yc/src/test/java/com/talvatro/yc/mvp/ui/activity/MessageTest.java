/*
 * Exercises the message screens reached from the my tab against a local AppServer. Every test
 * starts with a fresh server, its base URL set as a system property, cleared settings, a saved
 * user, and the main screen on the my tab, all before a test runs. The tests move through the
 * screens with the helpers at the end. openMessages and openCategory return only after the
 * asynchronous load has shown up, so later assertions never race the network.
 * ServiceEndpoints.deleted reads the deletions the server recorded, which lets assertions check
 * the server as well as the screen.
 */
package com.talvatro.yc.mvp.ui.activity;

import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.open;
import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.rows;
import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.shown;
import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.tap;
import static com.talvatro.yc.mvp.ui.activity.FeedBackTest.latestDialog;
import static com.talvatro.yc.mvp.ui.activity.FeedBackTest.messageOf;
import static com.talvatro.yc.mvp.ui.activity.StartTest.nextStarted;
import static com.talvatro.yc.mvp.ui.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.app.GlobalConfiguration;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.ui.activity.appserver.MessageDetailActivity;
import com.talvatro.yc.mvp.ui.activity.appserver.MessagesActivity;
import com.talvatro.yc.mvp.ui.activity.appserver.MyMessageActivity;
import com.talvatro.yc.mvp.ui.activity.appserver.MyMessageListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.server.AppServer;
import standin.server.ServiceEndpoints;

/** The messages from the my tab: the three categories with their unread counts, a category's list
 * with its pages and deletion, and the other message screens, against the server stand-in; the
 * test user is stored through UserManager. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    private AppServer server;
    /**
     * Main screen already switched to the my tab; openMessages taps its rows, and
     * nextStarted(main) picks up what those taps start.
     */
    private FinalFinalMainActivity main;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // Set before any activity is built, and cleared in @After so a later test class does not
        // inherit this server's URL.
        System.setProperty(GlobalConfiguration.BASE_URL_SETTING, server.baseUrl());
        // Clearing first and then storing the flag gives every test the same settings, whatever an
        // earlier test wrote.
        SPUtils.getInstance("tft_settings").clear();
        SPUtils.getInstance("tft_settings").put("is_first_launch", false);
        User user = new User();
        user.setMsisdn("13812345678");
        // Saved before the splash and main screens are built, so they start with this user already
        // stored.
        UserManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // nextStarted(splash) hands the main screen the intent the splash screen itself started.
        main = Robolectric.buildActivity(FinalFinalMainActivity.class, nextStarted(splash)).setup().get();
        main.findViewById(R.id.bbi_my).performClick();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(GlobalConfiguration.BASE_URL_SETTING);
    }

    @Test
    public void myTabShowsTheCategoriesAndACategoryItsMessagesWithTheirPages() {
        MyMessageActivity messages = openMessages();
        // Three category rows, each read as name, unread dot, latest title and its time.
        assertEquals(Arrays.asList("公示公告", "●", "乘车码全线开通", "2019-05-06 10:30", "失物招领", "●", "拾到公交卡一张",
                "2019-05-02 15:20", "客服回复", "●", "关于充值未到账", "2019-05-03 11:00"), texts(messages.findViewById(R.id.ll_msg)));

        MyMessageActivity notices = openCategory(messages, "公示公告");
        assertEquals(Arrays.asList("乘车码全线开通", "2019-05-06 10:30", "全市公交线路已支持乘车码乘车。",
                "五一假期公交线路调整", "2019-04-28 09:00", "假期期间部分线路延长运营时间。"), rows(list(notices)));
        // tap returns the intent that tapping the row started; the URL is the server's base URL
        // plus the message id.
        Intent page = tap(notices, "乘车码全线开通");
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "YC_APKP/viewModel/message?messageId=A2", page.getStringExtra("web_view_url"));
    }

    @Test
    public void listScreenAndMessageScreensOpen() {
        BusInquiriesTest.tapView(main, "消息中心");
        MyMessageListActivity list = open(MyMessageListActivity.class, nextStarted(main));
        list.findViewById(R.id.toolbar_more).performClick();
        // The dialog shows up asynchronously, so waitFor polls until the latest dialog carries
        // this message.
        waitFor("the confirmation", () -> messageOf(latestDialog()).equals("将删除所有消息，删除后不能再恢复"));
        AlertDialog dialog = (AlertDialog) latestDialog();
        // On this screen the negative button is the one labelled 确认删除.
        assertEquals("确认删除", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the dialog to close", () -> !dialog.isShowing());

        // Navigating by path checks that the route resolves; nextStarted(list) then takes the
        // intent started after the list screen.
        ARouter.getInstance().build("/Tft/MessgeDetail").navigation();
        assertFalse(open(MessageDetailActivity.class, nextStarted(list)).isFinishing());
        // Built with no intent at all; the check is only that it does not finish itself.
        assertFalse(Robolectric.buildActivity(MessagesActivity.class).setup().get().isFinishing());
    }

    /** A category read once has no unread count any more, at the server too; the others keep theirs. */
    @Test
    public void readingACategoryClearsItsUnreadCount() {
        MyMessageActivity messages = openMessages();
        MyMessageActivity found = openCategory(messages, "失物招领");
        // The category screen clears its dot on the screen that opened it, without that screen
        // reloading.
        assertFalse(messages.findViewById(R.id.tv_red_circle2).isShown());
        assertEquals(Arrays.asList("拾到公交卡一张", "2019-05-02 15:20", "卡号尾号3021，请到中心站服务网点认领。"), rows(list(found)));

        // A new screen loads the categories from the server again, so the hidden second dot proves
        // the server recorded the read.
        MyMessageActivity again = openMessages();
        assertTrue(again.findViewById(R.id.tv_red_circle1).isShown());
        assertFalse(again.findViewById(R.id.tv_red_circle2).isShown());
        assertTrue(again.findViewById(R.id.tv_red_circle3).isShown());
    }

    /** A long press asks first; only a confirmed delete removes the message, for this user at the
     * server, and the list loads again (empty once the last one is gone). */
    @Test
    public void deleteAsksFirstThenRemovesTheMessage() {
        MyMessageActivity notices = openCategory(openMessages(), "公示公告");
        longPress(notices, "乘车码全线开通");
        waitFor("the confirmation", () -> messageOf(latestDialog()).equals("将删除该条消息，删除后不能再恢复"));
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Cancelling with the negative button sends nothing: the server's deletion list stays
        // empty.
        assertEquals(Collections.emptyList(), ServiceEndpoints.deleted(server, "13812345678"));

        longPress(notices, "乘车码全线开通");
        waitFor("the confirmation", () -> latestDialog().isShowing());
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Three strings are left: the remaining message's title, time and body.
        waitFor("the list without it", () -> rows(list(notices)).size() == 3);
        assertEquals(Collections.singletonList("A2"), ServiceEndpoints.deleted(server, "13812345678"));
        assertEquals("五一假期公交线路调整", rows(list(notices)).get(0));

        MyMessageActivity replies = openCategory(openMessages(), "客服回复");
        longPress(replies, "关于充值未到账");
        waitFor("the confirmation", () -> latestDialog().isShowing());
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the empty list", () -> shown(replies).contains("当前无消息"));
        // The server keeps deletions per user, in order, so the second delete is appended after
        // the first.
        assertEquals(Arrays.asList("A2", "K1"), ServiceEndpoints.deleted(server, "13812345678"));
        // The second visible text of the reply row is its latest title, which shows 暂无消息 once the
        // category is empty.
        assertEquals("暂无消息", texts(openMessages().findViewById(R.id.ll_kf)).get(1));
    }

    /** The my tab's 我的消息 row; the screen once the categories arrived. */
    private MyMessageActivity openMessages() {
        BusInquiriesTest.tapView(main, "我的消息");
        MyMessageActivity messages = open(MyMessageActivity.class, nextStarted(main));
        // tv_content_kf belongs to the last category row, so text there means the category
        // response has been applied.
        waitFor("the categories", () -> ((android.widget.TextView) messages.findViewById(R.id.tv_content_kf)).length() > 0);
        return messages;
    }

    private static MyMessageActivity openCategory(MyMessageActivity messages, String category) {
        // A category opens another MyMessageActivity; the title check tells it apart from the
        // category screen.
        MyMessageActivity list = open(MyMessageActivity.class, tap(messages, category));
        assertEquals(category, ((android.widget.TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        // the refresh header shows 加载中... until the page is there
        waitFor("the messages", () -> !rows(list(list)).isEmpty() && !rows(list(list)).contains("加载中..."));
        return list;
    }

    /**
     * The recycler view holding a category's rows; rows() reads its texts, and longPress searches
     * it.
     */
    private static ViewGroup list(MyMessageActivity messages) {
        return messages.findViewById(R.id.iRecyclerView);
    }

    private static void longPress(MyMessageActivity messages, String title) {
        // find returns the view showing the title, which may be a child of the row.
        View row = BusInquiriesTest.find(list(messages), title);
        // Climbs to the nearest long-clickable ancestor, the row that owns the long-press handler.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
    }

    /**
     * Visible texts only, so hidden dots are left out of the lists compared above.
     */
    private static List<String> texts(View view) {
        return StartTest.visibleTexts(view);
    }
}
