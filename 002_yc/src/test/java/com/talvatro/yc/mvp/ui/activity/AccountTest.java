/*
 * Robolectric tests of the account screens against a local AppServer. Before each test the server
 * is started, the seed user is given a trade password and a balance of 1250, and the main screen
 * is opened. After each test every activity is closed and the server is stopped. Each test reaches
 * its screen through an ARouter route, then waits with waitFor on conditions it can observe,
 * because replies and events arrive asynchronously. Most of the helpers come from sibling test
 * classes.
 */
package com.talvatro.yc.mvp.ui.activity;

import static com.talvatro.yc.mvp.ui.activity.BankCardTest.PHONE;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.click;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.closeAll;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.mainScreen;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.open;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.text;
import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.shown;
import static com.talvatro.yc.mvp.ui.activity.FeedBackTest.latestDialog;
import static com.talvatro.yc.mvp.ui.activity.FeedBackTest.messageOf;
import static com.talvatro.yc.mvp.ui.activity.StartTest.nextStarted;
import static com.talvatro.yc.mvp.ui.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.activity.account.AccountRechargeActivity;
import com.talvatro.yc.mvp.ui.activity.account.AccountRechargeSuccessActivity;
import com.talvatro.yc.mvp.ui.activity.account.MyAccountFinalActivity;
import com.talvatro.yc.mvp.ui.activity.account.MyDealingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;


import standin.server.AccountEndpoints;
import standin.server.AppServer;
import standin.server.CardEndpoints;

