/*
 * Drives the feedback, reply-detail and FAQ screens under Robolectric against a local AppServer
 * whose base URL is passed in a system property. Every test starts from the main screen built in
 * setUp. It navigates by ARouter route and builds the launched activity from nextStarted(main).
 * The picture helpers must run in the screen's own order: tap the dialog choice, grant permissions
 * on first use, answer the camera or picker request, then run one crop per picture. Each helper
 * consumes the next started-for-result intent, so a skipped or extra call shifts every later read.
 * What was sent is read back through ServiceEndpoints.feedbacks(server), and answers through the
 * latest ShadowDialog.
 */
package com.talvatro.yc.mvp.ui.activity;

import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.open;
import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.rows;
import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.shown;
import static com.talvatro.yc.mvp.ui.activity.StartTest.nextStarted;
import static com.talvatro.yc.mvp.ui.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.talvatro.yc.R;
import com.talvatro.yc.app.GlobalConfiguration;
import com.talvatro.yc.app.support.CustomCropImageActivity;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.Message;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.ui.activity.appserver.FAQActivity;
import com.talvatro.yc.mvp.ui.activity.appserver.FeedBackActivity;
import com.talvatro.yc.mvp.ui.activity.appserver.FeedBackDetailActivity;
import com.talvatro.yc.mvp.ui.widget.NiceSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import standin.server.AppServer;
import standin.server.ServiceEndpoints;

