/*
 * Reads and recharges the NFC card held through CardDevice, with the server holding a trade
 * password and an account balance of 10000 fen for the seed user. Screens get each NFC intent and
 * route through deliver, which calls onNewIntent and runs the main looper. orderFifty and payStep
 * walk the recharge wizard: amount, order step fragment, pay channel, password, and the order
 * handed back to the screen. Only then is a card delivered, so the write and its balances are
 * checked last.
 */
package com.talvatro.yc.mvp.ui.activity;

import static com.talvatro.yc.mvp.ui.activity.BankCardTest.PHONE;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.click;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.closeAll;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.mainScreen;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.open;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.text;
import static com.talvatro.yc.mvp.ui.activity.FeedBackTest.latestDialog;
import static com.talvatro.yc.mvp.ui.activity.FeedBackTest.messageOf;
import static com.talvatro.yc.mvp.ui.activity.PaymentTest.tap;
import static com.talvatro.yc.mvp.ui.activity.PaymentTest.texts;
import static com.talvatro.yc.mvp.ui.activity.PaymentTest.typePassword;
import static com.talvatro.yc.mvp.ui.activity.StartTest.nextStarted;
import static com.talvatro.yc.mvp.ui.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.activity.appletcard.EntityCardInfoActivity;
import com.talvatro.yc.mvp.ui.activity.appletcard.EntityCardRechargeActivity;
import com.talvatro.yc.mvp.ui.activity.appletcard.EntityCardRechargeSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import standin.server.AppServer;
import standin.server.CardEndpoints;
import standin.server.EntityCardEndpoints;

