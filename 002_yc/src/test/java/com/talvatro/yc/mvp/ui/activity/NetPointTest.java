/*
 * Robolectric tests for service points, run against a server started fresh for each test. Screens
 * come either through the splash and main screens, by tapping the point tab, or by building the
 * standalone list directly. Points and types load asynchronously, so every check polls with
 * waitFor, and rows are read through the BusInquiriesTest and StartTest helpers. setup points the
 * app at the server, resets the settings store, fixes a mock position and enables location, and
 * teardown undoes the server URL and the position. drag synthesises touch gestures for paging and
 * pull-to-refresh.
 */
package com.talvatro.yc.mvp.ui.activity;

import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.open;
import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.rows;
import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.tap;
import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.tapView;
import static com.talvatro.yc.mvp.ui.activity.StartTest.nextStarted;
import static com.talvatro.yc.mvp.ui.activity.StartTest.visibleTexts;
import static com.talvatro.yc.mvp.ui.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.talvatro.yc.R;
import com.talvatro.yc.app.GlobalConfiguration;
import com.talvatro.yc.mvp.ui.activity.otherbiz.NetPointActivity;
import com.talvatro.yc.mvp.ui.activity.otherbiz.NetPointDetailActivity;
import com.talvatro.yc.mvp.ui.activity.otherbiz.NetpointBusinessScopeActivity;
import com.talvatro.yc.mvp.ui.widget.NiceSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import standin.server.AppServer;