/** The account of the seed user against the server stand-in: its balance (also on the balance screen), the recharge paid (or not)
 * through the payment popup and WeChat (the picked amount marked), the certification asked before a refund; then the amount rules. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * A fresh server for each test, so the user records written by one test do not leak into the
     * next.
     */
    private AppServer server;
    private FinalFinalMainActivity main;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        CardEndpoints.setTradePassword(server, PHONE, "135790");
        // The balance is stored in hundredths: 1250 shows as "12.50" on both account screens.
        CardEndpoints.setBalance(server, PHONE, 1250);
        // The main screen is the activity from which the routed screens are started, so
        // nextStarted(main) picks them up.
        main = mainScreen(server, false, 1);
    }

    @After
    public void stopServer() {
        // Closes the activities before stopping the server, so none of them talks to a server that
        // is already gone.
        closeAll();
        server.stop();
    }

    @Test
    public void aPaidRechargeCreditsTheBalanceAndShowsItsSuccess() {
        MyAccountFinalActivity account = openAccount();
        StartTest.belowTheActionBar(account, account.findViewById(R.id.toolbar_more));
        click(account, R.id.tv_tft_account_recharge);
        AccountRechargeActivity recharge = open(nextStarted(account));
        // Picks the 50 amount. This is the value that is credited and that appears on the success
        // screen.
        click(recharge, R.id.tv50);
        // The picked amount stands out from the others, its text readable on its fill.
        TextView fifty = recharge.findViewById(R.id.tv50);
        // The picked amount's fill must differ from an unpicked one's, and its text colour must
        // differ from its own fill.
        assertNotEquals(fill(recharge.findViewById(R.id.tv10)), fill(fifty));
        assertNotEquals(fifty.getCurrentTextColor(), fill(fifty));
        click(recharge, R.id.btn_recharge);
        waitFor("the popup", () -> PaymentTest.texts().contains("确认支付"));
        // Marks the order about to be created as paid. Without this the server refuses the
        // confirmation, as anUnpaidRechargeLeavesTheBalanceAndSaysSo shows.
        AccountEndpoints.payNextOrder(server, PHONE);
        PaymentTest.tap("确认支付");
        wechatPays();
        // A confirmed payment closes the recharge screen, and the screen it starts is the success
        // screen.
        waitFor("the success screen", recharge::isFinishing);
        Activity success = open(nextStarted(recharge));
        assertTrue(success instanceof AccountRechargeSuccessActivity);
        assertTrue(shown(success).containsAll(java.util.Arrays.asList("50元", "微信")));
        // 1250 plus 50 yuan, which is 5000 hundredths, gives 6250.
        assertEquals(6250, server.user(PHONE).get("acountBalance").getAsLong());
        // The account screen that was already open picks up the new balance: 6250 is shown as
        // "62.50" without reopening it.
        waitFor("the account told", () -> text(account, R.id.tv_tft_account_balance).equals("62.50"));
    }

    /** The balance screen, which nothing starts (by its route): the balance, the recharge given it, the dealings. */
    @Test
    public void theBalanceScreenShowsTheBalanceAndOpensTheRecharge() {
        // Starts the balance screen by its route. The helper then builds the activity from the
        // intent that main recorded.
        ARouter.getInstance().build("/Tft/MyBalance").navigation();
        Activity balance = open(nextStarted(main));
        waitFor("the balance", () -> text(balance, R.id.tv_account_balance).equals("12.50"));
        click(balance, R.id.btn_recharge);
        android.content.Intent recharge = nextStarted(balance);
        assertEquals(AccountRechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge screen receives the raw balance 1250 as an int extra. It does not receive
        // the formatted text.
        assertEquals(1250, recharge.getIntExtra("user_account_balance", 0));
        click(balance, R.id.btn_record);
        assertEquals(MyDealingActivity.class.getName(), nextStarted(balance).getComponent().getClassName());

        // A balance that can't be read leaves the recharge button its label.
        server.api("YC_APKP/account/getMyAccountInfo", call -> AppServer.Reply.fail(1, "账户信息查询失败"));
        ARouter.getInstance().build("/Tft/MyBalance").navigation();
        Activity unread = open(nextStarted(balance));
        waitFor("the message", () -> "账户信息查询失败".equals(messageOf(latestDialog())));
        // After the failed read, the button still carries its plain label.
        assertEquals("充值", text(unread, R.id.btn_recharge));
    }

    @Test
    public void anUnpaidRechargeLeavesTheBalanceAndSaysSo() {
        MyAccountFinalActivity account = openAccount();
        click(account, R.id.tv_tft_account_recharge);
        AccountRechargeActivity recharge = open(nextStarted(account));
        click(recharge, R.id.btn_recharge);
        waitFor("the popup", () -> PaymentTest.texts().contains("确认支付"));
        PaymentTest.tap("确认支付");
        wechatPays();
        // No payNextOrder call was made, so the server answers the confirmation with 支付确认失败, and
        // that message appears in a dialog.
        waitFor("the server's answer", () -> latestDialog() != null && "支付确认失败".equals(messageOf(latestDialog())));
        assertEquals(1250, server.user(PHONE).get("acountBalance").getAsLong());
        // The recharge screen stays open after the refused payment, so the user can try again.
        assertTrue(!recharge.isFinishing());
    }

    @Test
    public void withoutRealNameTheRefundAsksForTheCertification() {
        MyAccountFinalActivity account = openAccount();
        click(account, R.id.tv_tft_account_recharge);
        open(nextStarted(account));
        // Opens a recharge screen and marks an order as paid, then resets the stored balance to
        // 1250 before the refund is tapped.
        AccountEndpoints.payNextOrder(server, PHONE);
        server.user(PHONE).addProperty("acountBalance", 1250);
        click(account, R.id.tv_tft_account_refund);
        // An earlier screen's dialog may still be the latest one: wait for the certification's.
        waitFor("the dialog", () -> account.getString(R.string.need_certification).equals(messageOf(latestDialog())));
        assertEquals(account.getString(R.string.need_certification), messageOf(latestDialog()));
        FeedBackTest.tap(latestDialog(), account.getString(R.string.to_the_certification));
        // The certification button navigates by route, and ARouter's last recorded path shows
        // where it went.
        assertEquals("/Tft/RealNameAuth", ARouter.lastNavigation().getPath());
    }

    @Test
    public void theAmountMustBeAMultipleOfTenAndAtMostAThousand() {
        MyAccountFinalActivity account = openAccount();
        click(account, R.id.tv_tft_account_recharge);
        AccountRechargeActivity recharge = open(nextStarted(account));
        // Each pair is typed text and the toast expected for it. 25 is not a multiple of ten, and
        // 1010 is above 1000.
        for (String[] typed : new String[][]{{"25", "请输入10的整数倍"}, {"1010", "请输入不大于1000的金额"}}) {
            // The field is clicked before its text is set, as a user would focus it first.
            click(recharge, R.id.et_recharge_amount_new);
            ((EditText) recharge.findViewById(R.id.et_recharge_amount_new)).setText(typed[0]);
            click(recharge, R.id.btn_recharge);
            assertEquals(typed[1], ShadowToast.getTextOfLatestToast());
        }
        // Neither invalid amount reaches the server, so the user gets no rechargeOrders entry.
        assertTrue(server.user(PHONE).get("rechargeOrders") == null);
    }

    /** WeChat's result screen tells the recharge screen that WeChat paid, once the order is made. */
    private void wechatPays() {
        // Waits until the server has recorded the order and the payment popup has gone. Posting
        // earlier could reach the screen before it has an order to confirm.
        waitFor("the order", () -> server.user(PHONE).has("rechargeOrders") && !PaymentTest.texts().contains("确认支付"));
        // Posts the event under the tag the recharge screen listens for, as the WeChat result
        // screen would.
        BankCardTest.post(140035, "event_tag_account_recharge");
    }

    /** The colour the view's background fills it with in its present state. */
    private static int fill(TextView view) {
        // getCurrent picks the state drawable in force. Its ColorStateList default colour is the
        // fill compared by the first test.
        return ((GradientDrawable) view.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    /**
     * Opens the account screen by route and waits until it shows the seeded balance, so callers
     * start from a loaded screen.
     */
    private MyAccountFinalActivity openAccount() {
        ARouter.getInstance().build("/Tft/FinalMyAccount").navigation();
        MyAccountFinalActivity account = open(nextStarted(main));
        waitFor("the balance", () -> text(account, R.id.tv_tft_account_balance).equals("12.50"));
        return account;
    }
}
