/*
 * Drives the bank card screens for the seed user, with each test starting its own AppServer; the
 * static helpers are shared with the other screen tests. mainScreen stores the user and opens the
 * main screen. open builds every further screen from the intent just started and records its
 * controller in OPENED, and closeAll, called from each After, destroys them and clears the base
 * URL property. Server state is set up through CardEndpoints and read back from the user's JSON
 * record. Posts on the EventBus take the place of results from screens the tests do not drive.
 */
package com.talvatro.yc.mvp.ui.activity;

import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.rows;
import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.shown;
import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.tapView;
import static com.talvatro.yc.mvp.ui.activity.FeedBackTest.latestDialog;
import static com.talvatro.yc.mvp.ui.activity.NetPointTest.drag;
import static com.talvatro.yc.mvp.ui.activity.StartTest.nextStarted;
import static com.talvatro.yc.mvp.ui.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvatro.yc.R;
import com.talvatro.yc.app.GlobalConfiguration;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.ui.activity.bankcard.BankCardInfoDetailActivity;
import com.talvatro.yc.mvp.ui.activity.bankcard.BindBankCardActivity;
import com.talvatro.yc.mvp.ui.activity.bankcard.MyBankCardActivity;
import com.talvatro.yc.mvp.ui.activity.user.InputUnionPayVCActivity;
import com.talvatro.yc.mvp.ui.activity.user.RealNameAuthActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.server.AppServer;
import standin.server.CardEndpoints;

