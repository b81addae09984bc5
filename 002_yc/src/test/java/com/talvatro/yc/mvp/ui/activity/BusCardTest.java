/*
 * Drives the bus-card screens end to end under Robolectric against a local AppServer that each
 * test starts fresh, seeded for PHONE with a trade password and a balance of 8000 before the main
 * screen opens. Each step clicks something and then opens the Intent the previous activity
 * started, so every open depends on the click just before it. Assertions read both the visible
 * texts and the user's JSON on the server. The card-number recharge screen is built through its
 * own ActivityController and kept in OPENED for teardown. Its two steps are fragments found by
 * class-name tag, and the screen is advanced by delivering its next started Intent back through
 * newIntent.
 */
package com.talvatro.yc.mvp.ui.activity;

import static com.talvatro.yc.mvp.ui.activity.BankCardTest.PHONE;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.click;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.closeAll;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.mainScreen;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.open;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.text;
import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.rows;
import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.shown;
import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.tapView;
import static com.talvatro.yc.mvp.ui.activity.FeedBackTest.latestDialog;
import static com.talvatro.yc.mvp.ui.activity.FeedBackTest.messageOf;
import static com.talvatro.yc.mvp.ui.activity.NetPointTest.drag;
import static com.talvatro.yc.mvp.ui.activity.StartTest.nextStarted;
import static com.talvatro.yc.mvp.ui.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.activity.appletcard.CardNumberRechargeActivity;
import com.talvatro.yc.mvp.ui.activity.buscard.BindBusCardActivity;
import com.talvatro.yc.mvp.ui.activity.buscard.BondBusCardsActivity;
import com.talvatro.yc.mvp.ui.activity.buscard.BusCardInfoActivity;
import com.talvatro.yc.mvp.ui.activity.common.CommonRechargeActivity;
import com.talvatro.yc.mvp.ui.activity.otherbiz.CheckCardActivity;
import com.talvatro.yc.mvp.ui.fragment.CardNumberRechargeCAFragment;
import com.talvatro.yc.mvp.ui.fragment.CardNumberRechargeCCFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.AccountEndpoints;
import standin.server.AppServer;
import standin.server.BusCardEndpoints;
import standin.server.CardEndpoints;

