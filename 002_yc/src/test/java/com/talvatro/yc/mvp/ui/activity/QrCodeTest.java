/*
 * Drives the seed user's QR ride screens against a local AppServer, through ARouter routes and
 * on-screen taps. It asserts both what the screens show and the user record the server keeps.
 * Setup gives the user a trade password and a balance of 1250, shown as 12.50元, so amounts are in
 * cents. It then opens the main screen, from which most tests start the next activity. Helpers
 * count the server's request log to check paging and refresh calls, decode the drawn QR bitmap
 * with ZXing, and find a ride by order number. Teardown closes the opened activities before
 * stopping the server.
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
import static com.talvatro.yc.mvp.ui.activity.StartTest.nextStarted;
import static com.talvatro.yc.mvp.ui.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.OffLineQrUtil;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.OfflineQRData;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.ui.activity.common.CommonRechargeActivity;
import com.talvatro.yc.mvp.model.local.login.cache.store.LoginManager;
import com.talvatro.yc.mvp.ui.activity.qrcode.NewTFTQRJourneyDetailsActivity;
import com.talvatro.yc.mvp.ui.activity.qrcode.QRCAccountActivity;
import com.talvatro.yc.mvp.ui.activity.qrcode.QRCAccountRechargeSuccessActivity;
import com.talvatro.yc.mvp.ui.activity.qrcode.QRCShowActivity;
import com.talvatro.yc.mvp.ui.activity.qrcode.QRCodeJourneyRecordsActivity;
import com.talvatro.yc.mvp.ui.activity.qrcode.TFTQRActivity;
import com.talvatro.yc.mvp.ui.activity.qrcode.TFTQRJourneyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import standin.server.AccountEndpoints;
import standin.server.AppServer;
import standin.server.CardEndpoints;
import standin.server.QrEndpoints;

/** The ride QR codes of the seed user against the server stand-in: the city code from the home tile,
 * its account, records and recharge success, the rows below it; the traffic code with its unfinished rides; the traffic rides and a
 * ride's details; then the refresh timers and the offline code's layout. The traffic code's picture is real (native graphics). */
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {
    private AppServer server;
    private FinalFinalMainActivity main;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // This is the password the payment steps type later when a ride is paid.
        CardEndpoints.setTradePassword(server, PHONE, "135790");
        // Payments below subtract from this: 1250 − 300 = 950 and 1250 − 200 = 1050.
        CardEndpoints.setBalance(server, PHONE, 1250);
        main = mainScreen(server, true, 1);
    }

    @After
    public void stopServer() {
        closeAll();
        server.stop();
    }

    @Test
    public void theHomeTileOpensTheCodeWhichTheUserAppliesFor() {
        click(main, R.id.ll_traffic_qr_new_home);
        QRCShowActivity show = open(nextStarted(main));
        // The account is not open in this test, so the code screen first shows its failure view
        // rather than a code.
        waitFor("the failure", () -> show.findViewById(R.id.ll_qr_code_fail).isShown());
        click(show, R.id.tv_show_qrc_apply_account);
        assertTrue(show.findViewById(R.id.ll_qr_code_apply).isShown());
        // Only after agreeing does the code show. The server then reads isQrOpen "1" and stores a
        // code starting "YCQRU1" as lastQrCode.
        click(show, R.id.tv_show_qrc_agree_protocol);
        waitFor("the code", () -> text(show, R.id.tv_yc_qr_code_balance).equals("12.50元"));
        assertTrue(show.findViewById(R.id.ll_qr_code_show).isShown());
        assertEquals("1", server.user(PHONE).get("isQrOpen").getAsString());
        assertTrue(server.user(PHONE).get("lastQrCode").getAsString().startsWith("YCQRU1"));
    }

    @Test
    public void theRecordsListTheRides() {
        QRCShowActivity show = openedCode();
        click(show, R.id.toolbar_more);
        QRCodeJourneyRecordsActivity records = open(nextStarted(show));
        View list = records.findViewById(R.id.irv_qr_code_journey_records);
        // Polls on one amount, then checks that the other ride's time and amount are in the same
        // rows.
        waitFor("the records", () -> rows(list).contains("1.00元"));
        assertTrue(rows(list).containsAll(Arrays.asList("2026-12-01 07:42:10", "2.00元")));
        // The 我的账户 and 乘车明细 rows below the code open the account and the records too.
        click(show, R.id.ll_yc_qr_show_account);
        // ARouter.lastNavigation gives the route a tap asked for, so these rows are checked
        // without starting their screens.
        assertEquals("/Tft/ycQRCodeAccountInfo", ARouter.lastNavigation().getPath());
        click(show, R.id.ll_yc_qr_show_details);
        assertEquals("/Tft/qrCodeJourneyRecords", ARouter.lastNavigation().getPath());
    }

    @Test
    public void theAccountShowsTheBalanceIsRechargedByWechatAndItsSuccessShowsTheOrder() {
        QRCShowActivity show = openedCode();
        click(show, R.id.tv_show_qrc_go_to_account);
        QRCAccountActivity account = open(nextStarted(show));
        // The account screen shows the balance without the 元 suffix, unlike the code screen.
        waitFor("the balance", () -> text(account, R.id.tv_qca_balance).equals("12.50"));
        click(account, R.id.tv_qca_recharge);
        CommonRechargeActivity recharge = open(nextStarted(account));
        click(recharge, R.id.tv_cr_amount_100);
        // Marks the next order of this user paid on the server, so the WeChat step below can
        // complete the recharge.
        AccountEndpoints.payNextOrder(server, PHONE);
        // On a phone whose decimal separator is a comma (Robolectric restores the locale after the test).
        Locale.setDefault(Locale.GERMANY);
        BusCardTest.payByWechat(recharge);
        QRCAccountRechargeSuccessActivity done = open(nextStarted(recharge));
        // The order number is read from the recharge screen's private field, to check that the
        // success screen shows that same number.
        String orderNo = ReflectionHelpers.getField(recharge, "onlineTn");
        assertTrue(shown(done).containsAll(Arrays.asList("二维码账户充值", orderNo, "100.00元", "微信")));
        // Lets pending layout run so the row heights and visible rects below are real.
        StartTest.idle();
        for (int id : new int[]{R.id.tv_bcrs_order_id, R.id.tv_bcrs_order_time, R.id.tv_bcrs_amount, R.id.tv_bcrs_payment_channel}) {
            View row = done.findViewById(id);
            Rect seen = new Rect();
            // Each row must be shown with a height. Its visible rect must be as tall as the row
            // itself, meaning no part of it is clipped off screen.
            assertTrue(row.isShown() && row.getHeight() > 0 && row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight());
        }
        // 1250 + 10000 = 11250 cents, which the account screen shows as "112.5" with a dot even
        // under the German locale set above.
        assertEquals("112.5", text(account, R.id.tv_qca_balance));
        assertEquals(11250, server.user(PHONE).get("acountBalance").getAsLong());
        click(done, R.id.tv_bcrs_ensure);
        // The confirm button finishes the success screen.
        assertTrue(done.isFinishing());
        click(account, R.id.tv_qca_refund);
        assertEquals("/Tft/ycRefund", ARouter.lastNavigation().getPath());
    }

    @Test
    public void theAccountTellsWhyItHasNoBalance() {
        // Opened by its route with no open account, the account screen answers with the not-opened
        // toast.
        ARouter.getInstance().build("/Tft/ycQRCodeAccountInfo").navigation();
        QRCAccountActivity closed = open(nextStarted(main));
        waitFor("the answer", () -> "乘车码未开通，请先开通".equals(ShadowToast.getTextOfLatestToast()));
        QrEndpoints.openAccount(server, PHONE);
        // Once the account is open, an empty array as the balance answer gives the parse-error
        // toast instead.
        server.on("YC_APKP/qrCode/getQRAccountBalance", call -> AppServer.Answer.json("[]"));
        ARouter.getInstance().build("/Tft/ycQRCodeAccountInfo").navigation();
        open(nextStarted(closed));
        waitFor("the error", () -> "数据解析错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theTrafficCodeKeepsTheStatusOfAnAccountItCouldNotRead() {
        // The account call fails with status 5 and its message. The screen shows the message in a
        // dialog, and the recharge tap still passes status 5 on as accountStatus.
        server.api("YC_APKP/account/getMyAccountInfo", call -> AppServer.Reply.fail(5, "账户已冻结"));
        TFTQRActivity qr = openTrafficCode();
        waitFor("the message", () -> "账户已冻结".equals(FeedBackTest.messageOf(FeedBackTest.latestDialog())));
        click(qr, R.id.tv_qr_recharge);
        assertEquals(5, ARouter.lastNavigation().getExtras().getInt("accountStatus"));
    }

    @Test
    public void anUnfinishedRideKeepsTheTrafficCodeBackUntilItIsPaid() {
        String ride = QrEndpoints.addUnfinishedRide(server, PHONE, false, 300);
        TFTQRActivity qr = openTrafficCode();
        waitFor("the unpaid ride", () -> PaymentTest.texts().contains("1笔未支付行程订单，支付成功后才可以获取乘车二维码"));
        // 300 cents are shown here as "3.0元", with one decimal.
        assertTrue(PaymentTest.texts().contains("待支付 3.0元"));
        PaymentTest.tap("去支付");
        waitFor("the payment popup", () -> PaymentTest.texts().contains("确认支付"));
        PaymentTest.tap("确认支付");
        PaymentTest.typePassword("135790");
        // First waits for the field to exist, since the next condition calls getAsString on it and
        // would throw while it is missing.
        waitFor("the code", () -> server.user(PHONE).has("lastQrCode"));
        // The picture is decoded and compared with the server's latest code, so the check proves
        // the new code was actually drawn.
        waitFor("the code drawn", () -> server.user(PHONE).get("lastQrCode").getAsString().equals(drawnCode(qr)));
        waitFor("the balance", () -> text(qr, R.id.tv_qr_pay_channel_info).equals("示例巴士支付账户（余额9.50元）"));
        // 1250 − 300 = 950 cents, matching the 9.50元 shown.
        assertEquals(950, server.user(PHONE).get("acountBalance").getAsLong());
        // After payment the ride's routingStatus reads 2.
        assertEquals(2, ride(ride).get("routingStatus").getAsInt());
        waitFor("the offline data stored", () -> LoginManager.getInstance().getQrData(qr) != null);
        // Fetching the code also stores offline data holding 8 cert numbers. The offline test
        // below sees one of them used.
        assertEquals(8, LoginManager.getInstance().getQrData(qr).getQrCertNos().size());
    }

    @Test
    public void theRidesListTheUnfinishedFirstAndOneIsPaidFromItsDetails() {
        String unpaid = QrEndpoints.addUnfinishedRide(server, PHONE, false, 200);
        ARouter.getInstance().build("/Tft/TFTQRJourney").navigation();
        TFTQRJourneyActivity rides = open(nextStarted(main));
        View list = rides.findViewById(R.id.ev_tft_qr_journey);
        // The metro tab is shown first, so the bus tab must be chosen before the unpaid bus ride
        // appears.
        waitFor("the metro rides", () -> rows(list).contains("明月山站"));
        click(rides, R.id.rb_qr_journey_bus);
        waitFor("the bus rides", () -> rows(list).contains("8路"));
        // The unfinished header is the first row, ahead of the finished rides.
        assertEquals("未完成行程", rows(list).get(0));
        assertTrue(rows(list).containsAll(Arrays.asList("消费2.00元", "已完成行程", "消费1.00元")));
        BusInquiriesTest.tapView(rides, "未支付");
        NewTFTQRJourneyDetailsActivity details = open(nextStarted(rides));
        assertEquals("2.00", text(details, R.id.tv_details_amount));
        click(details, R.id.confirm_pay);
        waitFor("the payment popup", () -> PaymentTest.texts().contains("确认支付"));
        PaymentTest.tap("确认支付");
        PaymentTest.typePassword("135790");
        waitFor("the ride paid", () -> ride(unpaid).get("routingStatus").getAsInt() == 2);
        // 1250 − 200 = 1050 cents after the unpaid ride is paid from its details.
        assertEquals(1050, server.user(PHONE).get("acountBalance").getAsLong());
    }

    @Test
    public void theRidesAskForNoPageAfterTheLast() {
        // Eight rides make the list longer than one page, so scrolling to the end asks for
        // another.
        for (int i = 0; i < 8; i++) {
            QrEndpoints.addUnfinishedRide(server, PHONE, true, 200);
        }
        ARouter.getInstance().build("/Tft/TFTQRJourney").navigation();
        TFTQRJourneyActivity rides = open(nextStarted(main));
        View list = rides.findViewById(R.id.ev_tft_qr_journey);
        waitFor("the metro rides", () -> rows(list).contains("未完成行程"));
        list.scrollBy(0, 5000);
        // One getRoutingJourneys post loads the first page and one more comes from the scroll,
        // giving 2.
        waitFor("the next page asked for", () -> ridePages() == 2);
        StartTest.idle();
        // A second scroll to the end after the last page must send no request. The bus tab's load
        // makes the count 3, not 4.
        list.scrollBy(0, -5000);
        list.scrollBy(0, 5000);
        // The bus rides, asked for after that scroll, come only after anything it sent.
        click(rides, R.id.rb_qr_journey_bus);
        waitFor("the bus rides", () -> rows(list).contains("8路"));
        assertEquals(3, ridePages());
    }

    @Test
    public void theCodeRefreshesOnATapAndEveryTenSecondsOnlyWhileItIsShown() {
        TestScheduler clock = new TestScheduler();
        // Every computation-scheduler timer now runs on this clock, so the ten-second refresh
        // fires only on advanceTimeBy. The finally block resets the plugins for the tests after
        // it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            QrEndpoints.openAccount(server, PHONE);
            ActivityController<QRCShowActivity> screen = Robolectric.buildActivity(QRCShowActivity.class).setup();
            QRCShowActivity show = screen.get();
            waitFor("the code", () -> text(show, R.id.tv_yc_qr_code_balance).equals("12.50元"));
            // A tap on the notice or the balance loads it again at once.
            CardEndpoints.setBalance(server, PHONE, 1500);
            click(show, R.id.ll_qr_notice);
            waitFor("the code tapped for", () -> text(show, R.id.tv_yc_qr_code_balance).equals("15.00元"));
            CardEndpoints.setBalance(server, PHONE, 1750);
            click(show, R.id.ll_qr_show_balance);
            waitFor("the code tapped for again", () -> text(show, R.id.tv_yc_qr_code_balance).equals("17.50元"));
            CardEndpoints.setBalance(server, PHONE, 2000);
            // Ten seconds fire exactly one timed refresh, which picks up the 2000-cent balance.
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            waitFor("the refreshed code", () -> text(show, R.id.tv_yc_qr_code_balance).equals("20.00元"));
            // A code asked for just before the screen stops arrives, but sets no next refresh.
            CardEndpoints.setBalance(server, PHONE, 2500);
            click(show, R.id.ll_qr_notice);
            screen.pause().stop();
            waitFor("the code asked for", () -> text(show, R.id.tv_yc_qr_code_balance).equals("25.00元"));
            // Snapshot of getQRCData posts once the in-flight answer has landed.
            long asked = askedForCodes();
            CardEndpoints.setBalance(server, PHONE, 3000);
            // Sixty seconds would fire six refreshes if the timer were still running while the
            // screen is stopped.
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            StartTest.idle();
            screen.start().resume();
            waitFor("the code on return", () -> text(show, R.id.tv_yc_qr_code_balance).equals("30.00元"));
            // Only the resume's load adds a request, so no timed refresh ran while the screen was
            // stopped.
            assertEquals(asked + 1, askedForCodes());
            screen.pause().stop().destroy();
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void theTrafficCodeSendsTheLoggedOutToLoginAndTheUnnamedToTheirRealNameAndItsTapsTheirWay() {
        User user = UserManager.getInstance().getUser(main);
        // With realNameStatus "1" the screen shows the real-name prompt instead of the code view.
        user.setRealNameStatus("1");
        UserManager.getInstance().saveUser(main, user);
        TFTQRActivity unnamed = openTrafficCode();
        assertTrue(unnamed.findViewById(R.id.ll_need_realname_auth).isShown());
        assertTrue(!unnamed.findViewById(R.id.ll_tft_traffic_qr_view).isShown());
        // Pairs of a view id and the route its tap must ask for. The loop checks each pair in turn
        // against lastNavigation.
        Object[][] taps = {{R.id.bt_realname_auth, "/Tft/RealNameAuth"}, {R.id.tv_qr_record, "/Tft/TFTQRJourney"},
                {R.id.tv_open_lines, "/Tft/openLines"}, {R.id.tv_qr_recharge, "/Tft/AccountRecharge"}, {R.id.toolbar_more, "/Tft/Web"}};
        for (Object[] tap : taps) {
            click(unnamed, (Integer) tap[0]);
            assertEquals(tap[1], ARouter.lastNavigation().getPath());
        }
        // The last tap in the loop, the toolbar's more, opens the help page built from the
        // server's base URL.
        assertEquals(server.baseUrl() + "app/viewModel/qrHelp", ARouter.lastNavigation().getExtras().getString("web_view_url"));
        // With no stored user, the traffic code screen finishes at once and routes to the login.
        UserManager.getInstance().clearUser(main);
        TFTQRActivity loggedOut = openTrafficCode();
        assertTrue(loggedOut.isFinishing());
        assertEquals("/Tft/newLogin", ARouter.lastNavigation().getPath());
    }

    @Test
    public void offlineTheTrafficCodeIsBuiltLocallyFromTheStoredCerts() throws Exception {
        TFTQRActivity qr = openTrafficCode();
        waitFor("the stored certs", () -> LoginManager.getInstance().getQrData(qr) != null);
        // Certs are stored first by the online load. Then the shadowed connectivity manager
        // reports no active network.
        shadowOf(qr.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        waitFor("the refresh", () -> qr.findViewById(R.id.tv_qr_view_refresh).isEnabled());
        click(qr, R.id.tv_qr_view_refresh);
        // Building the code locally uses one of the 8 stored certs, leaving 7.
        waitFor("the offline code", () -> LoginManager.getInstance().getQrData(qr).getQrCertNos().size() == 7);
        // Fields 13 to 17: reference, creation time (hex seconds since 2017-01-01), ride code,
        // length of the custom data (hex, in bytes), custom data holding the reference.
        OfflineQRData data = new OfflineQRData();
        data.setUserId("1234567812345678");
        // The field builder is private and static, so it is called through reflection with a null
        // target.
        Method fields = OffLineQrUtil.class.getDeclaredMethod("get13To17Data", OfflineQRData.class, String.class);
        fields.setAccessible(true);
        String layout = (String) fields.invoke(null, data, "0a0b");
        // Characters 4 to 12 are eight hex digits of seconds; adding 1483200000 gives Unix
        // seconds, which must be within a minute of now.
        long seconds = Long.parseLong(layout.substring(4, 12), 16) + 1483200000L;
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - seconds) < 60);
        assertEquals("0a0b", layout.substring(0, 4));
        // After the time, the tail is fixed for a given user id and reference, so it is compared
        // whole.
        assertEquals("1234567812345678" + "12" + "00000000000000000000" + "0a0b" + "000000000000", layout.substring(12));
    }

    /** The city code of an open account, by its route (as the home tile goes). */
    private QRCShowActivity openedCode() {
        // The account is opened first so the code screen shows a code, not the failure view.
        QrEndpoints.openAccount(server, PHONE);
        ARouter.getInstance().build("/Tft/ycQRCode").navigation();
        QRCShowActivity show = open(nextStarted(main));
        waitFor("the code", () -> text(show, R.id.tv_yc_qr_code_balance).equals("12.50元"));
        return show;
    }

    private long ridePages() {
        // Each request-log entry is a method and a path, so exact matches count the calls to one
        // endpoint.
        return server.requests().stream().filter("POST YC_APKP/qrCode/getRoutingJourneys"::equals).count();
    }

    private long askedForCodes() {
        return server.requests().stream().filter("POST YC_APKP/qrCode/getQRCData"::equals).count();
    }

    private TFTQRActivity openTrafficCode() {
        ARouter.getInstance().build("/Tft/TFTQR").navigation();
        return open(nextStarted(main));
    }

    /** What the traffic code's picture reads, drawn on white as the user sees it; null where it reads no code. */
    private static String drawnCode(TFTQRActivity qr) {
        View view = qr.findViewById(R.id.iv_qr_view);
        // The view must already be laid out: Bitmap.createBitmap throws on a zero width or height.
        Bitmap seen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(seen);
        // White comes first so that transparent parts of the view read as light modules.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        int[] pixels = new int[seen.getWidth() * seen.getHeight()];
        seen.getPixels(pixels, 0, seen.getWidth(), 0, 0, seen.getWidth(), seen.getHeight());
        try {
            // HybridBinarizer turns luminance into black and white for QRCodeReader. Any
            // ReaderException returns null, so waitFor keeps polling until a code is readable.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(seen.getWidth(), seen.getHeight(), pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    /** The user's ride of this order number, as the server keeps it. */
    private JsonObject ride(String orderNo) {
        // Rides are kept in separate bus and metro arrays, so both are searched.
        JsonObject rides = server.user(PHONE).getAsJsonObject("qrRides");
        for (String kind : new String[]{"bus", "metro"}) {
            for (JsonElement e : rides.getAsJsonArray(kind)) {
                if (e.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) {
                    return e.getAsJsonObject();
                }
            }
        }
        // An unknown order number fails the test here instead of returning null.
        throw new AssertionError("no ride " + orderNo);
    }
}
