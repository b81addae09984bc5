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

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.activity.qrcode.QRCAccountActivity;
import com.talvatro.yc.mvp.ui.activity.qrcode.QRCShowActivity;
import com.talvatro.yc.mvp.ui.activity.qrcode.QRCodeJourneyRecordsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import standin.server.AppServer;
import standin.server.CardEndpoints;
import standin.server.QrEndpoints;

/** The ride QR codes of the seed user against the server stand-in: the 宜春 code from the home tile,
 * its account and records; the traffic code with its unfinished rides; the traffic rides and a
 * ride's details; then the refresh timers and the offline code's layout. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {
    private AppServer server;
    private FinalFinalMainActivity main;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        CardEndpoints.setTradePassword(server, PHONE, "135790");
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
        waitFor("the failure", () -> show.findViewById(R.id.ll_qr_code_fail).isShown());
        click(show, R.id.tv_show_qrc_apply_account);
        assertTrue(show.findViewById(R.id.ll_qr_code_apply).isShown());
        click(show, R.id.tv_show_qrc_agree_protocol);
        waitFor("the code", () -> text(show, R.id.tv_yc_qr_code_balance).equals("12.50元"));
        assertTrue(show.findViewById(R.id.ll_qr_code_show).isShown());
        assertEquals("1", server.user(PHONE).get("isQrOpen").getAsString());
        assertTrue(server.user(PHONE).get("lastQrCode").getAsString().startsWith("YCQRU1"));
    }

    @Test
    public void theAccountShowsTheBalanceAndTheRecordsTheRides() {
        QRCShowActivity show = openedCode();
        click(show, R.id.tv_show_qrc_go_to_account);
        QRCAccountActivity account = open(nextStarted(show));
        waitFor("the balance", () -> text(account, R.id.tv_qca_balance).equals("12.50"));
        click(show, R.id.toolbar_more);
        QRCodeJourneyRecordsActivity records = open(nextStarted(show));
        View list = records.findViewById(R.id.irv_qr_code_journey_records);
        waitFor("the records", () -> rows(list).contains("1.00元"));
        assertTrue(rows(list).containsAll(java.util.Arrays.asList("2026-12-01 07:42:10", "2.00元")));
    }

    /** The 宜春 code of an open account, by its route (as the home tile goes). */
    private QRCShowActivity openedCode() {
        QrEndpoints.openAccount(server, PHONE);
        ARouter.getInstance().build("/Tft/ycQRCode").navigation();
        QRCShowActivity show = open(nextStarted(main));
        waitFor("the code", () -> text(show, R.id.tv_yc_qr_code_balance).equals("12.50元"));
        return show;
    }
}
