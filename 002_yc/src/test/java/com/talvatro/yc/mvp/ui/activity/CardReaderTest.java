/*
 * Drives two screens against the server started for each test and the card held by CardDevice. The
 * first test applies for the SIM card with the phone's SIM state, NFC feature and operator code
 * set through Robolectric shadows. The second runs the reader search with the Bluetooth adapter
 * off and then on. Each step waits on the screen's notice text before it asserts, because the
 * screens update after work that runs later.
 */
package com.talvatro.yc.mvp.ui.activity;

import static com.talvatro.yc.mvp.ui.activity.BankCardTest.click;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.closeAll;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.mainScreen;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.open;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.text;
import static com.talvatro.yc.mvp.ui.activity.FeedBackTest.latestDialog;
import static com.talvatro.yc.mvp.ui.activity.FeedBackTest.messageOf;
import static com.talvatro.yc.mvp.ui.activity.StartTest.nextStarted;
import static com.talvatro.yc.mvp.ui.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.activity.appletcard.EntityCardInfoActivity;
import com.talvatro.yc.mvp.ui.activity.appletcard.FinalApplyCardActivity;
import com.talvatro.yc.mvp.ui.activity.otherbiz.ConnectBluetoothActivity;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import standin.server.AppServer;

/** Applying for the SIM card (its checks of the phone) and the search for the Bluetooth card reader
 * from the held card's 蓝牙充值 (Bluetooth closed, searching, nothing found). */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CardDevice.class)
public class CardReaderTest {
    private AppServer server;
    private FinalFinalMainActivity main;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        main = mainScreen(server, false, 1);
    }

    @After
    public void stopServer() {
        // Closes the screens while the server they talk to still answers, then stops it.
        closeAll();
        server.stop();
    }

    @Test
    public void applyingChecksTheSimNfcAndCarrier() {
        ARouter.getInstance().build("/Tft/finalApplyCard").navigation();
        FinalApplyCardActivity apply = open(nextStarted(main));
        // SIM state and NFC are set before either click, so the operator code is the only thing
        // that differs between the two clicks.
        TelephonyManager tm = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(tm).setSimOperator("46000");
        click(apply, R.id.btn_apply_card);
        // With operator 46000 the click stops at this refusal dialog.
        assertEquals("暂不支持移动开卡", messageOf(latestDialog()));
        // The same screen is clicked again after the operator changes.
        shadowOf(tm).setSimOperator("46011");
        click(apply, R.id.btn_apply_card);
        // Getting past the checks is judged by the LoadingDialog fragment being added, not by any
        // screen it later starts.
        assertTrue(apply.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoadingDialog));
    }

    @Test
    public void theReaderSearchShowsBluetoothClosedThenSearchingThenNothingFound() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Switched off before the search screen opens, so its first state is the closed one.
        shadowOf(adapter).setEnabled(false);
        // The card is read from the main screen, which opens the card's info screen, and 蓝牙充值 is
        // reached from there.
        EntityCardTest.deliver(main, CardDevice.hold("3100123456789012", 1234));
        EntityCardInfoActivity card = open(nextStarted(main));
        click(card, R.id.bluetooth_charge);
        ConnectBluetoothActivity search = open(nextStarted(card));
        waitFor("the closed state", () -> text(search, R.id.notice).equals(search.getString(R.string.please_open_bluetooth_dot)));
        assertEquals(View.VISIBLE, search.findViewById(R.id.go_open_bluetooth).getVisibility());
        click(search, R.id.go_open_bluetooth);
        // Taking this intent off the queue leaves nextStarted free for later steps.
        assertEquals("android.settings.BLUETOOTH_SETTINGS", nextStarted(search).getAction());

        // Turning the adapter on does not restart the search by itself; research does.
        shadowOf(adapter).setEnabled(true);
        click(search, R.id.research);
        waitFor("the search", () -> text(search, R.id.notice).equals(search.getString(R.string.searching_device)));
        // Exactly one LE scan is registered while searching.
        assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());
        // No device is ever reported to that scan callback, so the search ends with search_fail
        // and the research button shown again.
        waitFor("nothing found", () -> text(search, R.id.notice).equals(search.getString(R.string.search_fail)));
        assertEquals(View.VISIBLE, search.findViewById(R.id.research).getVisibility());
    }
}
