/*
 * Drives the refund of the account balance through the app's own screens, against a local
 * AppServer seeded with a pay password, one bound card and a balance of 5000. Setup opens the
 * account screen from the main screen through ARouter and waits until it shows the balance, and
 * every test starts from that screen. The private helpers form a chain: openRefund gives the
 * refund screen, chooseCard picks the card, confirm answers the condition dialog, and applyRefund
 * types the password and returns the detail screen. refundHeld reads back what the server
 * recorded. Most screen helpers are imported from the sibling test classes.
 */
package com.talvatro.yc.mvp.ui.activity;

import static com.talvatro.yc.mvp.ui.activity.BankCardTest.CARD;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.PHONE;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.click;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.closeAll;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.mainScreen;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.open;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.text;
import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.shown;
import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.tapView;
import static com.talvatro.yc.mvp.ui.activity.FeedBackTest.latestDialog;
import static com.talvatro.yc.mvp.ui.activity.FeedBackTest.messageOf;
import static com.talvatro.yc.mvp.ui.activity.StartTest.nextStarted;
import static com.talvatro.yc.mvp.ui.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.igexin.sdk.GTIntentService;
import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.activity.account.MyAccountFinalActivity;
import com.talvatro.yc.mvp.ui.activity.account.RefundActivity;
import com.talvatro.yc.mvp.ui.activity.account.RefundDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;

import standin.server.AppServer;
import standin.server.CardEndpoints;
import standin.server.RefundEndpoints;

/** The refund of the real-named seed user's account balance to a bound card, against the server
 * stand-in: applied for from the account screen (with its refund agreement), its detail and review states (from the account,
 * its history and a push); then the refusals (above the balance, a wrong pay password). */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner.class)