/** The screens settings opens (started here through their routes from the main screen, as the
 * settings rows do): feedback with its pictures (camera or album, each cropped), a reply's detail
 * and the FAQ, against the server stand-in; the test user is stored through UserManager. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {
    /**
     * A new server is started for each test and stopped in stopServer. Its baseUrl also builds the
     * picture URLs of the reply test.
     */
    private AppServer server;
    /**
     * The activity every route navigation starts from; nextStarted(main) returns the intent
     * ARouter launched from it.
     */
    private FinalFinalMainActivity main;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // Set before any screen is built here, so that every request the app makes goes to this
        // test's server.
        System.setProperty(GlobalConfiguration.BASE_URL_SETTING, server.baseUrl());
        Utils.init(RuntimeEnvironment.getApplication());
        ProfileTestBase.oneExternalStorage();
        // Clears values left by earlier tests and marks the app as already launched. The intent
        // the splash starts next is then used to build FinalFinalMainActivity.
        SPUtils.getInstance("tft_settings").clear();
        SPUtils.getInstance("tft_settings").put("is_first_launch", false);
        // A user with only a phone number is enough for the feedback request; that number is
        // asserted as "msisdn" in the sent JSON.
        User user = new User();
        user.setMsisdn("13812345678");
        UserManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
        // The device's media store (which the screen asks to forget a replaced picture).
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        main = Robolectric.buildActivity(FinalFinalMainActivity.class, nextStarted(splash)).setup().get();
    }

    @After
    public void stopServer() {
        // Clearing the property keeps later tests from reaching a server that is already stopped.
        server.stop();
        System.clearProperty(GlobalConfiguration.BASE_URL_SETTING);
    }

    @Test
    public void feedbackWithACameraAndAnAlbumPictureReachesTheServer() throws Exception {
        FeedBackActivity feedback = openFeedBack();
        // The server records this type as typeId "2", which is checked after sending.
        chooseType(feedback, "充值问题");
        ((EditText) feedback.findViewById(R.id.et_feed_back)).setText("充值后余额没有变化");

        // Slot 1 by camera: the camera writes its picture where the screen asked, then it is cropped.
        feedback.findViewById(R.id.iv_screen_shot_1).performClick();
        // The slot click opens a choice dialog; "拍照" is the camera entry.
        tap(latestDialog(), "拍照");
        // The camera needs permissions first, so the capture intent is only read after they are
        // granted.
        grantPermissions(feedback);
        ShadowActivity.IntentForResult camera = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The file name and folder must match where the screen told the camera to write; the
        // screen reads this file, not the result data.
        picture(new File(feedback.getExternalCacheDir(), "feedback_output_image.png"), Color.RED);
        // A null data intent mimics a camera that only writes its output file.
        shadowOf(feedback).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // With one picture there is no next crop, so the button reads "完成".
        assertEquals("完成", crop(feedback));
        // Filling slot 1 reveals slot 2 but not slot 3: slots open one at a time.
        assertTrue(feedback.findViewById(R.id.iv_screen_shot_2).isShown());
        assertFalse(feedback.findViewById(R.id.iv_screen_shot_3).isShown());

        // Slot 2 from the album (permissions are held now).
        feedback.findViewById(R.id.iv_screen_shot_2).performClick();
        tap(latestDialog(), "从相册选择");
        // One blue picture is answered through the system picker's GET_CONTENT request.
        pick(feedback, Color.BLUE);
        assertEquals("完成", crop(feedback));
        assertTrue(feedback.findViewById(R.id.iv_screen_shot_3).isShown());

        feedback.findViewById(R.id.tv_feed_back).performClick();
        // Sending is asynchronous, so the test polls until the success dialog's message appears.
        waitFor("the answer", () -> messageOf(latestDialog()).equals("反馈成功，请耐心等待"));
        JsonObject sent = ServiceEndpoints.feedbacks(server).get(0);
        assertEquals("13812345678", sent.get("msisdn").getAsString());
        assertEquals("2", sent.get("typeId").getAsString());
        assertEquals("充值后余额没有变化", sent.get("content").getAsString());
        // Picture names follow slot order and count from 0, so the camera picture is
        // feedback_0.png and the album picture feedback_1.png.
        assertEquals("[\"feedback_0.png\",\"feedback_1.png\"]", sent.get("pictures").toString());
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the success dialog finishes the screen.
        waitFor("the screen to close", feedback::isFinishing);
    }

    @Test
    public void aReplyShowsItsQuestionAnswerAndPictures() {
        // The pictures field holds two comma-separated URLs on the local server, so only two
        // picture views get filled and iv_3 and iv_4 stay empty.
        Message reply = new Message("K1", 0, 3, "关于充值未到账", server.baseUrl() + "YC_APKP/images/banner/H1.png,"
                + server.baseUrl() + "YC_APKP/images/banner/H2.png", "", "充值后余额没有变化",
                "您的充值已到账，请在车载机上贴卡写入余额。", "", "", "1", "2019-05-03 11:00", 0, "小宜");
        Bundle bundle = new Bundle();
        // The detail screen reads the Message under "message_data" inside the bundle passed as
        // "bundle_message_data"; both keys must match.
        bundle.putSerializable("message_data", reply);
        ARouter.getInstance().build("/Tft/feedBackDetail").withBundle("bundle_message_data", bundle).navigation();
        FeedBackDetailActivity detail = open(FeedBackDetailActivity.class, nextStarted(main));
        assertTrue(shown(detail).containsAll(Arrays.asList("客服回复", "小宜  |  ", "2019-05-03 11:00",
                "您的充值已到账，请在车载机上贴卡写入余额。", "客服回复:充值后余额没有变化")));
        assertTrue(detail.findViewById(R.id.iv_2).isShown());
        // INVISIBLE rather than GONE: the empty picture views keep their place in the layout.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.iv_3).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.iv_4).getVisibility());
    }

    @Test
    public void faqShowsTheServersQuestions() {
        ARouter.getInstance().build("/Tft/FAQ").navigation();
        FAQActivity faq = open(FAQActivity.class, nextStarted(main));
        // The questions load from the server after the screen opens, so the test waits for all
        // three rows before comparing their order.
        waitFor("the questions", () -> rows(faq.findViewById(R.id.irv_faq)).size() == 3);
        assertEquals(Arrays.asList("如何开通乘车码？", "公交卡充值后多久到账？", "忘记登录密码怎么办？"),
                rows(faq.findViewById(R.id.irv_faq)));
    }

    /** At most four pictures: an empty slot takes as many as the slots left from it, a filled one
     * only its own replacement; crops go one after the other, "下一步" until the last. */
    @Test
    public void pictureLimit() throws Exception {
        FeedBackActivity feedback = openFeedBack();
        feedback.findViewById(R.id.iv_screen_shot_1).performClick();
        tap(latestDialog(), "从相册选择");
        grantPermissions(feedback);
        // Five colours for four empty slots, starting at slot 1: only four crop requests follow,
        // and the fifth picture is dropped.
        pick(feedback, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN);
        assertEquals(Arrays.asList("下一步", "下一步", "下一步", "完成"),
                Arrays.asList(crop(feedback), crop(feedback), crop(feedback), crop(feedback)));
        // No fifth crop was requested, which confirms the extra picture was ignored.
        assertEquals(null, shadowOf(feedback).getNextStartedActivityForResult());
        for (int id : new int[]{R.id.iv_screen_shot_2, R.id.iv_screen_shot_3, R.id.iv_screen_shot_4}) {
            assertTrue(feedback.findViewById(id).isShown());
        }

        // A filled slot: two chosen, one replaces it.
        feedback.findViewById(R.id.iv_screen_shot_3).performClick();
        tap(latestDialog(), "从相册选择");
        // Slot 3 is already filled, so of two chosen pictures only one is cropped and it replaces
        // that slot.
        pick(feedback, Color.MAGENTA, Color.BLACK);
        assertEquals("完成", crop(feedback));
        assertEquals(null, shadowOf(feedback).getNextStartedActivityForResult());

        chooseType(feedback, "其他问题");
        ((EditText) feedback.findViewById(R.id.et_feed_back)).setText("四张截图");
        feedback.findViewById(R.id.tv_feed_back).performClick();
        waitFor("the feedback", () -> ServiceEndpoints.feedbacks(server).size() == 1);
        // The replacement does not add a picture: the request still carries exactly four.
        assertEquals(4, ServiceEndpoints.feedbacks(server).get(0).getAsJsonArray("pictures").size());
    }

    /** An empty text (blanks) gets the presenter's message and sends nothing; without the server the
     * screen says the service is down. */
    @Test
    public void emptyTextAndServerDown() {
        FeedBackActivity feedback = openFeedBack();
        // The send button starts disabled while the text field is empty.
        assertFalse(feedback.findViewById(R.id.tv_feed_back).isEnabled());
        chooseType(feedback, "功能建议");
        ((EditText) feedback.findViewById(R.id.et_feed_back)).setText("   ");
        feedback.findViewById(R.id.tv_feed_back).performClick();
        waitFor("the message", () -> messageOf(latestDialog()).equals("请填写您的意见"));
        assertTrue(ServiceEndpoints.feedbacks(server).isEmpty());

        ((EditText) feedback.findViewById(R.id.et_feed_back)).setText("建议增加线路");
        // With the server stopped, the next send fails at the connection.
        server.stop();
        // Kept so that the wait below matches a new dialog, not the earlier "请填写您的意见" one.
        Dialog before = latestDialog();
        feedback.findViewById(R.id.tv_feed_back).performClick();
        waitFor("the message", () -> latestDialog() != before && messageOf(latestDialog()).equals("系统服务好像在开小差，请稍后重试"));
        // A failed send leaves the screen open for another try.
        assertFalse(feedback.isFinishing());
    }

    private FeedBackActivity openFeedBack() {
        ARouter.getInstance().build("/Tft/FeedBack").navigation();
        FeedBackActivity feedback = open(FeedBackActivity.class, nextStarted(main));
        // Pops every pending started-for-result intent, so later helpers see only what this screen
        // starts afterwards.
        while (shadowOf(feedback).getNextStartedActivityForResult() != null) {
            // what was started before this screen
        }
        NiceSpinner types = feedback.findViewById(R.id.spinner_faq_type);
        // The spinner shows "功能建议" only once the types have arrived, so the wait marks the end of
        // loading.
        waitFor("the types", () -> "功能建议".equals(types.getText().toString()));
        return feedback;
    }

    private static void chooseType(FeedBackActivity feedback, String type) {
        feedback.findViewById(R.id.spinner_faq_type).performClick();
        // Reads NiceSpinner's private field "popupWindow" by reflection; renaming that field
        // breaks every test that chooses a type.
        ListPopupWindow popup = ReflectionHelpers.getField(feedback.findViewById(R.id.spinner_faq_type), "popupWindow");
        ListView list = popup.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared with equals; if none matches, nothing is clicked and the
            // assertion below fails with the old text.
            if (type.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        assertEquals(type, ((TextView) feedback.findViewById(R.id.spinner_faq_type)).getText().toString());
    }

    /** The user allows the permissions the screen asks for. */
    private static void grantPermissions(Activity activity) {
        // Must follow a permission request by the screen; the last request supplies both the
        // request code and the names to grant.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Granting at application level makes later permission checks pass, which is why the album
        // pick in the first test needs no second grant.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // Drops one pending started-for-result intent, if there is one, so the next read sees what
        // the permission callback itself starts.
        shadowOf(activity).getNextStartedActivityForResult();
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The callback is delivered by hand with every permission granted, since no system dialog
        // runs under Robolectric.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    /** The user picks pictures of these colours in the system picker the screen opened. */
    private static void pick(Activity activity, int... colors) throws Exception {
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // Fails early if the screen opened anything other than a GET_CONTENT picker.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        ClipData clip = null;
        for (int i = 0; i < colors.length; i++) {
            // nanoTime in the name keeps each picture in its own file, so several picks never
            // overwrite each other.
            File file = new File(activity.getCacheDir(), "album_" + System.nanoTime() + ".png");
            picture(file, colors[i]);
            // The first URI creates the ClipData and the rest are added as items, which is how a
            // multi-select picker returns its choices.
            if (clip == null) {
                clip = ClipData.newRawUri("pictures", Uri.fromFile(file));
            } else {
                clip.addItem(new ClipData.Item(Uri.fromFile(file)));
            }
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, data);
    }

    /** The crop screen the activity opened: the user crops and its result goes back; the title of
     * its crop button. */
    private static String crop(Activity activity) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The crop screen is built from the exact intent the feedback screen sent, so its extras
        // decide which image is cropped and what the button is titled.
        CustomCropImageActivity crop = open(CustomCropImageActivity.class, request.intent);
        Toolbar toolbar = find(crop.getWindow().getDecorView(), Toolbar.class);
        // The title is read before the click, because clicking finishes the crop screen.
        String title = toolbar.getMenu().findItem(R.id.crop_image_menu_crop).getTitle().toString();
        shadowOf(crop).clickMenuItem(R.id.crop_image_menu_crop);
        assertTrue(crop.isFinishing());
        // The crop's own result code and intent are forwarded to the screen, as the system would
        // on return.
        shadowOf(activity).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        return title;
    }

    private static void picture(File file, int color) throws Exception {
        // A 120 by 90 bitmap of one colour; PNG ignores the quality of 100, since the format is
        // lossless.
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps what shows this text in the dialog. */
    static void tap(Dialog dialog, String text) {
        View v = BusInquiriesTest.find(dialog.getWindow().getDecorView(), text);
        // The text may sit in a child view without a listener, so the search climbs to the nearest
        // clickable parent. If none has a listener, v ends as null and performClick throws.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        v.performClick();
    }

    /** A media store that holds none of the screen's pictures (Robolectric's refuses to delete nothing). */
    public static class MediaStoreStandIn extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Holds no rows, so any query the screen makes finds nothing.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Reports zero deleted rows for any URI instead of failing, so forgetting a replaced
            // picture succeeds.
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static Dialog latestDialog() {
        // Null until some dialog has been shown; messageOf accepts that.
        return ShadowDialog.getLatestDialog();
    }

    static String messageOf(Dialog dialog) {
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        // Returns an empty string when there is no dialog or no message view, so a wait comparing
        // messages keeps polling instead of throwing.
        return message == null ? "" : message.getText().toString();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first in child order, checking the view itself first: the first match wins. Null
        // when no view of that type exists.
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
