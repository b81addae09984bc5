/*
 * Plays the push services and the system's download service around the app. It sends JPush
 * broadcasts, hands Getui events straight to the app's Getui service, and binds FileDownloader's
 * service in-process. It then checks what the app shows, stores and starts. Each test starts an
 * AppServer and points the app at it through the base-URL property. Setup clears the settings and
 * FileProvider's cached roots and mounts external storage, so the update tests resolve their file
 * paths afresh. The server's release, token and failure controls decide which update offer, login
 * or error message the splash and main screens show.
 */
package com.talvatro.yc.mvp.ui.activity;

import static com.talvatro.yc.mvp.ui.activity.LoginTest.nextStartedInApp;
import static com.talvatro.yc.mvp.ui.activity.LoginTest.open;
import static com.talvatro.yc.mvp.ui.activity.LoginTest.waitForDialog;
import static com.talvatro.yc.mvp.ui.activity.StartTest.idle;
import static com.talvatro.yc.mvp.ui.activity.StartTest.nextStarted;
import static com.talvatro.yc.mvp.ui.activity.StartTest.visibleTexts;
import static com.talvatro.yc.mvp.ui.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.talvatro.yc.R;
import com.talvatro.yc.app.GlobalConfiguration;
import com.talvatro.yc.app.service.GetuiPushService;
import com.talvatro.yc.mvp.ui.activity.qrcode.NewTFTQRJourneyDetailsActivity;
import com.talvatro.yc.app.utils.DownloadAppUtils;
import com.talvatro.yc.mvp.model.api.push.client.ApiClientProvider;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.QrBusRoutingData;
import com.talvatro.yc.mvp.model.entity.QrMetroRoutingData;
import com.talvatro.yc.mvp.ui.activity.appserver.GuideActivity;
import com.talvatro.yc.mvp.ui.activity.user.NewLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;
import standin.server.AppServer;