/** The bank cards of the seed user (real-named on the phone), against the server stand-in: the
 * list with its pages, binding with the bank's code, a card's detail and unbinding, the bank's
 * page, the quick-pay code of an order; then the rules and refusals of binding and unbinding. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class BankCardTest {
    /**
     * CARD ends in 0005, so lists show it as **** **** **** 0005.
     */
    static final String PHONE = "13912345678";
    static final String CARD = "622202100000000005";
    /**
     * The list is static so helpers called from other test classes record into the same list;
     * closeAll empties it after each test.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    private AppServer server;
    private FinalFinalMainActivity main;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // The user is real-named with hasTP 1; tests that need another user call mainScreen again.
        main = mainScreen(server, true, 1);
    }

    @After
    public void stopServer() {
        closeAll();
        server.stop();
    }

    @Test
    public void myBankCardsShowsTheBoundCardsAPageAtATimeAndACardsDetail() {
        for (int i = 1; i <= 6; i++) {
            // Six cards ending 0001 to 0006 are added in that order.
            CardEndpoints.addCard(server, PHONE, "62220210000000000" + i);
        }
        MyBankCardActivity list = openCards(main);
        waitFor("the first page", () -> cards(list).size() == 5);
        // The list puts the newest card first and shows five per page, so 0001 only arrives with
        // the second page.
        assertEquals(Arrays.asList("**** **** **** 0006", "**** **** **** 0005", "**** **** **** 0004",
                "**** **** **** 0003", "**** **** **** 0002"), cards(list));
        // Dragging the list up by 300 loads the next page. A second drag, with nothing left to
        // load, shows the end-of-list text.
        drag(list.findViewById(R.id.irv), -300);
        waitFor("the next page", () -> cards(list).size() == 6);
        drag(list.findViewById(R.id.irv), -300);
        waitFor("the end of the list", () -> shown(list).contains("没有更多了"));

        tapView(list, "**** **** **** 0006");
        BankCardInfoDetailActivity detail = open(nextStarted(list));
        assertTrue(shown(detail).containsAll(Arrays.asList("中国工商银行", "储蓄卡", "**** **** **** 0006", "5000元", "20000元")));
    }

    @Test
    public void aCardAddedFromTheEmptyListIsBoundWithTheBanksCodeThenThePayPasswordIsSet() {
        // hasTP 0 is what makes the set-password route follow the binding.
        main = mainScreen(server, true, 0);
        MyBankCardActivity list = openCards(main);
        waitFor("the empty list", () -> shown(list).contains("暂无银行卡"));
        tapView(list, "暂无银行卡");
        BindBankCardActivity bind = open(nextStarted(list));
        // The name is masked to its last character and the ID number to its first four and last
        // four digits.
        assertEquals(Arrays.asList("*三", "3609**********1233"), Arrays.asList(text(bind, R.id.tv_real_name), text(bind, R.id.tv_id_card)));
        fill(bind, CARD, server);
        // The card field groups the 18 digits in fours as they are typed.
        assertEquals("6222 0210 0000 0000 05", text(bind, R.id.et_card_number));
        click(bind, R.id.ll_bind_card_next);

        waitFor("the binding", bind::isFinishing);
        JsonObject bound = server.user(PHONE).getAsJsonArray("bankCards").get(0).getAsJsonObject();
        assertEquals(CARD, bound.get("cardNo").getAsString());
        waitFor("the list told", () -> cards(list).equals(Collections.singletonList("**** **** **** 0005")));
        assertFalse(shown(list).contains("暂无银行卡"));
        // No pay password yet: its screen comes next, for this card's order.
        Postcard next = ARouter.lastNavigation();
        assertEquals("/Tft/newSetTpNewPwd", next.getPath());
        // The pay password screen gets the bound card's orderId, read here from the server's
        // record, in its bundle.
        Bundle flow = next.getExtras().getBundle("bundle");
        assertEquals(170043, flow.getInt("event_tag_new_set_tp_activity_from"));
        assertEquals(bound.get("orderId").getAsString(), flow.getString("event_tag_new_set_tp_activity_order_id"));
    }

    @Test
    public void aCardIsUnboundFromItsDetailOnceThePayPasswordIsChecked() {
        CardEndpoints.addCard(server, PHONE, CARD);
        // The second card, ending 0006, is the one that gets unbound, and CARD must remain.
        CardEndpoints.addCard(server, PHONE, "621700000000000006");
        MyBankCardActivity list = openCards(main);
        waitFor("the cards", () -> cards(list).size() == 2);
        tapView(list, "**** **** **** 0006");
        BankCardInfoDetailActivity detail = open(nextStarted(list));
        click(detail, R.id.toolbar_more);
        FeedBackTest.tap(latestDialog(), "解除绑定");
        Postcard check = ARouter.lastNavigation();
        assertEquals("/Tft/newSetTpOldPwd", check.getPath());
        // Unbinding first goes to the old-password check, marked as coming from unbinding.
        assertEquals("activity_from_unbind", check.getExtras().getString("activity_from"));

        // The pay password screen found the password right.
        post(210046, "event_tag_unbind_card");
        waitFor("the unbinding", detail::isFinishing);
        JsonArray left = server.user(PHONE).getAsJsonArray("bankCards");
        assertEquals(1, left.size());
        assertEquals(CARD, left.get(0).getAsJsonObject().get("cardNo").getAsString());
        waitFor("the list told", () -> cards(list).equals(Collections.singletonList("**** **** **** 0005")));
    }

    @Test
    public void leavingTheBanksPageMakesTheBindScreenAskTheCardsStatus() {
        CardEndpoints.addCard(server, PHONE, CARD);
        BindBankCardActivity bind = openBind(main);
        fill(bind, CARD, server);
        click(bind, R.id.ll_bind_card_next);
        // CARD was already added, so the server refuses to bind it a second time.
        waitFor("the answer", () -> "该银行卡已绑定".equals(text(bind, R.id.tv_message)));

        // Opens the web screen by its route with the bank page's extras; title 2 gives it the
        // title text the next line checks.
        ARouter.getInstance().build("/Tft/myWebView").withString("union_pay_bind_card_html", "<html><body>银联在线</body></html>")
                .withInt("union_pay_html_title", 2).navigation();
        ActivityController<MyWebViewActivity> web = Robolectric.buildActivity(MyWebViewActivity.class, nextStarted(bind)).setup();
        assertTrue(shown(web.get()).contains("添加银行卡"));
        // Closing the web screen makes the bind screen ask the server for the card's status and
        // then finish. The request log shows the call was made.
        web.pause().stop().destroy();
        waitFor("the bound card's status", bind::isFinishing);
        assertTrue(server.requests().contains("POST YC_APKP/bankCard/getBindStatus"));
    }

    @Test
    public void theQuickPayCodePaysItsOrder() {
        String order = CardEndpoints.quickPayOrder(server, PHONE, 2000);
        ARouter.getInstance().build("/Tft/inputUnionPayVC").withString("fast_pay_parameter_order_id", order)
                .withInt("fast_pay_parameter_amount", 2000).navigation();
        InputUnionPayVCActivity code = open(nextStarted(main));
        // The tip masks the user's phone to its first three and last four digits.
        assertEquals("我们已发送 验证码 到您的手机\n139****5678", text(code, R.id.tv_tip));
        // Heard is registered before any code is typed, so the result event is not missed. It is
        // unregistered at the end so the bus does not keep it.
        Heard heard = new Heard();

        ((EditText) code.findViewById(R.id.vcset)).setText("000000");
        // Typing six digits submits the code without a tap, and a wrong code leaves the order
        // unpaid.
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(quickPayOrder(order).get("paid").getAsBoolean());
        ((EditText) code.findViewById(R.id.vcset)).setText(quickPayOrder(order).get("code").getAsString());
        waitFor("the payment", code::isFinishing);
        assertTrue(quickPayOrder(order).get("paid").getAsBoolean());
        // Exactly one paid result, 140035, reaches the recharge tag.
        assertEquals(Collections.singletonList(140035), heard.whats);
        EventBus.getDefault().unregister(heard);
    }

    @Test
    public void withoutRealNameOrPayPasswordTheirScreensComeFirstAndWrongInputsAreRefused() {
        // This user is neither real-named nor has a pay password.
        main = mainScreen(server, false, 0);
        MyBankCardActivity list = openCards(main);
        waitFor("the empty list", () -> shown(list).contains("暂无银行卡"));
        click(list, R.id.toolbar_more);
        assertEquals("/Tft/RealNameAuth", ARouter.lastNavigation().getPath());
        assertEquals(1234, ARouter.lastNavigation().getExtras().getInt("isFromBankCard"));
        assertEquals(RealNameAuthActivity.class.getName(), nextStarted(list).getComponent().getClassName());

        // A second mainScreen call clears the settings and stores a real-named user without a pay
        // password.
        main = mainScreen(server, true, 0);
        CardEndpoints.addCard(server, PHONE, CARD);
        MyBankCardActivity cards = openCards(main);
        waitFor("the card", () -> cards(cards).size() == 1);
        tapView(cards, "**** **** **** 0005");
        BankCardInfoDetailActivity detail = open(nextStarted(cards));
        click(detail, R.id.toolbar_more);
        FeedBackTest.tap(latestDialog(), "解除绑定");
        Postcard code = ARouter.lastNavigation();
        // With no pay password, unbinding goes to the get-code route instead of the old-password
        // check.
        assertEquals("/Tft/newSetTpGetCode", code.getPath());
        assertEquals("activity_from_unbind_card", code.getExtras().getString("activity_from_type"));

        BindBankCardActivity bind = openBind(main);
        ((EditText) bind.findViewById(R.id.et_card_number)).setText("622202100000000006");
        ((EditText) bind.findViewById(R.id.et_phone_number)).setText("13800138000");
        click(bind, R.id.tv_get_vc);
        // This card number is refused on the phone itself: no code is requested, so the server
        // holds no bindCode.
        assertEquals("请填写正确的银行卡号", text(bind, R.id.tv_message));
        assertFalse(server.user(PHONE).has("bindCode"));
        fill(bind, "621700000000000006", server);
        ((CheckBox) bind.findViewById(R.id.cb_agree)).setChecked(false);
        click(bind, R.id.ll_bind_card_next);
        // With the agreement unchecked, the next step is refused on the screen.
        assertEquals("请同意快捷支付服务协议", text(bind, R.id.tv_message));
        ((CheckBox) bind.findViewById(R.id.cb_agree)).setChecked(true);
        ((EditText) bind.findViewById(R.id.et_verify_code)).setText("000000");
        click(bind, R.id.ll_bind_card_next);
        waitFor("the wrong code", () -> "验证码错误".equals(text(bind, R.id.tv_message)));
        // The wrong code binds nothing, so only CARD, added earlier, is on the server.
        assertEquals(1, server.user(PHONE).getAsJsonArray("bankCards").size());
    }

    // ---- helpers ----

    /** The main screen, for the seed user stored on the phone (real-named or not, with or without a pay password). */
    static FinalFinalMainActivity mainScreen(AppServer server, boolean realNamed, int hasTP) {
        // The property is set before the splash screen is built, so the app uses this server's
        // URL.
        System.setProperty(GlobalConfiguration.BASE_URL_SETTING, server.baseUrl());
        // Clearing first drops whatever an earlier test or call stored; only is_first_launch false
        // is put back.
        SPUtils.getInstance("tft_settings").clear();
        SPUtils.getInstance("tft_settings").put("is_first_launch", false);
        User user = new User();
        user.setMsisdn(PHONE);
        user.setUserId("U1");
        // Real-named users get status 0 with a name and an ID number; others get status 1 and
        // nulls.
        user.setRealNameStatus(realNamed ? "0" : "1");
        user.setRealName(realNamed ? "张三" : null);
        user.setIdCardNO(realNamed ? "360902199001011233" : null);
        user.setHasTP(hasTP);
        UserManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The main screen is whatever the splash screen starts, opened and recorded for closeAll.
        return open(nextStarted(splash));
    }

    /** The bank card list, as the my tab's bank card row opens it (by its route). */
    static MyBankCardActivity openCards(Activity from) {
        // The route's screen is taken from nextStarted(from) and opened.
        ARouter.getInstance().build("/Tft/MyBankCard").navigation();
        return open(nextStarted(from));
    }

    static BindBankCardActivity openBind(Activity from) {
        ARouter.getInstance().build("/Tft/bindBankCard").navigation();
        return open(nextStarted(from));
    }

    /** Types the card, the bank's phone and the card password, asks for the code, types it and agrees. */
    static void fill(BindBankCardActivity bind, String card, AppServer server) {
        ((EditText) bind.findViewById(R.id.et_card_number)).setText(card);
        ((EditText) bind.findViewById(R.id.et_phone_number)).setText("13800138000");
        ((EditText) bind.findViewById(R.id.et_card_password)).setText("123456");
        click(bind, R.id.tv_get_vc);
        // Waiting until the stored code is for this card keeps a code left from an earlier card
        // from being typed.
        waitFor("the bank's code", () -> server.user(PHONE).has("bindCode")
                && server.user(PHONE).getAsJsonObject("bindCode").get("card").getAsString().equals(card));
        ((EditText) bind.findViewById(R.id.et_verify_code)).setText(server.user(PHONE).getAsJsonObject("bindCode").get("code").getAsString());
        ((CheckBox) bind.findViewById(R.id.cb_agree)).setChecked(true);
        // Idling runs what the typing and the check box posted to the main thread before the
        // caller taps.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The card numbers the list shows. */
    static List<String> cards(MyBankCardActivity list) {
        List<String> cards = new ArrayList<>();
        for (String text : rows(list.findViewById(R.id.irv))) {
            // Only rows starting with **** are cards; footer and empty-state texts are dropped.
            if (text.startsWith("****")) {
                cards.add(text);
            }
        }
        return cards;
    }

    private JsonObject quickPayOrder(String id) {
        for (com.google.gson.JsonElement e : server.user(PHONE).getAsJsonArray("quickPayOrders")) {
            if (e.getAsJsonObject().get("orderId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        // null is returned when no order has that id.
        return null;
    }

    static void post(int what, String tag) {
        Message message = new Message();
        message.what = what;
        EventBus.getDefault().post(message, tag);
        // Idling lets whatever the post queued on the main thread run before the caller checks its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the started screen; it is closed after the test (so the bus no longer holds it). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            // setup takes the screen through create, start and resume with the given intent.
            ActivityController<T> controller = Robolectric.buildActivity(
                    (Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            OPENED.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            // A started class that cannot be found fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            try {
                // Each screen is paused, stopped and destroyed in the order it was opened. One
                // that fails to close is passed over so the rest still close.
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        // Clearing the list and the property keeps the next test from seeing this test's screens
        // or server URL.
        OPENED.clear();
        System.clearProperty(GlobalConfiguration.BASE_URL_SETTING);
    }

    /** Taps the view (after the last tap's frame, which ButterKnife's listeners wait for). */
    static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        // The view must be a TextView, or the cast fails.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Hears what the recharge screens hear: the pay results. */
    public static class Heard {
        final List<Integer> whats = new ArrayList<>();

        Heard() {
            // Registration happens on construction, so the caller must unregister the object when
            // done.
            EventBus.getDefault().register(this);
        }

        @Subscriber(tag = "event_tag_account_recharge")
        public void onResult(Message message) {
            // Every what posted on the tag is recorded, so the list shows duplicates too.
            whats.add(message.what);
        }
    }
}