/** The seed user's bus cards against the server stand-in: binding one, its records a page at a
 * time, unbinding it, its recharge by WeChat (the QR account's: QrCodeTest), the recharge by card number from
 * the balance; then the bind form's checks, the amount choice and the two channels' branches. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class BusCardTest {
    /**
     * The card number used for every bind, record and recharge; list rows are found and tapped by
     * this exact text, so it must match what the screens display.
     */
    private static final String CARD = "31000000123";
    /**
     * Controllers built here rather than through the shared open helper; it is static so the
     * static helpers can register them, and it is emptied after each test so no screen outlives
     * its server.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    private AppServer server;
    private FinalFinalMainActivity main;

    @Before
    public void startServer() throws Exception {
        // A new server per test, so cards, rides, orders and balance changes never carry over
        // between tests.
        server = AppServer.start();
        // Only "135790" lets a balance payment through; the channels test types another password
        // to reach the refusal.
        CardEndpoints.setTradePassword(server, PHONE, "135790");
        // The balance is in hundredths of a yuan, as the orders show: a 50-yuan card-number
        // recharge leaves 8000 - 5000 = 3000.
        CardEndpoints.setBalance(server, PHONE, 8000);
        main = mainScreen(server, true, 1);
    }

    @After
    public void stopServer() {
        // These screens are destroyed and closeAll runs before the server stops, so nothing opened
        // here is still running once the server is gone.
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
        closeAll();
        server.stop();
    }

    @Test
    public void aBoundCardJoinsTheListAndTheServer() {
        BondBusCardsActivity list = openList();
        BindBusCardActivity bind = openBind(list);
        fillBind(bind, "张三", "360902199001011233", CARD);
        // The bind goes to the server asynchronously; the form finishing marks the answer, after
        // which the typed card must be the user's first bus card.
        waitFor("the bind", bind::isFinishing);
        JsonObject card = busCards().get(0).getAsJsonObject();
        assertEquals(CARD, card.get("cardNo").getAsString());
        assertEquals("张三", card.get("cardUsername").getAsString());
        // After the bind the list reloads on its own; a bound card shows as holder name then
        // number, and the add row always comes last.
        waitFor("the card listed", () -> rows(list.findViewById(R.id.irv_yc_bus_cards)).equals(Arrays.asList("张三", CARD, "添加公交卡")));
    }

    @Test
    public void aCardsInfoShowsItsRecordsAPageAtATime() {
        BusCardEndpoints.addCard(server, PHONE, CARD, "张三");
        // Twelve rides priced 101 to 112; records are shown in yuan, so the newest ride, 112,
        // reads 1.12元.
        for (int i = 1; i <= 12; i++) {
            BusCardEndpoints.ride(server, CARD, 100 + i);
        }
        BusCardInfoActivity info = openInfo();
        assertEquals("张三", text(info, R.id.tv_bci_holder_name));
        assertEquals(CARD, text(info, R.id.tv_bci_card_number));
        View records = info.findViewById(R.id.irv_bci_records);
        // The first page holds 10 records, newest first: 1.12元 down to 1.03元.
        waitFor("the first page", () -> amounts(records).size() == 10);
        assertEquals("1.12元", amounts(records).get(0));
        // Dragging the list up past its end loads the next page, which brings the remaining two,
        // the last being 101 → 1.01元.
        drag(records, -400);
        waitFor("the next page", () -> amounts(records).size() == 12);
        assertEquals("1.01元", amounts(records).get(11));
    }

    @Test
    public void unbindingRemovesTheCardFromTheServerAndTheList() {
        BusCardEndpoints.addCard(server, PHONE, CARD, "张三");
        BondBusCardsActivity list = openList();
        waitFor("the card", () -> shown(list).contains(CARD));
        tapView(list, CARD);
        BusCardInfoActivity info = open(nextStarted(list));
        // The info screen's toolbar action asks before unbinding, and the unbind is sent only once
        // the dialog is confirmed.
        click(info, R.id.toolbar_more);
        FeedBackTest.tap(latestDialog(), "确定");
        waitFor("the unbind", info::isFinishing);
        assertEquals(0, busCards().size());
        // Once told of the removal, the list is left with only its add row.
        waitFor("the list told", () -> rows(list.findViewById(R.id.irv_yc_bus_cards)).equals(Arrays.asList("添加公交卡")));
    }

    @Test
    public void aPaidBusCardRechargeIsToBeWrittenAtTheBusDevice() {
        BusCardEndpoints.addCard(server, PHONE, CARD, "张三");
        CommonRechargeActivity recharge = openRecharge(openInfo());
        assertTrue(shown(recharge).containsAll(Arrays.asList("公交卡充值", CARD, "张三")));
        // Choosing 50 yields an order amount of 5000, the same hundredths-of-a-yuan unit as the
        // balance.
        click(recharge, R.id.tv_cr_amount_50);
        // Marks the next order as paid on the server; without this the app's check after the
        // payment report finds it unpaid, which is the next test's branch.
        AccountEndpoints.payNextOrder(server, PHONE);
        payByWechat(recharge);
        waitFor("the result", () -> "扣款成功，请到公交补登设备进行写卡操作!".equals(messageOf(latestDialog())));
        JsonObject order = order();
        assertEquals(CARD, order.get("cardNumber").getAsString());
        assertEquals(5000, order.get("amount").getAsInt());
        FeedBackTest.tap(latestDialog(), "确定");
        // The finish triggered by the dialog's button is posted, so the looper must run before
        // isFinishing turns true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void anUnpaidBusCardRechargeSaysSo() {
        BusCardEndpoints.addCard(server, PHONE, CARD, "张三");
        CommonRechargeActivity recharge = openRecharge(openInfo());
        click(recharge, R.id.tv_cr_amount_20);
        payByWechat(recharge);
        waitFor("the answer", () -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        // The order still exists but is unpaid, and the recharge screen stays open so the user can
        // try again.
        assertFalse(order().get("paid").getAsBoolean());
        assertFalse(recharge.isFinishing());
        // WeChat's own answer, a cancel, is told too.
        open(PaymentTest.fromWechat(com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_USER_CANCEL));
        waitFor("the cancel", () -> "您取消了支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCardNumberRechargeFromTheBalanceDebitsItAndShowsTheOrder() {
        ActivityController<CardNumberRechargeActivity> screen = openCardNumberRecharge();
        // The amount step is given R.id.rb_fifty, which yields the ￥50.00元 line and the 5000 debit
        // checked below.
        chooseCardAndAmount(screen, CARD, R.id.rb_fifty);
        CardNumberRechargeActivity recharge = screen.get();
        payFromBalance(screen, "135790");
        waitFor("the result", () -> shown(recharge).contains(CARD) && shown(recharge).contains("￥50.00元"));
        // The result screen shows the server's own order number, read here from the latest order.
        String orderNo = order().get("onLineTN").getAsString();
        assertTrue(shown(recharge).contains(orderNo));
        assertEquals(3000, server.user(PHONE).get("acountBalance").getAsLong());
        // The balance channel is recorded as 3 on the order; the channels test finds 0 for
        // UnionPay.
        assertEquals(3, order().get("fundsChannel").getAsInt());
    }

    @Test
    public void theCheckCardScreenShowsItsNotice() {
        ARouter.getInstance().build("/Tft/CheckCard").navigation();
        // The route navigation starts its screen from the main activity, whose next started Intent
        // is opened here.
        CheckCardActivity check = open(nextStarted(main));
        assertEquals("查卡须知", text(check, R.id.notice));
    }

    // ---- rules ----

    @Test
    public void theBindFormNeedsEveryFieldAndAValidIdNumber() {
        BindBusCardActivity bind = openBind(openList());
        // With the ID empty the completeness check fails at once, so the toast is already there
        // without waiting.
        fillBind(bind, "张三", "", CARD);
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        // A 14-character ID passes the completeness check but is refused as invalid; the refusal
        // comes later and is waited for, and no card reaches the server.
        fillBind(bind, "张三", "36090219900101", CARD);
        waitFor("the refusal", () -> "身份证号有误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        assertEquals(0, busCards().size());
    }

    @Test
    public void anAmountMustBeChosenOrTypedInTens() {
        BusCardEndpoints.addCard(server, PHONE, CARD, "张三");
        CommonRechargeActivity recharge = openRecharge(openInfo());
        // Nothing chosen or typed: the first hint. The common recharge screen shows its hints
        // through utilcode's ToastUtils, so they are read with utilToast.
        click(recharge, R.id.tv_cr_ensure);
        waitFor("the hint", () -> "请选择金额".equals(utilToast()));
        ((EditText) recharge.findViewById(R.id.et_cr_amount)).setText("25");
        click(recharge, R.id.tv_cr_ensure);
        waitFor("the hint", () -> "请输入10的倍数".equals(utilToast()));
        ((EditText) recharge.findViewById(R.id.et_cr_amount)).setText("10.5");
        click(recharge, R.id.tv_cr_ensure);
        waitFor("the hint", () -> "请输入正确的金额".equals(utilToast()));

        ActivityController<CardNumberRechargeActivity> screen = openCardNumberRecharge();
        Fragment amountStep = fragment(screen, CardNumberRechargeCAFragment.class);
        // The card-number screen checks the card before the amount: with both empty only the card
        // hint appears.
        tapIn(amountStep, R.id.btn_go_pay);
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) amountStep.getView().findViewById(R.id.et_card_number)).setText(CARD);
        tapIn(amountStep, R.id.btn_go_pay);
        assertEquals("请选择金额", ShadowToast.getTextOfLatestToast());
        // Neither refusal creates an order, so the user has no cardRechargeOrders key at all.
        assertTrue(server.user(PHONE).get("cardRechargeOrders") == null);
    }

    @Test
    public void theCardNumberRechargeChannelsUnionPayAndAWrongPayPassword() {
        ActivityController<CardNumberRechargeActivity> screen = openCardNumberRecharge();
        chooseCardAndAmount(screen, CARD, R.id.rb_ten);
        Fragment channelStep = fragment(screen, CardNumberRechargeCCFragment.class);
        // Going on with no channel chosen is refused before any order is made.
        tapIn(channelStep, R.id.btn_go_pay);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        payFromBalance(screen, "111111");
        // A wrong password is refused through a dialog whose message begins with the refusal, and
        // the balance stays at 8000.
        waitFor("the refusal", () -> messageOf(latestDialog()).startsWith("支付密码错误"));
        assertEquals(8000, server.user(PHONE).get("acountBalance").getAsLong());

        ((android.widget.RadioButton) channelStep.getView().findViewById(R.id.rb_union_pay)).setChecked(true);
        tapIn(channelStep, R.id.btn_go_pay);
        // UnionPay also moves the screen on with a new Intent, delivered to the same instance,
        // after which the order appears on the server.
        screen.newIntent(nextStarted(screen.get()));
        waitFor("the order", () -> server.user(PHONE).has("cardRechargeOrders"));
        JsonObject order = order();
        // A UnionPay order is recorded with channel 0 and stays unpaid, so no result amount is
        // shown and the balance is untouched.
        assertEquals(0, order.get("fundsChannel").getAsInt());
        assertFalse(order.get("paid").getAsBoolean());
        assertFalse(shown(screen.get()).contains("￥10.00元"));
        assertEquals(8000, server.user(PHONE).get("acountBalance").getAsLong());
    }

    // ---- helpers ----

    /** The list, from the home screen's card tile. */
    private BondBusCardsActivity openList() {
        click(main, R.id.ll_entity_card_new_home);
        return open(nextStarted(main));
    }

    /** The list, then the info of its one card. */
    private BusCardInfoActivity openInfo() {
        // The card must already be bound: the list is waited on until the card's number shows, and
        // only then tapped.
        BondBusCardsActivity list = openList();
        waitFor("the card", () -> shown(list).contains(CARD));
        tapView(list, CARD);
        return open(nextStarted(list));
    }

    /** The bind form, from the list's add row. */
    private static BindBusCardActivity openBind(BondBusCardsActivity list) {
        // The add row comes with the list's first load, so the tap waits for it.
        waitFor("the add row", () -> shown(list).contains("添加公交卡"));
        tapView(list, "添加公交卡");
        return open(nextStarted(list));
    }

    private static CommonRechargeActivity openRecharge(BusCardInfoActivity info) {
        click(info, R.id.tv_bci_recharge);
        return open(nextStarted(info));
    }

    private static void fillBind(BindBusCardActivity bind, String name, String id, String card) {
        ((EditText) bind.findViewById(R.id.et_bbc_holder_name)).setText(name);
        ((EditText) bind.findViewById(R.id.et_bbc_holder_id_num)).setText(id);
        ((EditText) bind.findViewById(R.id.et_bbc_card_num)).setText(card);
        // The bind button runs the form's checks, so a call can end in a toast, with no server
        // request, instead of a finished form.
        click(bind, R.id.tv_bbc_bind);
    }

    /** Confirms the amount, picks WeChat and has WeChat report back once the order is made. */
    static void payByWechat(CommonRechargeActivity recharge) {
        click(recharge, R.id.tv_cr_ensure);
        FeedBackTest.tap(latestDialog(), "微信支付");
        // The activity's private onlineTn field, read by reflection, is set once the order
        // response arrives; only then is the recharge event posted, so the app has an order to
        // check when it receives it.
        waitFor("the order", () -> ReflectionHelpers.getField(recharge, "onlineTn") != null);
        BankCardTest.post(140035, "event_tag_account_recharge");
    }

    /** The screen as nothing in the app starts it yet: by its route. */
    private ActivityController<CardNumberRechargeActivity> openCardNumberRecharge() {
        ARouter.getInstance().build("/Tft/CardNumberRecharge").navigation();
        Intent intent = nextStarted(main);
        // setup takes the activity through create, start and resume, which the fragment lookups
        // below need.
        ActivityController<CardNumberRechargeActivity> controller = Robolectric.buildActivity(CardNumberRechargeActivity.class, intent).setup();
        OPENED.add(controller);
        return controller;
    }

    /** Types the card, picks the amount and goes on to the channel step (the screen's own route). */
    private static void chooseCardAndAmount(ActivityController<CardNumberRechargeActivity> screen, String card, int amount) {
        Fragment amountStep = fragment(screen, CardNumberRechargeCAFragment.class);
        ((EditText) amountStep.getView().findViewById(R.id.et_card_number)).setText(card);
        ((android.widget.RadioButton) amountStep.getView().findViewById(amount)).setChecked(true);
        tapIn(amountStep, R.id.btn_go_pay);
        // The amount step starts the screen again with a new Intent; delivering it through
        // newIntent moves this same instance to the channel step instead of opening a second one.
        screen.newIntent(nextStarted(screen.get()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void payFromBalance(ActivityController<CardNumberRechargeActivity> screen, String password) {
        Fragment channelStep = fragment(screen, CardNumberRechargeCCFragment.class);
        ((android.widget.RadioButton) channelStep.getView().findViewById(R.id.rb_balance)).setChecked(true);
        tapIn(channelStep, R.id.btn_go_pay);
        // The balance channel asks for the pay password, entered through PaymentTest's helper
        // before the result Intent is delivered.
        PaymentTest.typePassword(password);
        screen.newIntent(nextStarted(screen.get()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment fragment(ActivityController<CardNumberRechargeActivity> screen, Class<?> type) {
        // Runs pending fragment transactions first, since the steps are added with their class
        // name as tag and may not be attached yet.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get().getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    private static void tapIn(Fragment fragment, int id) {
        // Idling before the click lets the fragment's view settle, and idling after it runs what
        // the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        fragment.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The amounts the records show, newest first. */
    private static List<String> amounts(View records) {
        List<String> amounts = new ArrayList<>();
        for (String text : rows(records)) {
            // Of a record row's texts, only amounts end in 元, so the list keeps one entry per
            // record in row order.
            if (text.endsWith("元")) {
                amounts.add(text);
            }
        }
        return amounts;
    }

    /** The text of the latest toast that utilcode's ToastUtils showed (as a view of its own). */
    private static String utilToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown or the latest one has no custom view, as with plain
        // Toast.makeText toasts.
        return toast == null || toast.getView() == null ? null : String.join("", StartTest.visibleTexts(toast.getView(), true));
    }

    private JsonArray busCards() {
        JsonObject user = server.user(PHONE);
        // A user with no busCards key counts as having no cards, so size checks give 0 before any
        // bind and after an unbind.
        return user.has("busCards") ? user.getAsJsonArray("busCards") : new JsonArray();
    }

    /** The user's last recharge order made by this area. */
    private JsonObject order() {
        JsonArray orders = server.user(PHONE).getAsJsonArray("cardRechargeOrders");
        // Called only after an order exists; the latest order is the last element of the array.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }
}