/** The entity (NFC) card against the card stand-in and the server stand-in: reading it from the main
 * screen, its recharge paid from the balance and written to it, the result screen, a UnionPay
 * recharge cancelled and not written; then the rules:
 * another card than the order's, the amount and the short balance, the failed result's retry. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CardDevice.class)
public class EntityCardTest {
    private static final String CARD = "3100123456789012";
    private AppServer server;
    private FinalFinalMainActivity main;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        CardEndpoints.setTradePassword(server, PHONE, "135790");
        // 10000 fen, which the order step shows as 100.00.
        CardEndpoints.setBalance(server, PHONE, 10000);
        main = mainScreen(server, false, 1);
    }

    @After
    public void stopServer() {
        closeAll();
        server.stop();
    }

    @Test
    public void aCardHeldToTheMainScreenShowsItsNumberAndBalance() {
        EntityCardInfoActivity info = readOnMain(CardDevice.hold(CARD, 1234));
        assertEquals(CARD, text(info, R.id.tv_card_number));
        // 1234 fen read from the card, shown as 12.34.
        assertEquals("12.34", text(info, R.id.tv_card_balance));
    }

    @Test
    public void aRechargePaidFromTheBalanceIsWrittenToTheCard() {
        EntityCardInfoActivity info = readOnMain(CardDevice.hold(CARD, 1234));
        EntityCardRechargeActivity recharge = orderFifty(R.id.rb_blance);
        // A card held again for the write; hold resets the card to 1234 fen with no pending load.
        deliver(recharge, CardDevice.hold(CARD, 1234));

        Activity success = open(nextStarted(recharge));
        assertTrue(success instanceof EntityCardRechargeSuccessActivity);
        assertEquals("50.00", text(success, R.id.tv_amount));
        // 1234 + 5000 fen written to the card gives 62.34.
        assertEquals("62.34", text(success, R.id.tv_card_balance));
        assertEquals(CARD, text(success, R.id.tv_card_number));
        assertEquals(6234, CardDevice.balance());
        JsonObject order = EntityCardEndpoints.cardOrders(server, PHONE).get(0).getAsJsonObject();
        assertEquals(5000, order.get("amount").getAsLong());
        assertTrue(order.get("paid").getAsBoolean());
        // The account pays the order: 10000 - 5000 fen.
        assertEquals(5000, server.user(PHONE).get("acountBalance").getAsLong());
        success.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The info screen opened earlier shows the new balance once the result screen is closed
        // and the looper has run.
        assertEquals("62.34", text(info, R.id.tv_card_balance));
    }

    /** UnionPay's plug-in answers cancel: the order stays unpaid and the card held keeps its balance. */
    @Test
    public void aUnionPayRechargeTheUserCancelsIsNotWrittenToTheCard() {
        EntityCardRechargeActivity recharge = orderFifty(R.id.rb_union_pay);
        deliver(recharge, CardDevice.hold(CARD, 1234));
        // Nothing was credited, so the card keeps the 1234 fen it was held with.
        assertEquals(1234, CardDevice.balance());
        assertEquals(null, shadowOf(recharge).peekNextStartedActivity());
        JsonObject order = EntityCardEndpoints.cardOrders(server, PHONE).get(0).getAsJsonObject();
        // The order is recorded with funds channel 0 and stays unpaid.
        assertEquals(Arrays.asList(0, false), Arrays.asList(order.get("fundsChannel").getAsInt(), order.get("paid").getAsBoolean()));
        assertEquals(10000, server.user(PHONE).get("acountBalance").getAsLong());
    }

    @Test
    public void anotherCardThanTheOrdersIsNotWritten() {
        // Retry of order C1 for CARD, with cardRechargeTypeKey 0.
        EntityCardRechargeActivity recharge = open(retryIntent(0));
        deliver(recharge, CardDevice.hold("3100000000000099", 500));
        // A card with another number only gets the wait alert naming the order's card; the card
        // and screens stay as they were.
        assertTrue(text(recharge, R.id.tv_card_wait_reader_alert).contains(CARD));
        assertEquals(500, CardDevice.balance());
        assertEquals(null, shadowOf(recharge).peekNextStartedActivity());
        EntityCardRechargeActivity phoneCard = open(retryIntent(1));
        deliver(phoneCard, CardDevice.hold("3100000000000099", 500));
        // With cardRechargeTypeKey 1 the same mismatch is reported in a dialog instead.
        assertEquals("卡片不一致,请换回卡号" + CARD + "的卡片进行充值", messageOf(latestDialog()));
    }

    @Test
    public void theAmountIsChosenFirstAndAShortBalanceOffersTheAccountRecharge() {
        // 1000 fen, so the order step shows 10.00.
        CardEndpoints.setBalance(server, PHONE, 1000);
        EntityCardRechargeActivity recharge = openRecharge();
        click(recharge, R.id.btn_go_pay);
        assertEquals("请选择金额", ShadowToast.getTextOfLatestToast());
        View cc = payStep(recharge, R.id.rb_twenty, "10.00");
        cc.findViewById(R.id.rb_fifty).performClick();
        TextView alert = cc.findViewById(R.id.tv_card_recharge_alert);
        // 50 yuan is more than the 10.00 balance, so the alert shows.
        assertFalse(alert.getText().toString().isEmpty());
        alert.performClick();
        // Tapping the alert routes to the account recharge.
        assertEquals("/Tft/AccountRecharge", ARouter.lastNavigation().getPath());
        cc.findViewById(R.id.rb_ten).performClick();
        // 10 yuan equals the 10.00 balance, which is not short, so the alert clears.
        assertTrue(alert.getText().toString().isEmpty());
    }

    @Test
    public void aFailedWriteOffersTheRetryOfTheSameOrder() {
        Intent failed = new Intent(main, EntityCardRechargeSuccessActivity.class)
                .putExtra("entity_card_recharge_states", false)
                .putExtra("entity_card_recharge_card_number", CARD)
                .putExtra("entity_card_recharge_amount", 2000)
                .putExtra("entity_card_recharge_order_number", "C1")
                .putExtra("entity_card_recharge_funds_channel", 3);
        // The failed result, opened as the write step would open it, with order C1 for 2000 fen on
        // channel 3.
        Activity result = open(failed);
        assertEquals(View.VISIBLE, result.findViewById(R.id.ly_recharge_fail_view).getVisibility());
        click(result, R.id.btn_ensure);
        Intent retry = nextStarted(result);
        assertEquals(EntityCardRechargeActivity.class.getName(), retry.getComponent().getClassName());
        assertEquals("C1", retry.getStringExtra("uncompleted_trading_number"));
        EntityCardRechargeActivity recharge = open(retry);
        // A card at 0 fen, so its final balance is exactly what the retry wrote.
        deliver(recharge, CardDevice.hold(CARD, 0));
        Activity success = open(nextStarted(recharge));
        assertEquals("20.00", text(success, R.id.tv_amount));
        // The 2000 fen carried by the retry is written to the card.
        assertEquals(2000, CardDevice.balance());
    }

    private EntityCardInfoActivity readOnMain(Intent nfc) {
        // Reading a card on the main screen starts the card's info screen.
        deliver(main, nfc);
        return open(nextStarted(main));
    }

    private EntityCardRechargeActivity openRecharge() {
        ARouter.getInstance().build("/Tft/EntityCardRecharge").navigation();
        return open(nextStarted(main));
    }

    /** A 50 yuan recharge ordered through the wizard with this pay channel, its order handed back to the screen. */
    private EntityCardRechargeActivity orderFifty(int channel) {
        EntityCardRechargeActivity recharge = openRecharge();
        // 100.00 is the 10000 fen set up before each test.
        View cc = payStep(recharge, R.id.rb_fifty, "100.00");
        // The amount is chosen again inside the order step's fragment.
        cc.findViewById(R.id.rb_fifty).performClick();
        cc.findViewById(channel).performClick();
        cc.findViewById(R.id.btn_go_loading).performClick();
        waitFor("the pay popup", () -> texts().contains("确认支付"));
        tap("确认支付");
        typePassword("135790");
        // Entering the password ends with the screen starting its own route with the order.
        waitFor("the order", () -> shadowOf(recharge).peekNextStartedActivity() != null);
        // That started intent is handed back to the same screen, so the wizard goes on to its step
        // that waits for the card.
        deliver(recharge, nextStarted(recharge));
        return recharge;
    }

    /** The wizard's order step (its fragment's view) after the amount and the held card, once it shows the balance. */
    private static View payStep(EntityCardRechargeActivity recharge, int amount, String balance) {
        click(recharge, amount);
        click(recharge, R.id.btn_go_pay);
        // Go pay starts the screen's own route; handing it back moves the wizard to the order
        // step.
        deliver(recharge, nextStarted(recharge));
        // Runs the fragment transaction so the order step's fragment and view exist before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found by its class name used as the tag.
        View cc = recharge.getSupportFragmentManager()
                .findFragmentByTag("com.talvatro.yc.mvp.ui.fragment.EntityRechargeCCFragment").getView();
        waitFor("the balance", () -> balance.equals(((TextView) cc.findViewById(R.id.tv_tff_pay_balance)).getText().toString()));
        return cc;
    }

    /** The retry of a paid order of the card, as the result screen starts it. */
    private Intent retryIntent(int type) {
        return new Intent(main, EntityCardRechargeActivity.class)
                .putExtra("is_uncompleted_order", true)
                .putExtra("uncompleted_trading_number", "C1")
                .putExtra("uncompleted_amount", 2000)
                .putExtra("uncompleted_card_number", CARD)
                .putExtra("uncompleted_funds_channel", 3)
                .putExtra("cardRechargeTypeKey", type);
    }

    /** Hands the intent to the screen in front (a singleTop screen's own route, or a card by NFC). */
    static void deliver(Activity activity, Intent intent) {
        // onNewIntent is protected, so it is called by reflection, as the system does for a screen
        // in front.
        ReflectionHelpers.callInstanceMethod(activity, "onNewIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, intent));
        // Runs what the screen posted, so the caller's asserts see the result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
