/*
 * Robolectric tests of the bus inquiry screens, driven through taps on shown text. Before each
 * test the app's base URL is pointed at a local AppServer through a system property, both
 * preference files are cleared, a user is saved and a Baidu position is mocked. After each test
 * all of that is undone, including RxJavaPlugins, since one test swaps the computation scheduler.
 * Screens are reached by following each recorded start intent into a built activity. The helpers
 * open, rows, shown, tap, tapView and find are package-visible and shared with other tests;
 * AccountTest, for example, uses shown.
 */
package com.talvatro.yc.mvp.ui.activity;

import static com.talvatro.yc.mvp.ui.activity.StartTest.nextStarted;
import static com.talvatro.yc.mvp.ui.activity.StartTest.visibleTexts;
import static com.talvatro.yc.mvp.ui.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.blankj.utilcode.util.SPUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.app.GlobalConfiguration;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.ui.activity.businq.BusInquiriesActivity;
import com.talvatro.yc.mvp.ui.activity.businq.BusLineDetailActivity;
import com.talvatro.yc.mvp.ui.activity.businq.BusLinesActivity;
import com.talvatro.yc.mvp.ui.activity.businq.BusStopsNearByActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.server.AppServer;
import standin.server.BusEndpoints;

/** Bus inquiries from the home grid: the stops near the user, the lines through a stop, a line's
 * stations and buses, and the search with its history, against the server stand-in. The test user
 * is logged in by storing it through UserManager. The screen is tall enough for a line's stations. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1200dp")
@RunWith(RobolectricTestRunner.class)
public class BusInquiriesTest {
    /**
     * A new server for each test. nearbyStopsWithoutAFixOrWithoutTheServerShowTheAlert stops it
     * partway through, which is why the teardown stops it again unconditionally.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // Makes the app's network layer use the test server's URL. stopServer clears the property
        // so later tests start unset.
        System.setProperty(GlobalConfiguration.BASE_URL_SETTING, server.baseUrl());
        // Wipes both the named settings file and the default preferences, where the search history
        // lives, so no earlier test's state carries over.
        SPUtils.getInstance("tft_settings").clear();
        SPUtils.getInstance().clear();
        // Set after the clear. openNearby expects the splash screen to go straight on to
        // FinalFinalMainActivity.
        SPUtils.getInstance("tft_settings").put("is_first_launch", false);
        User user = new User();
        user.setMsisdn("13812345678");
        UserManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
        // On 中山路 near the crossing, in Baidu coordinates.
        LocationClient.setMockPosition(27.8137, 114.3724, "宜春市", "中山路");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(GlobalConfiguration.BASE_URL_SETTING);
        LocationClient.clearMockPosition();
        // Undoes the TestScheduler handler set in
        // lineDetailRefreshesItsBusesEveryTenSecondsAndTurnsRound. Otherwise later tests would
        // keep a clock that never advances.
        RxJavaPlugins.reset();
    }

    @Test
    public void homeGridShowsTheStopsNearTheUserNearestFirst() {
        BusStopsNearByActivity near = openNearby();
        // Each row gives three texts: name, distance and lines. The order 157, 671, 1056 metres
        // shows nearest first.
        assertEquals(Arrays.asList("中山路口", "157米", "1路", "市政府", "671米", "1路、K1路", "人民广场", "1056米", "1路、2路"),
                rows(near.findViewById(R.id.irv_bus_stops_nearby)));
        // With stops loaded, the alert block is not shown.
        assertFalse(near.findViewById(R.id.ll_near_bus_alert).isShown());
    }

    @Test
    public void aStopShowsItsLinesAndALineItsStationsTimesPriceAndBuses() {
        BusStopsNearByActivity near = openNearby();
        // tap returns the intent the row started, and open checks it targets BusLinesActivity
        // before building that activity.
        BusLinesActivity lines = open(BusLinesActivity.class, tap(near, "人民广场"));
        // Two texts per row, line and next stop. Each line appears once for each direction through
        // the stop.
        assertEquals(Arrays.asList("1路", "下一站：中山路口", "1路", "下一站：火车站", "2路", "下一站：宜春学院",
                "2路", "下一站：汽车站"), rows(lines.findViewById(R.id.irv_bus_lines_nearby)));

        BusLineDetailActivity detail = open(BusLineDetailActivity.class, tap(lines, "下一站：中山路口"));
        waitFor("the stations", () -> shown(detail).contains("中心医院"));
        List<String> texts = shown(detail);
        // One bus stands at 人民广场, the next one is a stop away.
        assertTrue(texts.containsAll(Arrays.asList("1路", "火车站 → 中心医院", "06:00", "21:30", "票价1元",
                "即将到站", "1站", "11分钟", "3.61公里")));
        assertEquals(Arrays.asList("火车站", "人民广场", "中山路口", "市政府", "中心医院"), stationNames(detail));
        // One mark for each of the five station rows. Buses stand at the first two stations.
        assertEquals(Arrays.asList(true, true, false, false, false), busMarks(detail));

        // A tapped station becomes the one the buses are counted to.
        tapView(detail, "市政府");
        waitFor("the buses to 市政府", () -> shown(detail).contains("3站"));
        assertTrue(shown(detail).contains("2站"));
    }

    @Test
    public void lineDetailRefreshesItsBusesEveryTenSecondsAndTurnsRound() throws Exception {
        // Replaces the computation scheduler with a virtual clock, so the ten second refresh only
        // fires when the test advances time.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        BusLinesActivity lines = open(BusLinesActivity.class, tap(openNearby(), "中山路口"));
        BusLineDetailActivity detail = open(BusLineDetailActivity.class, tap(lines, "下一站：市政府"));
        waitFor("the buses", () -> shown(detail).contains("2站"));

        // The buses are moved on the server first, so the refresh that follows shows the new
        // positions.
        BusEndpoints.moveBus(server, "赣C·B1012", "1003");
        BusEndpoints.moveBus(server, "赣C·B1011", "1002");
        // Nine seconds is one short of the period. idle runs the queued main thread work, and the
        // sleep lets a stray request reach the server before the check.
        clock.advanceTimeBy(9, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        // Server requests are recorded as method plus path, so this proves no detail refresh was
        // sent before the tenth second.
        assertFalse(server.requests().contains("POST YC_APKP/busInquiry/getBusLineDetailByDirection"));
        // The tenth second completes the period and triggers one refresh.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        waitFor("the refreshed buses", () -> shown(detail).contains("即将到站"));
        assertTrue(shown(detail).contains("1站"));
        // After the move the marks sit on stations two and three, matching the shown "即将到站" and
        // "1站".
        assertEquals(Arrays.asList(false, true, true, false, false), busMarks(detail));

        // The other direction, from the stop across the road.
        detail.findViewById(R.id.toolbar_more).performClick();
        waitFor("the other direction", () -> shown(detail).contains("中心医院 → 火车站"));
        assertEquals(Arrays.asList("中心医院", "市政府", "中山路口", "人民广场", "火车站"), stationNames(detail));
        assertTrue(shown(detail).containsAll(Arrays.asList("1站", "3分钟", "834米")));
        // In that direction only one bus is listed, so the second bus block is hidden.
        assertFalse(detail.findViewById(R.id.ll_second_bus).isShown());
    }

    @Test
    public void searchFindsLinesAndStopsAndKeepsTheTappedOnesAsHistory() {
        BusStopsNearByActivity near = openNearby();
        tapView(near, "搜索线路、站点");
        BusInquiriesActivity search = open(BusInquiriesActivity.class, nextStarted(near));
        assertFalse(search.findViewById(R.id.ll_bus_inquiries_history).isShown());
        ((EditText) search.findViewById(R.id.et_bus_inquire_line_num)).setText("路");
        waitFor("the results", () -> shown(search).contains("中山路口"));
        // Matching lines come first, each with its next stop, and the matching stop comes last.
        assertEquals(Arrays.asList("1路", "下一站：中心医院", "2路", "下一站：明月公园", "K1路", "下一站：火车站", "中山路口"),
                rows(search.findViewById(R.id.irv_bus_inquiries)));

        BusLineDetailActivity detail = open(BusLineDetailActivity.class, tap(search, "K1路"));
        waitFor("the line", () -> shown(detail).contains("市政府 → 火车站"));
        assertFalse("a line with one direction can't turn round", detail.findViewById(R.id.toolbar_more).isShown());
        // No station is chosen on a searched line, so its last stop shows the end icon.
        RecyclerView stations = detail.findViewById(R.id.irv_bus_line_detail_stations);
        // Keeps the last row that has a stop icon, which is the line's final shown station. If no
        // row has one, end stays null and the next line throws.
        ImageView end = null;
        for (int i = 0; i < stations.getChildCount(); i++) {
            View stop = stations.getChildAt(i).findViewById(R.id.iv_item_bus_line_stop);
            end = stop != null ? (ImageView) stop : end;
        }
        // Compares the drawable's source resource id with the end icon.
        assertEquals(R.drawable.icon_zhong, shadowOf(end.getDrawable()).getCreatedFromResId());
        BusLinesActivity lines = open(BusLinesActivity.class, tap(search, "中山路口"));
        assertTrue(shown(lines).contains("下一站：人民广场"));

        // The history keeps the tapped names, also for the next search screen; a chip searches again.
        BusInquiriesActivity again = Robolectric.buildActivity(BusInquiriesActivity.class).setup().get();
        assertEquals(Arrays.asList("K1路", "中山路口"), visibleTexts(again.findViewById(R.id.fsv_bus_inquiries_history)));
        tapView(again, "K1路");
        waitFor("the chip's results", () -> shown(again).contains("下一站：火车站"));
        assertEquals("K1路", ((EditText) again.findViewById(R.id.et_bus_inquire_line_num)).getText().toString());
        assertFalse(again.findViewById(R.id.ll_bus_inquiries_history).isShown());
        // From here on the search answers with an empty JSON array. The screen reports this with
        // the 数据解析错误 toast instead of an empty list.
        server.on("YC_APKP/busInquiry/searchBusLines", call -> AppServer.Answer.json("[]"));
        ((EditText) again.findViewById(R.id.et_bus_inquire_line_num)).setText("2路");
        waitFor("the error", () -> "数据解析错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void historyIsClearedOnlyWhenTheDialogIsConfirmed() {
        // Seeds the history as a JSON array string under the key the screen reads.
        SPUtils.getInstance().put("key_bus_inquiry_history", "[\"2路\",\"人民广场\"]");
        BusInquiriesActivity search = Robolectric.buildActivity(BusInquiriesActivity.class).setup().get();
        View history = search.findViewById(R.id.ll_bus_inquiries_history);
        search.findViewById(R.id.iv_bus_inquiry_history_clear).performClick();
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要清除吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Cancelling must leave both the history block and the stored string as they were.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor("the dialog to close", () -> !dialog.isShowing());
        assertTrue(history.isShown());
        assertEquals("[\"2路\",\"人民广场\"]", SPUtils.getInstance().getString("key_bus_inquiry_history"));

        search.findViewById(R.id.iv_bus_inquiry_history_clear).performClick();
        // Waits for a new dialog instance, since the cancelled one is still the latest until the
        // second click opens another.
        waitFor("the dialog again", () -> ShadowDialog.getLatestDialog() != dialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the history to go", () -> !history.isShown());
        // Confirming empties the stored history, and it then reads back as "".
        assertEquals("", SPUtils.getInstance().getString("key_bus_inquiry_history"));
        // A newly built screen also finds no history, so the clearing was stored and is not only a
        // view state.
        assertFalse(Robolectric.buildActivity(BusInquiriesActivity.class).setup().get()
                .findViewById(R.id.ll_bus_inquiries_history).isShown());
    }

    @Test
    public void nearbyStopsWithoutAFixOrWithoutTheServerShowTheAlert() {
        // With no mocked fix, location fails. The screen shows the toast and the alert and never
        // asks the server for nearby stops.
        LocationClient.clearMockPosition();
        // Passes false because the list never becomes shown here, so waiting for it would time
        // out.
        BusStopsNearByActivity near = openNearby(false);
        waitFor("the message", () -> "定位失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(near.findViewById(R.id.ll_near_bus_alert).isShown());
        assertFalse(server.requests().contains("POST YC_APKP/busInquiry/getNearbyStops"));

        LocationClient.setMockPosition(27.8137, 114.3724, "宜春市", "中山路");
        // Stopping the server makes the nearby stops request fail, even though location succeeds.
        server.stop();
        BusStopsNearByActivity offline = Robolectric.buildActivity(BusStopsNearByActivity.class).setup().get();
        waitFor("the failure", () -> visibleTexts(offline.findViewById(R.id.irv_bus_stops_nearby), true).contains("加载失败，点击重试"));
        assertTrue(offline.findViewById(R.id.ll_near_bus_alert).isShown());
        // The list holds the retry row's text, yet the list view itself is not shown and the alert
        // is.
        assertFalse(offline.findViewById(R.id.irv_bus_stops_nearby).isShown());
    }

    private BusStopsNearByActivity openNearby() {
        return openNearby(true);
    }

    /** Main screen, home tab, the grid's first item (公交查询). */
    private BusStopsNearByActivity openNearby(boolean waitForStops) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FinalFinalMainActivity main = Robolectric.buildActivity(FinalFinalMainActivity.class, nextStarted(splash)).setup().get();
        RecyclerView grid = main.findViewById(R.id.rv_core);
        grid.getChildAt(0).performClick();
        BusStopsNearByActivity near = open(BusStopsNearByActivity.class, nextStarted(main));
        if (waitForStops) {
            waitFor("the stops", () -> near.findViewById(R.id.irv_bus_stops_nearby).isShown());
        }
        return near;
    }

    /**
     * Fails with a class name mismatch when the intent targets another screen, before any activity
     * is built.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of a list's rows (not of the folded pull-to-refresh header). */
    static List<String> rows(View list) {
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View row = ((ViewGroup) list).getChildAt(i);
            if (row.getHeight() > 0) {
                texts.addAll(visibleTexts(row));
            }
        }
        return texts;
    }

    static List<String> shown(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** Taps the row (or other clickable) showing the text; the screen it starts. */
    static Intent tap(Activity activity, String text) {
        tapView(activity, text);
        return nextStarted(activity);
    }

    /**
     * Starts from the first shown TextView with exactly this text and climbs to the nearest
     * ancestor that has a click listener. An AssertionError is thrown if none exists.
     */
    static void tapView(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("nothing to tap shows " + text);
        }
        v.performClick();
    }

    /**
     * Depth first, in child order. A view counts only if it is shown and its text matches exactly,
     * and the first match wins.
     */
    static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Works only while each station row shows its name as its only visible text, since rows joins
     * every visible text of a row.
     */
    private static List<String> stationNames(BusLineDetailActivity detail) {
        return rows(detail.findViewById(R.id.irv_bus_line_detail_stations));
    }

    /** For each station row, whether it shows a bus. */
    private static List<Boolean> busMarks(BusLineDetailActivity detail) {
        // Rows without the bus icon view are left out, so the list can be shorter than the number
        // of rows.
        RecyclerView rows = detail.findViewById(R.id.irv_bus_line_detail_stations);
        List<Boolean> marks = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View mark = rows.getChildAt(i).findViewById(R.id.iv_have_bus);
            if (mark != null) {
                marks.add(mark.isShown());
            }
        }
        return marks;
    }
}