/** Service points: the main screen's tab, the point on the map with its info window, its business
 * scope, and the standalone list with its type filter, against the server stand-in (on a screen
 * tall enough for a page of points). */
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h2000dp")
@RunWith(RobolectricTestRunner.class)
public class NetPointTest {
    /**
     * Started by startServer and stopped by stopServer.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // The base URL property is set before any screen is built, so that every request goes to
        // this test's server.
        System.setProperty(GlobalConfiguration.BASE_URL_SETTING, server.baseUrl());
        // utilcode keeps the application it met first; this test's is the one that dials.
        Utils.init(RuntimeEnvironment.getApplication());
        // Clearing the store and then setting is_first_launch to false makes the splash screen's
        // next started activity the main screen, which openTab relies on.
        SPUtils.getInstance("tft_settings").clear();
        SPUtils.getInstance("tft_settings").put("is_first_launch", false);
        // Beside the bus centre station, in Baidu coordinates.
        LocationClient.setMockPosition(27.8045, 114.3905, "宜春市", "中山路1号");
        // Both providers start enabled, and a test turns them off where it needs to.
        locationOn(true);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(GlobalConfiguration.BASE_URL_SETTING);
        // Without this, the mock position would carry over into later tests in the same process.
        LocationClient.clearMockPosition();
    }

    @Test
    public void tabListsPointsNearestFirstAndShowsOneOnTheMapWithItsInfo() {
        FinalFinalMainActivity main = openTab();
        List<String> texts = rows(main.findViewById(R.id.iRecyclerView));
        // Each point takes three texts: name, address, hours. These three are the nearest point's.
        assertEquals(Arrays.asList("中心站服务网点", "中山路1号公交中心站", "09:00-18:00"), texts.subList(0, 3));
        // The tab's type filter holds the server's types, and a type keeps its points.
        NiceSpinner spinner = main.findViewById(R.id.spinner_np_type);
        // The spinner only shows "全部类型" once the types have loaded.
        waitFor("the types", () -> "全部类型".equals(spinner.getText().toString()));
        spinner.performClick();
        // The drop-down's list is reached through the spinner's private popupWindow field.
        // Position 2 is picked, the second of the server's types.
        ListView choices = ((ListPopupWindow) ReflectionHelpers.getField(spinner, "popupWindow")).getListView();
        assertEquals(3, choices.getCount());
        choices.performItemClick(choices.getChildAt(2), 2, 2);
        waitFor("the card points", () -> names(main.findViewById(R.id.iRecyclerView)).size() == 4);
        assertEquals("办卡网点", spinner.getText().toString());

        NetPointDetailActivity detail = open(NetPointDetailActivity.class, tap(main, "中心站服务网点"));
        MapView map = detail.findViewById(R.id.network_mapview);
        waitFor("the info window", () -> map.getMap().getInfoWindow() != null);
        // The map carries exactly two overlays.
        assertEquals("the point and the user", 2, map.getMap().getOverlays().size());
        // The map centres on the point, not on the user's mock latitude of 27.8045.
        assertEquals(27.804, map.getMap().getMapStatus().target.latitude, 1e-9);
        // The info window's scope is cut after five items with "...更多", while the scope screen
        // shows all six.
        assertEquals(Arrays.asList("中心站服务网点", "营业时间：09:00-18:00", "联系电话：0795-1000001",
                "业务范围：办卡、充值、挂失、补卡、退卡、...更多", "导航"), visibleTexts(map.getMap().getInfoWindow().getView()));

        TextView phone = map.findViewById(R.id.tv_tel_net_point);
        // span insists on exactly one clickable span. Clicking it starts ACTION_DIAL with a tel:
        // URI through the application.
        span(phone).onClick(phone);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0795-1000001", dial.getDataString());

        TextView scope = map.findViewById(R.id.tv_np_business_scope);
        span(scope).onClick(scope);
        NetpointBusinessScopeActivity full = open(NetpointBusinessScopeActivity.class, nextStarted(detail));
        assertEquals("办卡、充值、挂失、补卡、退卡、学生卡与老年卡年审", ((TextView) full.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aFixOfAnotherTypeWithACityStillLoadsThePoints() {
        // A cached fix (type 65): its coordinates aren't taken, and the stored ones are used.
        ((BDLocation) ReflectionHelpers.getStaticField(LocationClient.class, "sMockPosition")).setLocType(65);
        // The only check here is openTab's wait for rows, which fails if the points do not load.
        openTab();
    }

    @Test
    public void withLocationOffATapAsksToOpenTheSettingsFirst() {
        // Location is turned off before the tab opens, so the tap triggers the prompt.
        locationOn(false);
        FinalFinalMainActivity main = openTab();
        tapView(main, "人民广场充值点");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.gpsNotifyMsg), shadowOf(dialog).getMessage().toString());
        // The positive button starts the location-settings screen for a result.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", settings.getAction());

        locationOn(true);
        // The result is RESULT_CANCELED, but with the providers now enabled the main screen still
        // goes on to start the detail screen for the tapped point.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        NetPointDetailActivity detail = open(NetPointDetailActivity.class, nextStarted(main));
        MapView map = detail.findViewById(R.id.network_mapview);
        waitFor("the info window", () -> map.getMap().getInfoWindow() != null);
        assertEquals("人民广场充值点", visibleTexts(map.getMap().getInfoWindow().getView()).get(0));
    }

    @Test
    public void pointListFiltersByTypeAndPagesOnDragAndRefreshesOnPull() {
        // Built directly, without the splash or main screens.
        NetPointActivity list = Robolectric.buildActivity(NetPointActivity.class).setup().get();
        NiceSpinner spinner = list.findViewById(R.id.spinner_np_type);
        View rowsView = list.findViewById(R.id.iRecyclerView);
        // The first page holds 10 points once the types have arrived.
        waitFor("the types and points", () -> "全部类型".equals(spinner.getText().toString()) && names(rowsView).size() == 10);

        // The spinner's drop-down: all types, then the server's.
        spinner.performClick();
        ListView choices = ((ListPopupWindow) ReflectionHelpers.getField(spinner, "popupWindow")).getListView();
        assertEquals(3, choices.getCount());
        choices.performItemClick(choices.getChildAt(2), 2, 2);
        waitFor("the card points", () -> names(rowsView).equals(Arrays.asList("中心站服务网点", "火车站服务网点", "市政府服务网点", "袁州服务网点")));
        assertEquals("办卡网点", spinner.getText().toString());

        spinner.performClick();
        // Position 0, all types, brings back the full first page.
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        waitFor("the first page", () -> names(rowsView).size() == 10);
        // An upward drag of 400 loads the next page. 11 names in total means that page added one
        // point.
        drag(rowsView, -400);
        waitFor("the next page", () -> names(rowsView).contains("袁州服务网点"));
        assertEquals(11, names(rowsView).size());

        // The request count is taken before the pull so a new request can be detected. A downward
        // drag of 1200 refreshes the list back to a single page of 10.
        int asked = server.requests().size();
        drag(rowsView, 1200);
        waitFor("the refresh", () -> server.requests().size() > asked && names(rowsView).size() == 10);
    }

    private FinalFinalMainActivity openTab() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // nextStarted(splash) is the main screen's intent only because setup cleared first launch.
        FinalFinalMainActivity main = Robolectric.buildActivity(FinalFinalMainActivity.class, nextStarted(splash)).setup().get();
        main.findViewById(R.id.bbi_net_point).performClick();
        // More than three texts means at least one full row has arrived.
        waitFor("the points", () -> rows(main.findViewById(R.id.iRecyclerView)).size() > 3);
        return main;
    }

    /**
     * Toggles the GPS and network providers together.
     */
    private static void locationOn(boolean on) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    private static ClickableSpan span(TextView view) {
        ClickableSpan[] spans = ((Spanned) view.getText()).getSpans(0, view.getText().length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        return spans[0];
    }

    /** The point names of the list (each row: name, address, hours). */
    private static List<String> names(View list) {
        List<String> texts = rows(list);
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i + 2 < texts.size(); i += 3) {
            names.add(texts.get(i));
        }
        return names;
    }

    /** A finger drag down (positive) or up (negative) through the middle of the view. */
    static void drag(View view, int dy) {
        float x = view.getWidth() / 2f;
        float y = dy > 0 ? 10 : view.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
