/*
 * Follows the app's launch path from SplashActivity to the screen it settles on. The server's URL
 * must be in the BASE_URL_SETTING property before the first screen is built. The loop then opens
 * each screen the current one starts, and the last screen is drawn to a PNG and its texts are
 * printed. The finally block stops the server and clears the property even if a step throws.
 */
package com.talvatro.yc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.talvatro.yc.app.GlobalConfiguration;
import com.talvatro.yc.mvp.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import standin.server.AppServer;

/**
 * Starts the app under Robolectric from its launcher (SplashActivity) with the server stand-in up,
 * follows the screens the app opens by itself, then saves a PNG of the screen reached and prints
 * its visible texts. Not part of the test run; start it with
 * {@code mvn -B test -Dtest=StartApp [-Dstart.png=target/start.png] [-Dstart.first_launch=false]}.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start();
        System.setProperty(GlobalConfiguration.BASE_URL_SETTING, server.baseUrl());
        try {
            // Only the exact value false writes the setting; when the property is absent, the
            // stored settings are left as they are.
            if ("false".equals(System.getProperty("start.first_launch"))) {
                SPUtils.getInstance("tft_settings").put("is_first_launch", false);
            }
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // A screen counts as reached when it opens no other for 5 s of app time.
            int quiet = 0;
            long end = System.currentTimeMillis() + 60000;
            // Each pass moves the main looper's clock by 100 ms, so 50 quiet passes make 5 s of
            // app time. The 60 s wall-clock cap ends the loop even if screens keep opening.
            while (quiet < 50 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // idleFor only advances the looper's clock, so the real sleep gives work on other
                // threads time to finish.
                Thread.sleep(20);
                // Only the newest screen is asked, so a start requested by an earlier screen after
                // it was left is not followed.
                Intent next = shadowOf(screen).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    // asSubclass makes a started class that is not an Activity fail here rather
                    // than later.
                    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    screen = Robolectric.buildActivity(cls, next).setup().get();
                    quiet = 0;
                } else {
                    quiet++;
                }
            }
            File png = new File(System.getProperty("start.png", "target/start.png"));
            save(screen, png);
            System.out.println("Screen reached: " + screen.getClass().getName());
            System.out.println("PNG: " + png.getAbsolutePath());
            System.out.println("Visible texts:");
            printTexts(screen.getWindow().getDecorView());
        } finally {
            server.stop();
            System.clearProperty(GlobalConfiguration.BASE_URL_SETTING);
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        // Under the w360dp-h640dp-xhdpi qualifiers, xhdpi is twice mdpi, so the bitmap is 720 by
        // 1280 pixels.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Measuring and laying out with EXACTLY at the display size fixes the decor to the full
        // screen before draw paints it.
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // getAbsoluteFile gives a relative path such as target/start.png a parent directory to
        // create.
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Line breaks become " / " so each text prints on one line.
            System.out.println("  " + ((TextView) view).getText().toString().replace("\n", " / "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
