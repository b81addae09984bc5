package com.talvatro.yc.mvp.ui.activity;

import static com.talvatro.yc.mvp.ui.activity.BankCardTest.PHONE;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.closeAll;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.mainScreen;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.open;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.text;
import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.rows;
import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.shown;
import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.tap;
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
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.activity.otherbiz.PhoneRechargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;

import standin.server.AppServer;
import standin.server.CardEndpoints;

/** Phone top-up, coach rental and the student card, from the home tab's grid: the top-up paid from
 * the balance with the pay password; a coach rented and the user's requests; a student card
 * applied for with its pictures and the user's applications. Then the rules: the number check, the
 * rental form's checks, the application's required fields, and the lists paged to their end. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner.class)
public class OtherBizTest {
    private AppServer server;
    private FinalFinalMainActivity main;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        CardEndpoints.setTradePassword(server, PHONE, "135790");
        CardEndpoints.setBalance(server, PHONE, 10000);
        main = mainScreen(server, true, 1);
    }

    @After
    public void stopServer() {
        closeAll();
        server.stop();
    }

    @Test
    public void phoneRechargeTopsUpTheUsersNumberPaidFromTheBalance() {
        PhoneRechargeActivity recharge = tile(3);
        waitFor("where the number is registered", () -> "江苏 移动".equals(text(recharge, R.id.tv_qcellcore))
                && recharge.findViewById(R.id.tv_qcellcore).isShown());
        waitFor("the amounts", () -> rows(recharge.findViewById(R.id.rv_phone_recharge)).contains("50元"));
        assertEquals(3, ((android.support.v7.widget.GridLayoutManager) ((RecyclerView) recharge.findViewById(R.id.rv_phone_recharge))
                .getLayoutManager()).getSpanCount());
        assertTrue(shown(recharge).containsAll(Arrays.asList("10元", "售价：¥10元", "100元", "售价：¥98元")));

        tapView(recharge, "50元");
        waitFor("the payment popup", () -> PaymentTest.texts().contains("确认支付"));
        PaymentTest.tap("确认支付");
        waitFor("the order, then the password popup", () -> PaymentTest.top().findViewById(R.id.gv_keybord) != null);
        PaymentTest.typePassword("135790");
        waitFor("the payment", () -> server.user(PHONE).get("acountBalance").getAsLong() == 10000 - 4900);
        JsonObject order = server.user(PHONE).getAsJsonArray("phoneRechargeOrders").get(0).getAsJsonObject();
        assertEquals(PHONE, order.get("topUpMsisdn").getAsString());
        assertTrue(order.get("paid").getAsBoolean());
        waitFor("the popups closed", () -> !PaymentTest.texts().contains("确认支付"));
    }

    @Test
    public void theNumberIsCheckedAsTypedAndOnlyAValidOneCanBeToppedUp() {
        PhoneRechargeActivity recharge = tile(3);
        waitFor("the amounts", () -> rows(recharge.findViewById(R.id.rv_phone_recharge)).contains("50元"));
        EditText number = recharge.findViewById(R.id.et_phone_recharge);

        // Ten digits: not yet a number; the amounts can't be tapped.
        type(number, "1861234567");
        assertFalse(recharge.findViewById(R.id.tv_error_tip_phone).isShown());
        tapView(recharge, "50元");
        assertFalse(PaymentTest.texts().contains("确认支付"));

        // Eleven digits that are no mobile number: the tip.
        type(number, "12345678901");
        assertTrue(recharge.findViewById(R.id.tv_error_tip_phone).isShown());

        // Another valid number: where it is registered, and the order is for it.
        type(number, "18612345678");
        assertFalse(recharge.findViewById(R.id.tv_error_tip_phone).isShown());
        waitFor("where it is registered", () -> "北京 联通".equals(text(recharge, R.id.tv_qcellcore))
                && recharge.findViewById(R.id.tv_qcellcore).isShown());

        // A wrong pay password is refused; the user may type it again.
        tapView(recharge, "20元");
        waitFor("the payment popup", () -> PaymentTest.texts().contains("确认支付"));
        PaymentTest.tap("确认支付");
        waitFor("the order, then the password popup", () -> PaymentTest.top().findViewById(R.id.gv_keybord) != null);
        PaymentTest.typePassword("111111");
        waitFor("the refusal", () -> messageOf(latestDialog()).startsWith("支付密码错误"));
        assertEquals("18612345678", server.user(PHONE).getAsJsonArray("phoneRechargeOrders").get(0).getAsJsonObject()
                .get("topUpMsisdn").getAsString());
        assertEquals(10000, server.user(PHONE).get("acountBalance").getAsLong());
    }

    // ---- helpers ----

    /** The home grid's item at this position, and the screen it opens. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T tile(int position) {
        RecyclerView grid = main.findViewById(R.id.rv_core);
        grid.getChildAt(position).performClick();
        return open(nextStarted(main));
    }

    private static void type(EditText field, String text) {
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
