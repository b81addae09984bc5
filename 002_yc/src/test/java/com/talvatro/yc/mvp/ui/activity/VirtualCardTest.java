/*
 * Drives the virtual card screens end to end under Robolectric against an AppServer started fresh
 * for each test, reusing the click, open, deliver and wait helpers of the other activity tests.
 * Setup seeds the user's trade password and a balance of 10000, opens the main screen and routes
 * to the card screen with a card whose balance is 350; every test starts from that screen in the
 * card field. Both recharge tests walk one path: recharge entry, 50 yuan, go-pay, the channel step
 * fragment, then pay, after which the server's orders and user balance are checked.
 */
package com.talvatro.yc.mvp.ui.activity;

import static com.talvatro.yc.mvp.ui.activity.BankCardTest.PHONE;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.click;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.closeAll;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.mainScreen;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.open;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.text;
import static com.talvatro.yc.mvp.ui.activity.EntityCardTest.deliver;
import static com.talvatro.yc.mvp.ui.activity.PaymentTest.typePassword;
import static com.talvatro.yc.mvp.ui.activity.StartTest.nextStarted;
import static com.talvatro.yc.mvp.ui.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.talvatro.yc.R;
import com.talvatro.yc.mvp.model.entity.CardInfoPOJO;
import com.talvatro.yc.mvp.ui.activity.appletcard.MyVirtualCardActivity;
import com.talvatro.yc.mvp.ui.activity.appletcard.VirtualCardInfoActivity;
import com.talvatro.yc.mvp.ui.activity.appletcard.VirtualCardRechargeActivity;
import com.talvatro.yc.mvp.ui.activity.appletcard.VirtualCardRechargeSuccessActivity;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import standin.server.AppServer;
import standin.server.CardEndpoints;
import standin.server.EntityCardEndpoints;

/** The virtual card against the server stand-in: its screen with its info and recharge, the recharge
 * paid from the balance with its result; then the UnionPay channel, paid or not. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner.class)
public class VirtualCardTest {
    private AppServer server;
    private MyVirtualCardActivity card;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // The same password is typed in the balance-paid test; amounts here are in hundredths, so
        // 10000 is 100.00 yuan.
        CardEndpoints.setTradePassword(server, PHONE, "135790");
        CardEndpoints.setBalance(server, PHONE, 10000);
        FinalFinalMainActivity main = mainScreen(server, false, 1);
        CardInfoPOJO info = new CardInfoPOJO();
        info.setCardNum("8800000000000007");
        info.setCardBalance(350);
        Bundle extras = new Bundle();
        extras.putSerializable("final_main_activity_card_info", info);
        ARouter.getInstance().build("/Main/MyVirtualCard").with(extras).navigation();
        // nextStarted(main) picks up the intent the ARouter navigation issued from main, and open
        // brings it up as the card screen.
        card = open(nextStarted(main));
    }

    @After
    public void stopServer() {
        closeAll();
        server.stop();
    }

    @Test
    public void theCardOpensItsInfo() {
        click(card, R.id.ll_orders);
        Activity info = open(nextStarted(card));
        assertTrue(info instanceof VirtualCardInfoActivity);
        assertEquals("8800000000000007", text(info, R.id.tv_card_number));
        // The card balance of 350 from setup is shown divided by 100: 350 / 100 = 3.50.
        assertEquals("3.50", text(info, R.id.tv_card_balance));
    }

    @Test
    public void aRechargePaidFromTheBalanceShowsItsResult() {
        VirtualCardRechargeActivity recharge = openRecharge(R.id.rb_balance);
        pay(recharge);
        typePassword("135790");
        // Entering the password starts one more activity; deliver settles it for recharge, and
        // only then is the success screen started.
        deliver(recharge, nextStarted(recharge));
        Activity success = open(nextStarted(recharge));
        assertTrue(success instanceof VirtualCardRechargeSuccessActivity);
        JsonObject order = EntityCardEndpoints.cardOrders(server, PHONE).get(0).getAsJsonObject();
        assertEquals("50.00", text(success, R.id.tv_amount));
        // The order number shown is the onLineTN of the first order the server recorded for the
        // user.
        assertEquals(order.get("onLineTN").getAsString(), text(success, R.id.tv_order_number));
        assertEquals("8800000000000007", text(success, R.id.tv_card_number));
        assertEquals("3.50", text(success, R.id.tv_card_balance));
        assertEquals(5000, order.get("amount").getAsLong());
        // 50 yuan is 5000 in the server's units, so the balance drops from 10000 to 5000, while
        // the card balance on screen stays 3.50 from the setup data.
        assertEquals(5000, server.user(PHONE).get("acountBalance").getAsLong());
    }

    @Test
    public void theUnionPayChannelShowsTheResultOnlyWhenPaid() {
        // Channel 0 leaves no channel picked, so the first pay only raises the toast asserted
        // next.
        VirtualCardRechargeActivity recharge = openRecharge(0);
        pay(recharge);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        step(recharge).findViewById(R.id.rb_union_pay).performClick();
        pay(recharge);
        deliver(recharge, nextStarted(recharge));
        // The test waits until the server holds exactly one order, then idles the looper so
        // pending result handling has run before checking that no screen was started.
        waitFor("the order", () -> EntityCardEndpoints.cardOrders(server, PHONE).size() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(recharge).peekNextStartedActivity());
        assertFalse(EntityCardEndpoints.cardOrders(server, PHONE).get(0).getAsJsonObject().get("paid").getAsBoolean());

        // With the next UnionPay result set to success, paying again reaches the success screen;
        // the balance stays 10000 because this channel does not draw on it.
        UPPayAssistEx.setNextResult("success");
        pay(recharge);
        deliver(recharge, nextStarted(recharge));
        assertTrue(open(nextStarted(recharge)) instanceof VirtualCardRechargeSuccessActivity);
        assertEquals(10000, server.user(PHONE).get("acountBalance").getAsLong());
    }

    /** The recharge, as the card's screen opens it, at its channel step for 50 yuan (the channel chosen unless 0). */
    private VirtualCardRechargeActivity openRecharge(int channel) {
        click(card, R.id.ll_recharge);
        VirtualCardRechargeActivity recharge = open(nextStarted(card));
        click(recharge, R.id.rb_fifty);
        click(recharge, R.id.btn_go_pay);
        // Go-pay starts one activity that deliver settles, which puts the channel step fragment in
        // place for step to find.
        deliver(recharge, nextStarted(recharge));
        if (channel != 0) {
            step(recharge).findViewById(channel).performClick();
        }
        return recharge;
    }

    private static void pay(VirtualCardRechargeActivity recharge) {
        step(recharge).findViewById(R.id.btn_go_pay).performClick();
        // Idling the main looper runs whatever the click posted, so toasts and started activities
        // are visible to the assertions that follow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The channel radios and pay button live in the fragment tagged with that class name;
     * findFragmentByTag returns null before it is added, so this is only called after openRecharge
     * has delivered the go-pay step.
     */
    private static View step(VirtualCardRechargeActivity recharge) {
        return recharge.getSupportFragmentManager()
                .findFragmentByTag("com.talvatro.yc.mvp.ui.fragment.VirtualRechargeCCFragment").getView();
    }
}
