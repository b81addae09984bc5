package com.bravinex.screenshot.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.display.DisplayManager;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bravinex.screenshot.module.ScreenshotHostExample.Host;
import com.bravinex.screenshot.module.ScreenshotHostExample.PageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The module's eight jobs, each through the example's host part; then a page whose context is no Activity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = Device.ScreenMirror.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SsWXModuleTest {
    private Application app;
    private Host host;
    private Activity page;

    @Before
    public void startHost() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(Device.MediaStoreProvider.class, "media");
        Device.ScreenMirror.reset();
        host = Host.start(app);
        page = (Activity) host.pageContext;
    }

    // 1, 2: listening to system screenshots

    @Test
    public void screenShotStartReportsEachNewScreenshotAsType1() {
        long before = System.currentTimeMillis() - 60_000;
        host.call("screenShotStart");
        assertAnswer(0, "开启监听截屏成功......");

        String shot = "/storage/emulated/0/Pictures/Screenshots/Screenshot_20240301-101500.png";
        Device.saveImage(app, shot, System.currentTimeMillis());
        idleMain();
        assertAnswer(1, shot);
        assertEquals(shot, ShadowToast.getTextOfLatestToast());

        Device.saveImage(app, "/storage/emulated/0/DCIM/Camera/IMG_20240301_101501.jpg", System.currentTimeMillis());
        Device.saveImage(app, "/storage/emulated/0/Pictures/Screenshots/Screenshot_old.png", before);
        idleMain();
        assertEquals(2, host.answers.size());
    }

    @Test
    public void screenShotEndStopsTheReports() {
        host.call("screenShotStart");
        host.call("screenShotStart");
        host.call("screenShotEnd");
        assertAnswer(0, "关闭监听截屏成功...");

        Device.saveImage(app, "/storage/emulated/0/Pictures/Screenshots/Screenshot_1.png", System.currentTimeMillis());
        idleMain();
        assertEquals(3, host.answers.size());
    }

    // 3, 4: FLAG_SECURE

    @Test
    public void screenShotCloseForbidsScreenshotsOfTheWindow() {
        host.call("screenShotClose");
        assertAnswer(0, "禁止截屏成功...");
        assertTrue(isSecure());
    }

    @Test
    public void screenShotOpenAllowsThemAgain() {
        host.call("screenShotClose");
        host.call("screenShotOpen");
        assertAnswer(0, "开启截屏成功...");
        assertFalse(isSecure());
    }

    // 5, 6: capture of the window's view tree

    @Test
    public void popDialogSavesTheWindowAsJpegAndPreviewsItForASecond() throws Exception {
        host.call("handle2ScreenShotPopDialog");
        Bitmap saved = assertSavedWindow(".jpg", new File(Environment.getExternalStorageDirectory(), "screenshot"));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView preview = dialog.findViewById(R.id.show_cut_screen_img);
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        assertEquals(saved.getWidth(), shown.getWidth());

        for (int i = 0; i < 40 && dialog.isShowing(); i++) {
            Thread.sleep(100);
            idleMain();
        }
        assertFalse(dialog.isShowing());
    }

    @Test
    public void notDialogSavesTheWindowWithoutPreview() throws Exception {
        host.call("handle2ScreenShotNotDialog");
        assertSavedWindow(".jpg", new File(Environment.getExternalStorageDirectory(), "screenshot"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    // 7: MediaProjection capture

    @Test
    public void funcV2CapturesTheScreenAsPngOnceTheUserAllows() throws Exception {
        Intent request = requestProjection();
        Device.SystemProjection projection = new Device.SystemProjection();
        shadowOf(page).receiveResult(request, Activity.RESULT_OK, Device.allowScreenCapture(projection));
        assertTrue(projection.started);

        Device.ScreenMirror.mirror(page.getWindow().getDecorView());
        for (int i = 0; i < 50 && host.answers.size() < 2; i++) {
            Thread.sleep(50);
            idleMain();
        }
        Bitmap png = assertSavedWindow(".png", page.getExternalFilesDir("screenshot"));
        View content = page.findViewById(android.R.id.content);
        int[] at = new int[2];
        content.getLocationInWindow(at);
        assertEquals(PageActivity.PAGE_COLOR, png.getPixel(at[0] + 5, at[1] + content.getHeight() - 5));
        assertTrue(projection.stopped);
        DisplayManager displays = (DisplayManager) page.getSystemService(Activity.DISPLAY_SERVICE);
        assertEquals(1, displays.getDisplays().length);
    }

    @Test
    public void funcV2RefusedShowsTheToastAndAnswersNoPath() {
        Intent request = requestProjection();
        shadowOf(page).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("shot cancel , please give permission.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, host.answers.size());
    }

    // 8: the application hook

    @Test
    public void appProxyLogsThePageLifecycle() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(page.toString())) {
            events.add(item.msg);
        }
        assertTrue(events.toString(), events.containsAll(java.util.Arrays.asList(
                "onActivityCreated", "onActivityStarted", "onActivityResumed")));
    }

    // a page whose instance context is no Activity

    @Test
    public void aNonActivityContextFailsTheCastAndFuncV2DoesNothing() {
        Host appHost = new Host(app);
        try {
            appHost.call("screenShotStart");
            fail();
        } catch (ClassCastException expected) {
        }
        appHost.call("handle2ScreenShotNotDialogFuncV2");
        assertTrue(appHost.answers.isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private Intent requestProjection() {
        host.call("handle2ScreenShotNotDialogFuncV2");
        assertAnswer(0, "开始截屏，使用android5.0及以上API方式");
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(SsWXModule.REQUEST_MEDIA_PROJECTION, started.requestCode);
        MediaProjectionManager manager = (MediaProjectionManager) page.getSystemService(Activity.MEDIA_PROJECTION_SERVICE);
        assertEquals(manager.createScreenCaptureIntent().getComponent(), started.intent.getComponent());
        return started.intent;
    }

    /** The last answer is type 1 with a file named yyyyMMdd_HHmmss in {@code dir}, as big as the window. */
    private Bitmap assertSavedWindow(String extension, File dir) throws Exception {
        assertEquals(1, host.lastAnswer().getIntValue("type"));
        File file = new File(host.lastAnswer().getString("data"));
        assertEquals(dir.getAbsoluteFile(), file.getParentFile());
        assertTrue(file.getName(), file.getName().matches("\\d{8}_\\d{6}\\" + extension));
        byte[] bytes = Files.readAllBytes(file.toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        View window = page.getWindow().getDecorView();
        assertEquals(window.getWidth(), bitmap.getWidth());
        assertEquals(window.getHeight(), bitmap.getHeight());
        if (extension.equals(".jpg")) {
            assertEquals("图片已保存至相册", ShadowToast.getTextOfLatestToast());
            Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
            assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
            assertEquals(Uri.fromFile(file), scan.getData());
        }
        return bitmap;
    }

    private void assertAnswer(int type, String data) {
        JSONObject answer = host.lastAnswer();
        assertEquals(type, answer.getIntValue("type"));
        assertEquals(data, answer.getString("data"));
    }

    private boolean isSecure() {
        return (page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    private static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
