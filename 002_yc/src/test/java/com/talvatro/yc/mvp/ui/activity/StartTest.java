/*
 * Runs the app's launch paths on Robolectric against a local AppServer. First launch goes through
 * splash, guide and main with its tabs; later launches go to main or to the fingerprint unlock;
 * the home tab shows banners, news and a web page online and offline; and the splash is checked
 * with the server down. Setup points the app's base URL at the server through a system property
 * and clears the tft_settings preferences, so every test starts as a first launch. The static
 * helpers below wait on the main looper, take started intents and read texts, and the other test
 * classes import them.
 */
package com.talvatro.yc.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.app.GlobalConfiguration;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.ui.activity.appserver.FingerActivity;
import com.talvatro.yc.mvp.ui.activity.appserver.GuideActivity;
import com.sunfusheng.marqueeview.MarqueeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.AppServer;

/** The app's start: splash, guide, main screen and its home tab, against the server stand-in (the
 * application is made lazily, after each test has pointed the app at the stand-in). */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // This must come before the first activity is built.
        System.setProperty(GlobalConfiguration.BASE_URL_SETTING, server.baseUrl());
        // Clearing the file drops is_first_launch, which then reads as true by default, and drops
        // is_finger too.
        SPUtils.getInstance("tft_settings").clear();
    }

    @After
    public void stopServer() {
        server.stop();
        // The property is cleared so that the next test sees only its own value.
        System.clearProperty(GlobalConfiguration.BASE_URL_SETTING);
    }

    @Test
    public void firstLaunchGoesSplashGuideMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The advert loads asynchronously; the skip label only has to start with 跳过.
        waitFor("the splash advert", () -> splash.findViewById(R.id.iv_splash_advert).isShown());
        assertTrue(text(splash, R.id.tv_splash_skip).startsWith("跳过"));
        Intent toGuide = nextStarted(splash);
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());
        // On its way, the splash must have asked the server for the version info and the banners.
        assertTrue(server.requests().containsAll(Arrays.asList(
                "POST YC_APKP/appModule/getAppVersionInfo", "POST YC_APKP/appModule/getBanners")));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        ViewPager pages = guide.findViewById(R.id.viewPager);
        assertEquals(3, pages.getAdapter().getCount());
        // The guide jumps straight to the last of its three pages before its try button is tapped.
        pages.setCurrentItem(2);
        idle();
        guide.findViewById(R.id.tv_try_immediately).performClick();
        // The tap records that the first launch is over, which is what sends later launches past
        // the guide.
        assertFalse(SPUtils.getInstance("tft_settings").getBoolean("is_first_launch", true));
        Intent toMain = nextStarted(guide);
        assertEquals(FinalFinalMainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        FinalFinalMainActivity main = Robolectric.buildActivity(FinalFinalMainActivity.class, toMain).setup().get();
        ViewPager tabs = main.findViewById(R.id.vp_content);
        assertEquals(0, tabs.getCurrentItem());
        // The top view of each tab must sit below any action bar that is shown.
        belowTheActionBar(main, main.findViewById(R.id.iv_help_new_fragment));
        main.findViewById(R.id.bbi_net_point).performClick();
        idle();
        assertEquals(1, tabs.getCurrentItem());
        belowTheActionBar(main, BusInquiriesTest.find(main.getWindow().getDecorView(), "服务网点"));
        main.findViewById(R.id.bbi_my).performClick();
        idle();
        assertEquals(2, tabs.getCurrentItem());
        assertTrue(visibleTexts(main.getWindow().getDecorView()).contains("我的交易"));
        belowTheActionBar(main, BusInquiriesTest.find(main.getWindow().getDecorView(), "设置"));
        // The first back press keeps the main screen, and only the second finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void laterLaunchGoesSplashToMainOrToFingerprintUnlock() {
        // With the first-launch flag off, the splash goes straight to main.
        SPUtils.getInstance("tft_settings").put("is_first_launch", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(FinalFinalMainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        // Fingerprint unlock on, a stored user and an enrolled finger: the unlock screen comes first.
        SPUtils.getInstance("tft_settings").put("is_finger", true);
        User user = new User();
        user.setMsisdn("13812345678");
        UserManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
        // The fingerprint feature, the hardware and one enrolled finger are all set on the
        // platform shadows before the second splash is built.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        FingerprintManager fingerprints = RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class);
        ShadowFingerprintManager fingerprintShadow = Shadow.extract(fingerprints);
        fingerprintShadow.setIsHardwareDetected(true);
        fingerprintShadow.setDefaultFingerprints(1);
        // A fresh splash is built because the first one has already made its choice.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(FingerActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void homeTabShowsTheServersBannersAndNews() {
        SPUtils.getInstance("tft_settings").put("is_first_launch", false);
        // A stored user gives the home greeting a phone number: 13812345678 shows as 138****5678,
        // keeping the first three and the last four digits.
        User user = new User();
        user.setMsisdn("13812345678");
        UserManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FinalFinalMainActivity main = Robolectric.buildActivity(FinalFinalMainActivity.class, nextStarted(splash)).setup().get();

        com.youth.banner.Banner banner = main.findViewById(R.id.banner);
        // The banner's first child is the pager that holds its pages; its adapter exists only
        // after the banners arrive, hence the null check.
        ViewPager bannerPages = (ViewPager) banner.getChildAt(0);
        waitFor("the banners", () -> bannerPages.getAdapter() != null && bannerPages.getAdapter().getCount() == 3);
        MarqueeView marquee = main.findViewById(R.id.marqueeView);
        // The news ticker holds one child per item; their texts are read even when hidden, because
        // the ticker flips through them one at a time.
        waitFor("the news", () -> marquee.getChildCount() == 3);
        assertEquals(Arrays.asList("新增三条夜班公交线路\n2019-05-06", "五一假期公交线路调整通知\n2019-04-28",
                "公交卡充值网点营业时间变更\n2019-03-15"), visibleTexts(marquee, true));
        assertEquals("138****5678", text(main, R.id.tv_welcome_new_home));
        List<String> grid = visibleTexts(main.findViewById(R.id.rv_core));
        // The shown texts of the core grid must match the tft_core_titles array, in order.
        assertEquals(Arrays.asList(main.getResources().getStringArray(R.array.tft_core_titles)), grid);

        // Page 0 is set without animation and its view is tapped; the web intent must carry the
        // banner page URL with bannerId=H1.
        bannerPages.setCurrentItem(0, false);
        idle();
        bannerPages.getChildAt(0).performClick();
        Intent toWeb = nextStarted(main);
        String page = server.baseUrl() + "YC_APKP/viewModel/banner?bannerId=H1";
        assertEquals(page, toWeb.getStringExtra("web_view_url"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, toWeb).setup().get();
        // The WebActivity built from that intent must have loaded the same URL.
        assertEquals(page, shadowOf(FeedBackTest.find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());

        // Offline the page shows the no-network panel; its refresh loads the page once back online.
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so that it can be restored after the offline check.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // A second WebActivity is built while offline; it shows the no-network text and has no
        // WebView at all.
        WebActivity offline = Robolectric.buildActivity(WebActivity.class, toWeb).setup().get();
        assertTrue(visibleTexts(offline.getWindow().getDecorView()).contains("网络不可用，请检查网络设置"));
        assertNull(FeedBackTest.find(offline.getWindow().getDecorView(), WebView.class));
        shadowOf(cm).setActiveNetworkInfo(online);
        // A refresh after the network is restored hides the panel and loads the same page in a new
        // WebView.
        offline.findViewById(R.id.tv_refresh).performClick();
        assertFalse(visibleTexts(offline.getWindow().getDecorView()).contains("网络不可用，请检查网络设置"));
        assertEquals(page, shadowOf(FeedBackTest.find(offline.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void withTheServerDownTheSplashShowsThePresentersMessage() {
        // Stopping the server first makes the splash's requests fail.
        server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the message", () -> splash.findViewById(R.id.ll_splash_message).isShown());
        assertEquals("系统服务好像在开小差，请稍后重试", text(splash, R.id.tv_splash_message));
        // The splash stays put and starts no other screen.
        assertNull(shadowOf(splash).getNextStartedActivity());

        ConnectivityManager cm = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A retry while offline keeps the same message on screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        splash.findViewById(R.id.tv_splash_retry).performClick();
        idle();
        assertEquals("系统服务好像在开小差，请稍后重试", text(splash, R.id.tv_splash_message));
        assertTrue(splash.findViewById(R.id.ll_splash_message).isShown());
    }

    static void idle() {
        // Runs only what is already due on the main looper, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread run (its clock moving on) while the app's requests go and come back. */
    static void waitFor(String what, BooleanSupplier condition) {
        // Gives up after 20 seconds of wall-clock time. Each round moves the main looper on by 100
        // ms and then sleeps 20 ms, so the app's background requests can answer. The condition is
        // checked first, so one that is already true returns at once without idling.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** The view shows, and no action bar lies over it. */
    static void belowTheActionBar(Activity activity, View view) {
        // A missing or hidden bar passes. Otherwise the view's top in the window must be at or
        // below the bar's bottom: with a bar bottom of 168, a view at 168 passes and one at 120
        // fails.
        View bar = activity.findViewById(android.support.v7.appcompat.R.id.action_bar_container);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view.isShown() && (bar == null || !bar.isShown() || at[1] >= bar.getBottom()));
    }

    static Intent nextStarted(Activity activity) {
        // Waits until an intent is queued and then takes it off the queue, so each call uses up
        // one started screen and a second call waits for the next one.
        waitFor("a screen started from " + activity.getClass().getSimpleName(),
                () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        // The id must name a TextView on the activity, or the cast fails.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static List<String> visibleTexts(View view) {
        // Hidden views and everything under them are left out.
        return visibleTexts(view, false);
    }

    /** The texts of the shown text views under the view, in layout order (all of them if asked). */
    static List<String> visibleTexts(View view, boolean evenHidden) {
        List<String> texts = new ArrayList<>();
        collect(view, evenHidden, texts);
        return texts;
    }

    private static void collect(View view, boolean evenHidden, List<String> texts) {
        // A hidden view drops its whole subtree unless evenHidden is set.
        if (!evenHidden && !view.isShown()) {
            return;
        }
        // Empty texts are skipped; a view's own text comes before its children's, and the children
        // are visited in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), evenHidden, texts);
            }
        }
    }
}
