/*
 * Robolectric tests that drive the my tab of the main screen and the basic-info, crop and nickname
 * screens, using the ProfileTestBase helpers (login, myTab, route, started, idle, server,
 * storedUser). Each test either logs a user in first or leaves the app logged out. It then builds
 * the screen, taps views and checks three things: the route path each tap navigates to, the texts
 * shown, and, after a save, what the server holds and what is stored locally. The avatar test
 * writes real PNG files with picture and decodes the uploaded and displayed images to compare
 * pixel colours and sizes. The package-visible statics myView, text and picture carry no test
 * state.
 */
package com.talvatro.yc.mvp.ui.activity;

import static com.talvatro.yc.mvp.ui.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvatro.yc.R;
import com.talvatro.yc.app.support.CustomCropImageActivity;
import com.talvatro.yc.mvp.ui.activity.appserver.ShareActivity;
import com.talvatro.yc.mvp.ui.activity.user.BasicInfoActivity;
import com.talvatro.yc.mvp.ui.activity.user.ModifyNickNameActivity;
import com.talvatro.yc.mvp.ui.fragment.FinalMyFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** The my tab, logged out and logged in, and the user's basic information: avatar, nickname and
 * gender; the older nickname screen. Pictures are real (native graphics). */
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends ProfileTestBase {

    @Test
    public void loggedOutTheTabPromptsTheLoginAndFollowsIt() {
        // No login call comes first, so the tab is built with no stored user.
        View my = myView(myTab());
        assertEquals("未登录", text(my, R.id.tv_my_user_mbp));
        assertFalse(my.findViewById(R.id.tv_nick_name).isShown());
        // While logged out, every one of these rows routes to the login path instead of its own
        // screen; route clicks the view and returns the path that was navigated to.
        for (int row : new int[]{R.id.civ_user_head_portrait, R.id.ll_name_phone, R.id.ll_my_trading, R.id.ll_my_bank_card,
                R.id.ll_my_message, R.id.ll_my_rn_authentication, R.id.ll_my_user_base_info_set, R.id.ll_my_share}) {
            assertEquals("/Tft/newLogin", route(my.findViewById(row)));
        }
        // The toolbar's more button is the exception here: it reaches the settings screen even
        // when logged out.
        assertEquals("/Tft/settingMore", route(my.findViewById(R.id.toolbar_more)));

        // The login screen tells the tab who logged in.
        Message login = new Message();
        // The what value and the event tag must be the ones the tab's subscriber listens for.
        // login both stores the user and returns it, and here the returned user is the payload.
        login.what = 10026;
        login.obj = login("13912345678", "U1", "小宜", "1", 0);
        EventBus.getDefault().post(login, "event_tag_final_final_my");
        // idle runs the pending main-looper work, so the tab has redrawn before the asserts read
        // it.
        idle();
        // The middle four digits of the phone number are masked: 139 + **** + 5678.
        assertEquals("139****5678", text(my, R.id.tv_my_user_mbp));
        assertEquals("小宜", text(my, R.id.tv_nick_name));
        // With "1" as the fourth login argument the badge stays hidden; the next test passes "0"
        // and it shows.
        assertFalse(my.findViewById(R.id.tv_has_realname_auth).isShown());
        // After the login event, the trading row routes to its own screen, no longer to login.
        assertEquals("/Tft/MyDealing", route(my.findViewById(R.id.ll_my_trading)));
    }

    @Test
    public void loggedInTheTabShowsTheUserAndEachRowOpensWhatItSays() {
        login("13912345678", "U1", "小宜", "0", 0);
        View my = myView(myTab());
        assertEquals("139****5678", text(my, R.id.tv_my_user_mbp));
        assertEquals("小宜", text(my, R.id.tv_nick_name));
        assertTrue(my.findViewById(R.id.tv_has_realname_auth).isShown());
        assertEquals("/Tft/MyDealing", route(my.findViewById(R.id.ll_my_trading)));
        assertEquals("/Tft/MyBankCard", route(my.findViewById(R.id.ll_my_bank_card)));
        assertEquals("/Tft/MyMessage", route(my.findViewById(R.id.ll_my_message)));
        assertEquals("/Tft/ycMessage", route(my.findViewById(R.id.ll_my_tff)));
        assertEquals("/Tft/ycQRCodeAccountInfo", route(my.findViewById(R.id.ll_my_rn_authentication)));
        assertEquals("/Tft/BasicInfo", route(my.findViewById(R.id.civ_user_head_portrait)));
        assertEquals("/Tft/BasicInfo", route(my.findViewById(R.id.ll_my_user_base_info_set)));
        // started holds the intent that route last captured; the basic-info route carries the
        // current nickname as an extra.
        assertEquals("小宜", started.getStringExtra("nickname"));
        assertEquals("/Tft/share", route(my.findViewById(R.id.ll_my_share)));
        // Nothing is asserted after this click, so the step passes as long as building the share
        // screen and clicking its view does not throw.
        Robolectric.buildActivity(ShareActivity.class, started).setup().get().findViewById(R.id.test).performClick();

        // The message dot follows the main screen's word; no other dot shows.
        assertFalse(my.findViewById(R.id.civ_my_has_message).isShown());
        // Neither dot shows before any event arrives.
        assertFalse(my.findViewById(R.id.v_mseeage_circle).isShown());
        Message dot = new Message();
        // A bare message with only this what value switches the message circle on.
        dot.what = 110032;
        EventBus.getDefault().post(dot, "event_tag_final_final_my");
        idle();
        assertTrue(my.findViewById(R.id.v_mseeage_circle).isShown());
    }

    @Test
    public void aNicknameOverTheLimitCanStillBeShortened() {
        // The nickname is 21 Chinese characters, 42 width units, which is over the edit field's
        // 40. Deleting the last character (index 20 to 21) must still be accepted and leaves 20
        // characters, exactly 40 units.
        login("13912345678", "U1", "宜春市民宜春市民宜春市民宜春市民宜春市民宜", "1", 0);
        EditText nickName = Robolectric.buildActivity(BasicInfoActivity.class).setup().get().findViewById(R.id.et_nick_name);
        nickName.getText().delete(20, 21);
        assertEquals("宜春市民宜春市民宜春市民宜春市民宜春市民", nickName.getText().toString());
    }

    @Test
    public void basicInfoSavesACroppedAvatarAndANicknameForTheServerAndTheTabs() throws Exception {
        login("13912345678", "U1", "小宜", "1", 0);
        FinalFinalMainActivity main = myTab();
        View my = myView(main);
        // route is called only for its side effect of setting started; its returned path is
        // ignored.
        route(my.findViewById(R.id.ll_my_user_base_info_set));
        BasicInfoActivity info = Robolectric.buildActivity(BasicInfoActivity.class, started).setup().get();
        EditText nickName = info.findViewById(R.id.et_nick_name);
        assertEquals("小宜", nickName.getText().toString());

        // The album's photo, cut by the device's crop screen into the file the app names.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.findViewById(R.id.civ_avatar).performClick();
        idle();
        // The avatar dialog's choose-image button starts an ACTION_PICK activity for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_img).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A 200x180 red PNG is the album photo the pick returns.
        File photo = picture(new File(Environment.getExternalStorageDirectory(), "photo.png"), 200, 180, Color.RED);
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Receiving the pick result makes the screen start the crop intent. Its EXTRA_OUTPUT names
        // the file where it expects the cut.
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes a 40x36 blue image into that file itself, so the later upload can be
        // told apart from the red original by both size and colour.
        picture(new File(output.getPath()), 40, 36, Color.BLUE);
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        info.findViewById(R.id.ll_gender).performClick();
        idle();
        AlertDialog genders = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, genders.getListView().getCount());
        // The list holds three genders. Clicking position 1 must close the dialog without any
        // further step.
        genders.getListView().performItemClick(genders.getListView().getChildAt(1), 1, 1);
        idle();
        assertFalse(genders.isShowing());

        nickName.setText("阿宜");
        // The toolbar's more view acts as save here; waitFor polls until the screen finishes,
        // which marks the save as done.
        info.findViewById(R.id.toolbar_more).performClick();
        waitFor("the save", info::isFinishing);
        JsonObject saved = server.user("13912345678");
        assertEquals("阿宜", saved.get("nickName").getAsString());
        String headPic = saved.get("headPic").getAsString();
        // headPic is a URL on the test server. Decoding it proves the 40-wide blue cut was
        // uploaded, not the 200-wide red photo. Pixel (20, 18) is the centre of the 40x36 image.
        try (InputStream in = new URL(headPic).openStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            assertEquals(40, uploaded.getWidth());
            assertTrue(Color.blue(uploaded.getPixel(20, 18)) > 240 && Color.red(uploaded.getPixel(20, 18)) < 16);
        }
        assertEquals(headPic, storedUser().getHeadPic());
        assertEquals("阿宜", storedUser().getNickName());
        assertEquals("阿宜", text(my, R.id.tv_nick_name));
        // The cast fails unless the tab's avatar is a BitmapDrawable.
        Bitmap avatar = ((BitmapDrawable) ((ImageView) my.findViewById(R.id.civ_user_head_portrait)).getDrawable()).getBitmap();
        int centre = avatar.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2); // Glide may show its lossy disk copy
        assertTrue(Color.blue(centre) > 240 && Color.red(centre) < 16);
        // The main screen's welcome line also ends with the new nickname, so the save reached both
        // the home tab and the my tab.
        assertTrue(text(main.getWindow().getDecorView(), R.id.tv_welcome_new_home).endsWith("阿宜"));
    }

    @Test
    public void theCropScreenNamesItsLastStepDoneAndWritesTheCut() throws Exception {
        login("13912345678", "U1", "小宜", "1", 0);
        // The host only supplies a context for startCrop's start-for-result.
        BasicInfoActivity host = Robolectric.buildActivity(BasicInfoActivity.class).setup().get();
        File photo = picture(new File(host.getExternalCacheDir(), "shot.png"), 300, 200, Color.GREEN);
        File cut = new File(host.getExternalCacheDir(), "cut.png");
        // The last argument picks the toolbar item's title: false gives "下一步", and true (below)
        // gives "完成". The 100, 100 are the cut size, and the width is checked after cropping.
        CustomCropImageActivity.startCrop(host, Uri.fromFile(photo), Uri.fromFile(cut), 100, 100, false);
        CustomCropImageActivity next = Robolectric.buildActivity(CustomCropImageActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("下一步", cropItem(next).getTitle().toString());

        CustomCropImageActivity.startCrop(host, Uri.fromFile(photo), Uri.fromFile(cut), 100, 100, true);
        CustomCropImageActivity last = Robolectric.buildActivity(CustomCropImageActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("完成", cropItem(last).getTitle().toString());
        // Clicking the crop item sets RESULT_OK and writes a cut 100 wide from the 300x200 photo.
        shadowOf(last).clickMenuItem(R.id.crop_image_menu_crop);
        assertEquals(Activity.RESULT_OK, shadowOf(last).getResultCode());
        assertEquals(100, BitmapFactory.decodeFile(cut.getPath()).getWidth());
    }

    @Test
    public void theOlderNicknameScreenAsksForANicknameThenSavesIt() {
        login("13912345678", "U1", "小宜", "1", 0);
        ARouter.getInstance().build("/Main/UpdateNickname").navigation();
        assertEquals("/Main/UpdateNickname", routed());
        ModifyNickNameActivity screen = Robolectric.buildActivity(ModifyNickNameActivity.class, started).setup().get();
        // Saving with the field still empty shows an alert, and no modify request reaches the
        // server.
        screen.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("请填写新昵称", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(server.requests().contains("POST YC_APKP/account/modifyUserInfo"));

        ((EditText) screen.findViewById(R.id.et_nick_name)).setText(" 阿宜 ");
        screen.findViewById(R.id.btn_save).performClick();
        waitFor("the save", screen::isFinishing);
        assertEquals("修改昵称成功", ShadowToast.getTextOfLatestToast());
        assertEquals("阿宜", server.user("13912345678").get("nickName").getAsString());
        assertEquals("阿宜", storedUser().getNickName());
    }

    @Test
    public void nicknamesKeepWithinTheirWidth() {
        // The tab shows 14 width units (a Chinese character takes 2), the edit field takes 40.
        login("13912345678", "U1", "宜春公共交通一卡通", "1", 0);
        FinalFinalMainActivity main = myTab();
        // "宜春公共交通一卡通" is 9 characters, 18 units, over the 14 shown. The first 7 characters make 14
        // units, and "..." is appended after them.
        assertEquals("宜春公共交通一...", text(myView(main), R.id.tv_nick_name));
        route(myView(main).findViewById(R.id.ll_my_user_base_info_set));
        EditText edit = Robolectric.buildActivity(BasicInfoActivity.class, started).setup().get().findViewById(R.id.et_nick_name);
        // 52 ASCII letters at 1 unit each are cut to 40: the full alphabet (26) plus "a" to "n"
        // (14).
        edit.setText("abcdefghijklmnopqrstuvwxyzabcdefghijklmnopqrstuvwxyz");
        assertEquals("abcdefghijklmnopqrstuvwxyzabcdefghijklmn", edit.getText().toString());
        // 24 Chinese characters (48 units) keep their first 20, which is 40 units.
        edit.setText("宜春公共交通一卡通宜春公共交通一卡通宜春公共交通");
        assertEquals("宜春公共交通一卡通宜春公共交通一卡通宜春", edit.getText().toString());
        // "ab" is 2 units, and 19 Chinese characters add 38 to reach 40. A 20th character would
        // make 42, so it is cut.
        edit.setText("ab宜春公共交通一卡通宜春公共交通一卡通宜春公共交通");
        assertEquals("ab宜春公共交通一卡通宜春公共交通一卡通宜", edit.getText().toString());
    }

    /** The crop item of the crop screen's toolbar. */
    private static MenuItem cropItem(Activity crop) {
        // Idling first lets the crop screen inflate its menu before the item is looked up.
        idle();
        return toolbar(crop.getWindow().getDecorView()).getMenu().findItem(R.id.crop_image_menu_crop);
    }

    /**
     * A depth-first search that returns the first Toolbar in child order, or null. A view that is
     * not a ViewGroup ends the loop at once through the instanceof check in its condition.
     */
    private static Toolbar toolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Toolbar found = toolbar(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the root view of the first FinalMyFragment that the activity's fragment manager
     * holds, and fails the test if there is none.
     */
    static View myView(FinalFinalMainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FinalMyFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no my tab");
    }

    /**
     * Throws if the id is missing or the view is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Fills the whole bitmap with one colour and writes it as PNG, which is lossless, so decoding
     * gives the exact colour back. Parent directories are created first, and the same file is
     * returned so the call can be chained.
     */
    static File picture(File file, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