/** Push messages (JPush, Getui), the app-wide messages and token expiry, and the app update, against
 * the server stand-in; the push services and the system's download service are played by the test. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner.class)
public class PushUpdateTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // Set before any screen is built, so the app's first requests go to this test's server.
        System.setProperty(GlobalConfiguration.BASE_URL_SETTING, server.baseUrl());
        SPUtils.getInstance("tft_settings").clear();
        SPUtils.getInstance("tft_settings").put("is_first_launch", false);
        // FileProvider keeps the storage roots it found in a static cache; each test has new ones.
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(GlobalConfiguration.BASE_URL_SETTING);
    }

    @Test
    public void jpushMessageShowsOnTheMainScreenAndAnOpenedNotificationOpensItsPage() {
        // The main screen is opened from the intent the splash screen started, so it is up to
        // receive the message.
        FinalFinalMainActivity main = open(nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        Intent message = jpush("cn.jpush.android.intent.MESSAGE_RECEIVED");
        message.putExtra("cn.jpush.android.MESSAGE", "明日起12路改线");
        message.putExtra("cn.jpush.android.EXTRA", "{\"line\":\"12\"}");
        app().sendBroadcast(message);
        Dialog dialog = waitForDialog();
        // The dialog text follows a fixed format: "message : " and the message, a line break,
        // "extras : " and the extras JSON, and a final line break.
        assertEquals("message : 明日起12路改线\nextras : {\"line\":\"12\"}\n",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        Intent opened = jpush("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "充值到账");
        opened.putExtra("cn.jpush.android.ALERT", "您的公交卡已充值10元");
        app().sendBroadcast(opened);
        Intent toPage = nextStartedInApp();
        assertEquals(TestActivity.class.getName(), toPage.getComponent().getClassName());
        TestActivity page = open(toPage);
        // The page shows the title and the content on one line, with two spaces before "Content".
        assertTrue(visibleTexts(page.getWindow().getDecorView()).contains("Title : 充值到账  Content : 您的公交卡已充值10元"));
    }

    @Test
    public void jpushOperationResultsReachTheirHandler() {
        Intent alias = jpush(JPushMessageReceiver.ACTION_ALIAS_RESULT);
        // An error code of 0 is logged as done, with the alias and the sequence number.
        alias.putExtra(JPushMessageReceiver.EXTRA_MESSAGE, new JPushMessage(7, 0, "u13912345678", null, null));
        app().sendBroadcast(alias);
        Intent tags = jpush(JPushMessageReceiver.ACTION_TAG_RESULT);
        // A non-zero code is logged as failed with that code; the tags show as null because the
        // message carries none.
        tags.putExtra(JPushMessageReceiver.EXTRA_MESSAGE, new JPushMessage(8, 6002, null, null, null));
        app().sendBroadcast(tags);
        idle();
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TagAliasOperatorHandler")) {
            logs.add(item.msg);
        }
        // Exactly two lines, in the order the broadcasts were sent.
        assertEquals(2, logs.size());
        assertEquals("alias u13912345678 done, sequence 7", logs.get(0));
        assertEquals("tags null failed, sequence 8, errorCode 6002", logs.get(1));
    }

    @Test
    public void getuiKeepsTheClientIdAcknowledgesAndNotifiesABusTrip() {
        getui(GTIntentService.EVENT_CLIENT_ID, "cid-001", null);
        // The client id from the Getui event is kept and read back through ApiClientProvider.
        assertEquals("cid-001", ApiClientProvider.getInstance().getCid(app()));

        getui(GTIntentService.EVENT_MESSAGE_DATA, null, transmit("T1", "{\"msgType\":2,\"msgTitle\":\"乘车扣款\","
                + "\"msgBody\":\"12路 扣款2.00元\",\"msgProfile\":{\"routingType\":2,\"routingData\":"
                + "{\"lineName\":\"12路\",\"orderNo\":\"B100\",\"amount\":\"2.00\",\"orderStatus\":\"02\"}}}"));
        // The feedback entry joins the task id, the message id that transmit builds from it, and a
        // fixed code.
        assertTrue(PushManager.getInstance().sentFeedback().contains("T1/M-T1/90001"));
        // The bus trip notification is posted with id 0.
        Notification notification = shadowOf(notifications()).getNotification(0);
        assertEquals("乘车扣款", shadowOf(notification).getContentTitle().toString());
        assertEquals("12路 扣款2.00元", shadowOf(notification).getContentText().toString());
        Intent details = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.talvatro.yc.mvp.ui.activity.qrcode.NewTFTQRJourneyDetailsActivity", details.getComponent().getClassName());
        // A routingType of 2 in the payload becomes a qrTrafficType of 2, with the trip in the
        // "qrTrafficTypeBus" extra.
        assertEquals(2, details.getIntExtra("qrTrafficType", 0));
        QrBusRoutingData trip = (QrBusRoutingData) details.getSerializableExtra("qrTrafficTypeBus");
        assertEquals("B100", trip.getOrderNo());
        // The details screen is built from the notification's own intent, so it shows the pushed
        // line name and order number.
        NewTFTQRJourneyDetailsActivity screen = Robolectric.buildActivity(NewTFTQRJourneyDetailsActivity.class, details).setup().get();
        assertEquals("12路", ((TextView) screen.findViewById(R.id.routing_station_pull_in)).getText().toString());
        assertEquals("B100", ((TextView) screen.findViewById(R.id.routing_order_num)).getText().toString());
    }

    @Test
    public void getuiPushTypesMetroTripAndOthers() {
        getui(GTIntentService.EVENT_MESSAGE_DATA, null, transmit("T2", "{\"msgType\":2,\"msgTitle\":\"地铁扣款\","
                + "\"msgBody\":\"3.00元\",\"msgProfile\":{\"routingType\":1,\"routingData\":"
                + "{\"inStationName\":\"东站\",\"orderNo\":\"M200\"}}}"));
        Intent metro = shadowOf(shadowOf(notifications()).getNotification(0).contentIntent).getSavedIntent();
        // A routingType of 1 becomes a qrTrafficType of 1, with the trip in the
        // "qrTrafficTypeMetro" extra.
        assertEquals(1, metro.getIntExtra("qrTrafficType", 0));
        assertEquals("东站", ((QrMetroRoutingData) metro.getSerializableExtra("qrTrafficTypeMetro")).getInStationName());

        // A refund's push (msgType 5) opens its detail: RefundTest.
        notifications().cancelAll();
        getui(GTIntentService.EVENT_MESSAGE_DATA, null, transmit("T4", "{\"msgType\":3,\"msgTitle\":\"公告\",\"msgBody\":\"x\"}"));
        // A msgType 3 push posts no notification, yet it is still acknowledged to Getui.
        assertEquals(0, shadowOf(notifications()).size());
        assertTrue(PushManager.getInstance().sentFeedback().contains("T4/M-T4/90001"));
    }

    @Test
    public void anExpiredTokenSendsTheUserToLogin() {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_new_login)).setText("13912345678");
        ((EditText) login.findViewById(R.id.et_pwd_new_login)).setText("abc123");
        // The login goes through the screen and the server, so the token it stores is a real one
        // that the server can later expire.
        login.findViewById(R.id.bt_login_new_login).performClick();
        FinalFinalMainActivity main = open(nextStarted(login));
        // The news request shows that the main screen used the session successfully before it
        // expires.
        waitFor("the home tab's news", () -> server.requests().contains("POST YC_APKP/appModule/getNews"));

        // The session ends on the server; the next start of the app closes every screen and asks for a login.
        server.expireToken("13912345678");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The expired token is found during the splash start, and both the old main screen and the
        // splash screen finish.
        waitFor("the screens to close", () -> main.isFinishing() && splash.isFinishing());
        assertEquals(NewLoginActivity.class.getName(), nextStartedInApp().getComponent().getClassName());
        // Only the session ends; the stored user and its number stay.
        assertEquals("13912345678", UserManager.getInstance().getUser(app()).getMsisdn());
    }

    @Test
    public void aServerErrorShowsTheAppWideMessageOnTheTopScreen() {
        // Only the version request fails, and that happens during the splash start.
        server.breakDown("YC_APKP/appModule/getAppVersionInfo");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = waitForDialog();
        assertEquals("系统异常", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The splash screen stays visible behind the error dialog.
        assertTrue(splash.findViewById(R.id.ll_splash_message).isShown());
    }

    @Test
    public void theSplashOffersANewerVersionThenDownloadsAndInstallsIt() throws Exception {
        // Must come before the download starts, or binding FileDownloader's service would yield
        // nothing.
        playDownloadService();
        // A release at version code 280 draws the offer, while 276 in a later test does not.
        server.releaseVersion(280, "2.8.0", "修复乘车码问题");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog offer = (AlertDialog) waitForDialog();
        assertEquals("发现新版本 2.8.0\n修复乘车码问题", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the offer shows a ProgressDialog while the file downloads.
        waitFor("the progress", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        Intent install = nextStartedInApp();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install goes through the app's FileProvider with a content URI, and the file name is
        // the release's version name.
        assertEquals("content://com.talvatro.yc.fileprovider/external/com.talvatro.yc/2.8.0.apk", install.getData().toString());
        File apk = new File(DownloadAppUtils.downloadUpdateApkFilePath);
        try (ZipFile zip = new ZipFile(apk)) {
            // The downloaded file is a zip whose AndroidManifest.xml entry holds the text the
            // server served.
            assertEquals("package=com.talvatro.yc versionCode=280 versionName=2.8.0", new String(
                    zip.getInputStream(zip.getEntry("AndroidManifest.xml")).readAllBytes(), StandardCharsets.UTF_8));
        }
        assertTrue(server.requests().contains("GET YC_APKP/download/yc.apk"));
        waitFor("the progress to close", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Installing leaves the splash screen open.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void withoutStorageTheDownloadGivesUpAndTheAppGoesOn() {
        // With storage unmounted, accepting the offer downloads nothing and the splash screen goes
        // straight on to the main screen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        server.releaseVersion(280, "2.8.0", "修复乘车码问题");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((AlertDialog) waitForDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(FinalFinalMainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void onlyANewerVersionIsOfferedAndLaterGoesOn() {
        server.releaseVersion(276, "2.7.6", "旧版本");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(FinalFinalMainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // No dialog was shown at all for the older release.
        assertNull(ShadowDialog.getLatestDialog());

        // Clearing the settings removes the is_first_launch flag, so after "later" the guide
        // screen starts instead of the main screen.
        SPUtils.getInstance("tft_settings").clear();
        server.releaseVersion(281, "2.8.1", "新功能");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog offer = (AlertDialog) waitForDialog();
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(GuideActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void updateProgressShowsUntilOneHundredPercentThenTheApkInstalls() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        File apk = new File(Environment.getExternalStorageDirectory(), "update.apk");
        apk.createNewFile();
        // The install reads this static path, so it is set before the progress reaches 100.
        DownloadAppUtils.downloadUpdateApkFilePath = apk.getPath();

        DownloadAppUtils.sendSplashUpdateProgress(app(), 40, app().getPackageName());
        waitFor("the progress dialog", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        idle();
        assertEquals(40, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
        // Below 100 nothing is installed yet.
        assertNull(shadowOf(app()).getNextStartedActivity());
        DownloadAppUtils.sendSplashUpdateProgress(app(), 100, app().getPackageName());
        idle();
        // At 100 the progress dialog closes and the installer starts with the file set above.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(nextStartedInApp().getData().toString().endsWith("/update.apk"));

        // The progress of a download in the background shows as a notification.
        Intent progress = new Intent(DownloadAppUtils.ACTION_TEPRINCIPLE_UPDATE).putExtra("progress", 30).putExtra("title", "2.8.0");
        app().sendBroadcast(progress);
        idle();
        // The background progress is shown as notification 1001, carrying the progress and the
        // title from the broadcast.
        Notification notification = shadowOf(notifications()).getNotification(1001);
        assertEquals(30, shadowOf(notification).getProgress());
        assertEquals("2.8.0", shadowOf(notification).getContentTitle().toString());
        assertNull(shadowOf(app()).getNextStartedActivity());
        app().sendBroadcast(progress.putExtra("progress", 100));
        idle();
        // At 100 that notification is removed and the installer starts.
        assertNull(shadowOf(notifications()).getNotification(1001));
        assertEquals("application/vnd.android.package-archive", nextStartedInApp().getType());
    }

    private static Intent jpush(String action) {
        // Every JPush action in these tests carries the app's package as its category.
        return new Intent(action).addCategory("com.talvatro.yc");
    }

    static GTTransmitMessage transmit(String taskId, String payload) {
        // The message id is "M-" followed by the task id, which the feedback assertions depend on;
        // the client id matches the one stored in the client-id test.
        return new GTTransmitMessage("appid", taskId, "M-" + taskId, payload.getBytes(StandardCharsets.UTF_8), "com.talvatro.yc", "cid-001");
    }

    /** Hands an event to the app's Getui service as the Getui process does. */
    static void getui(String event, String value, GTTransmitMessage message) {
        Intent intent = new Intent(app(), GetuiPushService.class)
                .putExtra(GTIntentService.EXTRA_EVENT, event)
                .putExtra(GTIntentService.EXTRA_VALUE, value)
                .putExtra(GTIntentService.EXTRA_MESSAGE, message);
        // Creating the service and calling startCommand runs onStartCommand on the test's thread,
        // so the event is handled before the call returns.
        Robolectric.buildService(GetuiPushService.class, intent).create().startCommand(0, 1);
    }

    /** Plays the system's part for FileDownloader's download service: binding it yields its binder. */
    private static void playDownloadService() {
        // The separate-process variant of the service is built in this process, and its binder is
        // then returned for bindService to that component.
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
    }

    static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