public class RefundTest {
    /**
     * A new server is started before each test and stopped after it; all seeding and all
     * server-side asserts go through it.
     */
    private AppServer server;
    /**
     * The account screen opened in setup; the refund and detail screens are reached by tapping its
     * views.
     */
    private MyAccountFinalActivity account;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // Seeding happens before the main screen opens, so the app's first loads already find the
        // password, the card and the balance.
        CardEndpoints.setTradePassword(server, PHONE, "135790");
        CardEndpoints.addCard(server, PHONE, CARD);
        // Amounts are in hundredths: the 5000 put in here is what the account screen must show as
        // "50.00" below.
        RefundEndpoints.recharged(server, PHONE, 5000);
        FinalFinalMainActivity main = mainScreen(server, true, 1);
        // The navigation only asks for the screen; nextStarted then takes the intent the main
        // screen started, and that intent is handed to open.
        ARouter.getInstance().build("/Tft/FinalMyAccount").navigation();
        account = open(nextStarted(main));
        waitFor("the balance", () -> text(account, R.id.tv_tft_account_balance).equals("50.00"));
    }

    @After
    public void stopServer() {
        closeAll();
        server.stop();
    }

    @Test
    public void theBalanceIsRefundedToTheChosenCardAndWaitsForReview() {
        RefundActivity refund = openRefund();
        assertEquals("50.00", text(refund, R.id.refund_mBalance));
        // The toolbar's extra button routes to the refund agreement; the route's extras carry the
        // page URL, built on the server's base URL with agreementType=3.
        click(refund, R.id.toolbar_more);
        assertEquals(server.baseUrl() + "YC_APKP//viewModel/tftAgreement?agreementType=3",
                ARouter.lastNavigation().getExtras().getString("web_view_url"));
        assertEquals(WebActivity.class.getName(), nextStarted(refund).getComponent().getClassName());
        // The card list screen finishes once a card is tapped, and the refund screen then names
        // that card's bank.
        assertTrue(chooseCard(refund).isFinishing());
        assertEquals("中国工商银行", text(refund, R.id.re_bank_card_name));

        // With the right pay password the refund goes through; applyRefund returns the detail
        // screen that the finished refund screen opened.
        RefundDetailActivity detail = applyRefund(refund, "135790");
        assertTrue(shown(detail).containsAll(Arrays.asList("50.00", "审核中", "中国工商银行", "**** **** **** 0005")));
        // The server keeps the whole 5000 as the refund and takes it out of the balance, which
        // leaves 0.
        JsonObject held = refundHeld();
        assertEquals(5000, held.get("amount").getAsLong());
        assertEquals(0, server.user(PHONE).get("acountBalance").getAsLong());
    }

    @Test
    public void theDetailShowsTheReviewStateFromTheAccountItsHistoryAndAPush() {
        RefundActivity refund = openRefund();
        chooseCard(refund);
        applyRefund(refund, "135790");
        // The refund's onLineTN ties the account, history and push routes to the same record.
        String tn = refundHeld().get("onLineTN").getAsString();

        // With a refund pending, the same button that opened the refund screen in openRefund now
        // leads to the detail.
        click(account, R.id.tv_tft_account_refund);
        RefundDetailActivity fromAccount = open(nextStarted(account));
        assertEquals("审核中", text(fromAccount, R.id.re_state));
        click(account, R.id.toolbar_more);
        // The account toolbar's button opens the history; its 退款 row fills in asynchronously, so
        // it is waited for before the tap.
        Activity history = open(nextStarted(account));
        waitFor("the history", () -> shown(history).contains("退款"));
        tapView(history, "退款");
        RefundDetailActivity fromHistory = open(nextStarted(history));
        // The detail fills in its data after it opens, so the order number is waited for before
        // the state is read.
        waitFor("the refund's detail", () -> text(fromHistory, R.id.order_id).equals(tn));
        assertEquals("审核中", text(fromHistory, R.id.re_state));

        // State 1 is a pass and 2 a rejection; the rejection runs last, so the balance check after
        // the loop follows it.
        for (int state : new int[]{1, 2}) {
            // The server's review is set before the push, so the detail the push opens reads the
            // new state.
            RefundEndpoints.review(server, PHONE, tn, state);
            // The push is fed in as a transmitted message of msgType 5 that carries the same
            // onLineTN the detail must show.
            PushUpdateTest.getui(GTIntentService.EVENT_MESSAGE_DATA, null, PushUpdateTest.transmit("T" + state,
                    "{\"msgType\":5,\"msgTitle\":\"退款\",\"msgBody\":\"50.00元\",\"onLineTN\":\"" + tn + "\"}"));
            // A tap on the notification is simulated by taking the intent saved in its content
            // PendingIntent and opening it.
            Intent tapped = shadowOf(shadowOf(PushUpdateTest.notifications()).getNotification(0).contentIntent).getSavedIntent();
            RefundDetailActivity fromPush = open(tapped);
            String expected = state == 1 ? "审核通过" : "审核未通过";
            waitFor("the state", () -> text(fromPush, R.id.re_state).equals(expected));
            assertEquals(tn, text(fromPush, R.id.order_id));
        }
        // A rejected refund gives the amount back.
        assertEquals(5000, server.user(PHONE).get("acountBalance").getAsLong());
    }

    @Test
    public void aRefundAboveTheBalanceOrWithAWrongPayPasswordIsRefused() {
        // The server's balance is cut to 1000 before the refund screen opens; the refusal is read
        // from the message of the newest dialog.
        CardEndpoints.setBalance(server, PHONE, 1000);
        RefundActivity refund = openRefund();
        chooseCard(refund);
        confirm(refund);
        PaymentTest.typePassword("135790");
        waitFor("the refusal", () -> "退款金额不能大于账户余额".equals(messageOf(latestDialog())));

        // The balance goes back to 5000, so the second try is refused for the password alone.
        CardEndpoints.setBalance(server, PHONE, 5000);
        confirm(refund);
        PaymentTest.typePassword("111111");
        waitFor("the wrong password", () -> "支付密码错误，您还可以输入2次".equals(messageOf(latestDialog())));
        // A refused refund keeps the refund screen open, leaves the balance whole and records no
        // refund.
        assertFalse(refund.isFinishing());
        assertEquals(5000, server.user(PHONE).get("acountBalance").getAsLong());
        assertEquals(null, refundHeld());
    }

    /**
     * Taps the account screen's refund entry and returns the screen it started; once a refund is
     * pending, the same tap opens the detail instead.
     */
    private RefundActivity openRefund() {
        click(account, R.id.tv_tft_account_refund);
        return open(nextStarted(account));
    }

    /** Chooses the bound card on the card screen the refund opens; that screen. */
    private static Activity chooseCard(RefundActivity refund) {
        // The card list fills in asynchronously, so the masked number is waited for before it is
        // tapped.
        click(refund, R.id.re_bank_card_have);
        Activity cards = open(nextStarted(refund));
        waitFor("the cards", () -> shown(cards).contains("**** **** **** 0005"));
        tapView(cards, "**** **** **** 0005");
        return cards;
    }

    /** Confirms the refund's condition; the pay password popup comes next. */
    private static void confirm(RefundActivity refund) {
        click(refund, R.id.re_confirm);
        // The condition dialog is matched by its message text, and its continue button is then
        // tapped by its label.
        waitFor("the condition", () -> refund.getString(R.string.refund_condition).equals(messageOf(latestDialog())));
        FeedBackTest.tap(latestDialog(), refund.getString(R.string.continue_refund));
    }

    private static RefundDetailActivity applyRefund(RefundActivity refund, String password) {
        confirm(refund);
        PaymentTest.typePassword(password);
        // The refund screen finishing marks the refund as accepted; a refused one keeps the screen
        // open, as the third test shows.
        waitFor("the refund", refund::isFinishing);
        return open(nextStarted(refund));
    }

    /** The refund the server keeps for the user, or null. */
    private JsonObject refundHeld() {
        // Scans the user's dealings for the first entry whose tradingType is 23 and returns it, or
        // null when none is there, as after a refused refund.
        for (JsonElement e : server.user(PHONE).getAsJsonArray("dealings")) {
            if (e.getAsJsonObject().get("tradingType").getAsInt() == 23) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
