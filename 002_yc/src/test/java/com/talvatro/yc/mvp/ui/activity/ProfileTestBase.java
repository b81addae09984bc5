/*
 * Gives the profile tests a shared fixture. Each test gets a fresh AppServer, the app pointed at
 * it through a system property, cleared settings, and one external storage directory. A user is
 * stored directly through UserManager, as a login would leave it. Taps are turned into route
 * paths: by the @Route annotation of the screen started, by its short class name, or, when no
 * screen started, by ARouter's log line. routed() also keeps the started intent in the static
 * started, which subclasses use to build the next screen, so it must be called before they open
 * that screen.
 */
package com.talvatro.yc.mvp.ui.activity;

import static com.talvatro.yc.mvp.ui.activity.StartTest.nextStarted;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SPUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.app.GlobalConfiguration;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.User;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.simple.eventbus.EventBus;

import java.io.File;
import java.lang.reflect.Field;

import io.reactivex.plugins.RxJavaPlugins;
import standin.server.AppServer;

/** What the profile tests share: the server stand-in, a user logged in the plainest way (stored
 * through UserManager as the login leaves it), the main screen's my tab, and the path a tap routes
 * to (the started screen's @Route, or the path for which no screen is in the build yet). */
public abstract class ProfileTestBase {
    AppServer server;
    /** The screen the last routed tap started, if any. */
    static Intent started;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        System.setProperty(GlobalConfiguration.BASE_URL_SETTING, server.baseUrl());
        SPUtils.getInstance("tft_settings").clear();
        // Marking the first launch as done means the app does not treat the run as its first
        // start.
        SPUtils.getInstance("tft_settings").put("is_first_launch", false);
        oneExternalStorage();
        // ButterKnife takes no click until the main looper runs the post that allows clicks again;
        // a test ending right after a click leaves that post behind.
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        // The field is static, so setting it to true restores clicks for every ButterKnife
        // listener at once.
        clicks.setBoolean(null, true);
        freshEventBus();
        // The app starts now, pointed at the stand-in (a route may be the first thing a test asks).
        RuntimeEnvironment.getApplication();
    }

    /** One external storage for the whole run, as a device has: the app keeps its paths in statics
     * (and the FileProvider its roots), so each test that takes pictures sets this one. */
    static void oneExternalStorage() {
        // A fixed directory under the JVM's temporary directory, so that every test in the run
        // sees the same storage path as the app's static paths hold.
        File storage = new File(System.getProperty("java.io.tmpdir"), "yc-test-storage");
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
    }

    @After
    public void stopServer() throws Exception {
        // Undoes scheduler handlers a test may have installed, such as PhoneChangeTest's
        // TestScheduler.
        RxJavaPlugins.reset();
        freshEventBus();
        server.stop();
        System.clearProperty(GlobalConfiguration.BASE_URL_SETTING);
    }

    /** A new event bus, as a new process has: earlier tests' screens stay registered on the old one. */
    private static void freshEventBus() throws Exception {
        // The default instance lives in the static field sDefault; setting it to null drops the
        // old bus together with every screen still registered on it.
        Field bus = EventBus.class.getDeclaredField("sDefault");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The seed's user of the phone, as the login stores it. */
    static User login(String msisdn, String userId, String nickName, String realNameStatus, int hasTP) {
        User user = new User();
        user.setMsisdn(msisdn);
        user.setUserId(userId);
        user.setNickName(nickName);
        user.setRealNameStatus(realNameStatus);
        user.setHasTP(hasTP);
        // Saving through UserManager is the only step; no request is made to the server.
        UserManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    static User storedUser() {
        return UserManager.getInstance().getUser(RuntimeEnvironment.getApplication());
    }

    /** The main screen, from the launcher, with its my tab shown. */
    static FinalFinalMainActivity myTab() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The main screen is built from the intent the splash screen started, as the launcher
        // would reach it.
        FinalFinalMainActivity main = Robolectric.buildActivity(FinalFinalMainActivity.class, nextStarted(splash)).setup().get();
        main.findViewById(R.id.bbi_my).performClick();
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view; the path the tap routed to, null when it routed nowhere. */
    static String route(View view) {
        // The log is cleared first, so routed() only sees ARouter's lines from this tap.
        ShadowLog.clear();
        view.performClick();
        idle();
        return routed();
    }

    /** Taps the row or button showing the text; the path it routed to. */
    static String route(Activity activity, String text) {
        ShadowLog.clear();
        BusInquiriesTest.tapView(activity, text);
        idle();
        return routed();
    }

    static String routed() {
        // Reading the next started activity consumes it, so a second call without a new tap
        // returns null or falls back to the log.
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started != null) {
            try {
                Route path = Class.forName(started.getComponent().getClassName()).getAnnotation(Route.class);
                // For example, a screen without @Route comes back as
                // ".mvp.ui.activity.otherbiz.PhoneNumberChangeCheckActivity".
                return path == null ? started.getComponent().getShortClassName() : path.path();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ARouter")) {
            if (item.msg.startsWith("no route found for path '")) {
                // 25 is the length of the prefix "no route found for path '", so for a log line
                // ending in '/Tft/X' the result is /Tft/X, up to the next quote.
                return item.msg.substring(25, item.msg.indexOf('\'', 25));
            }
        }
        return null;
    }
}
