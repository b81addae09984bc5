/*
 * Runs phone top-up, coach rental and student-card applications in Robolectric, each opened from a
 * tile of the home grid against an AppServer seeded with the user's pay password and balance.
 * Every test reaches its screen through tile(), moves through popups and dialogs with shared
 * helpers, and checks the result both on screen and in the server's stored user data or request
 * log. Negative cases prove that invalid input never reaches the server: no request is logged, the
 * balance is unchanged, the screen stays open. photo() plays the parts of the album and the crop
 * screen for each picture slot.
 */
package com.talvatro.yc.mvp.ui.activity;

import static com.talvatro.yc.mvp.ui.activity.BankCardTest.PHONE;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.click;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.closeAll;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.mainScreen;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.open;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.text;
import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.rows;
import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.shown;
import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.tap;
import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.tapView;
import static com.talvatro.yc.mvp.ui.activity.FeedBackTest.latestDialog;
import static com.talvatro.yc.mvp.ui.activity.FeedBackTest.messageOf;
import static com.talvatro.yc.mvp.ui.activity.StartTest.nextStarted;
import static com.talvatro.yc.mvp.ui.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.activity.account.MyDealingDetailActivity;
import com.talvatro.yc.mvp.ui.activity.otherbiz.PhoneRechargeActivity;
import com.talvatro.yc.mvp.ui.activity.rentalonline.RentEnableVechicleCommingsoon;
import com.talvatro.yc.mvp.ui.activity.rentalonline.RentEnableVehicleDetailActivity;
import com.talvatro.yc.mvp.ui.activity.rentalonline.RentEnableVehiclesActivity;
import com.talvatro.yc.mvp.ui.activity.rentalonline.RentVehicleOrderDetailActivity;
import com.talvatro.yc.mvp.ui.activity.rentalonline.RentVehicleOrdersActivity;
import com.talvatro.yc.mvp.ui.activity.stucard.ApplyEnableStuCardsActivity;
import com.talvatro.yc.mvp.ui.activity.stucard.ApplyStuCardActivity;
import com.talvatro.yc.mvp.ui.activity.stucard.ApplyStuCardOrderDetailActivity;
import com.talvatro.yc.mvp.ui.activity.stucard.ApplyStuCardOrdersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import standin.server.AppServer;
import standin.server.CardEndpoints;
import standin.server.OtherBizEndpoints;

/** Phone top-up, coach rental and the student card, from the home tab's grid: the top-up paid from
 * the balance with the pay password; a coach rented and the user's requests; a student card
 * applied for with its pictures and the user's applications. Then the rules: the number check, the
 * rental form's checks, the application's required fields, and the lists paged to their end. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner.class)
public class OtherBizTest {
    private AppServer server;
    /**
     * Built in setup and used by tile(), which opens every screen from this main screen's grid.
     */
    private FinalFinalMainActivity main;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // The password and balance are seeded before the main screen is built.
        CardEndpoints.setTradePassword(server, PHONE, "135790");
        CardEndpoints.setBalance(server, PHONE, 10000);
        main = mainScreen(server, true, 1);
    }

    @After
    public void stopServer() {
        // Open screens are closed before the server stops.
        closeAll();
        server.stop();
    }

    @Test
    public void phoneRechargeTopsUpTheUsersNumberPaidFromTheBalance() {
        PhoneRechargeActivity recharge = tile(3);
        // With no number typed, the screen looks up where the user's own number is registered.
        waitFor("where the number is registered", () -> "江苏 移动".equals(text(recharge, R.id.tv_qcellcore))
                && recharge.findViewById(R.id.tv_qcellcore).isShown());
        waitFor("the amounts", () -> rows(recharge.findViewById(R.id.rv_phone_recharge)).contains("50元"));
        // The amounts are laid out three per row.
        assertEquals(3, ((android.support.v7.widget.GridLayoutManager) ((RecyclerView) recharge.findViewById(R.id.rv_phone_recharge))
                .getLayoutManager()).getSpanCount());
        assertTrue(shown(recharge).containsAll(Arrays.asList("10元", "售价：¥10元", "100元", "售价：¥98元")));

        tapView(recharge, "50元");
        waitFor("the payment popup", () -> PaymentTest.texts().contains("确认支付"));
        PaymentTest.tap("确认支付");
        // The keyboard popup only appears once the order has been created.
        waitFor("the order, then the password popup", () -> PaymentTest.top().findViewById(R.id.gv_keybord) != null);
        PaymentTest.typePassword("135790");
        // The balance is counted in hundredths, so the 49 yuan price of the 50 yuan top-up takes
        // 4900 off 10000.
        waitFor("the payment", () -> server.user(PHONE).get("acountBalance").getAsLong() == 10000 - 4900);
        JsonObject order = server.user(PHONE).getAsJsonArray("phoneRechargeOrders").get(0).getAsJsonObject();
        // With no number typed, the order is for the logged-in user's own number.
        assertEquals(PHONE, order.get("topUpMsisdn").getAsString());
        assertTrue(order.get("paid").getAsBoolean());
        MyDealingDetailActivity detail = open(nextStarted(recharge));
        // The payment popup has closed by the time the dealing detail is shown.
        assertFalse(PaymentTest.texts().contains("确认支付"));
        assertTrue(detail.findViewById(R.id.btn_finish).isShown());
        assertTrue(shown(detail).containsAll(Arrays.asList("49元", order.get("onLineTN").getAsString(), "手机充值", "账户余额", PHONE)));
        assertFalse(text(detail, R.id.tv_trading_time).isEmpty());
    }

    @Test
    public void theNumberIsCheckedAsTypedAndOnlyAValidOneCanBeToppedUp() {
        PhoneRechargeActivity recharge = tile(3);
        waitFor("the amounts", () -> rows(recharge.findViewById(R.id.rv_phone_recharge)).contains("50元"));
        EditText number = recharge.findViewById(R.id.et_phone_recharge);

        // Eight digits pasted at once are spaced as typed ones are.
        type(number, "12345678");
        // type() idles the looper so the field's formatting runs: eight digits split after the
        // third and seventh digits.
        assertEquals("123 4567 8", number.getText().toString());

        // Ten digits: not yet a number; the amounts can't be tapped.
        type(number, "1861234567");
        assertFalse(recharge.findViewById(R.id.tv_error_tip_phone).isShown());
        tapView(recharge, "50元");
        // Ten digits show no tip, but a tapped amount opens no payment either.
        assertFalse(PaymentTest.texts().contains("确认支付"));

        // Eleven digits that are no mobile number: the tip.
        type(number, "12345678901");
        // The tip needs all eleven digits before the number is judged.
        assertTrue(recharge.findViewById(R.id.tv_error_tip_phone).isShown());

        // Another valid number: where it is registered, and the order is for it.
        type(number, "18612345678");
        assertFalse(recharge.findViewById(R.id.tv_error_tip_phone).isShown());
        waitFor("where it is registered", () -> "北京 联通".equals(text(recharge, R.id.tv_qcellcore))
                && recharge.findViewById(R.id.tv_qcellcore).isShown());

        // A wrong pay password is refused; the user may type it again.
        tapView(recharge, "20元");
        waitFor("the payment popup", () -> PaymentTest.texts().contains("确认支付"));
        PaymentTest.tap("确认支付");
        waitFor("the order, then the password popup", () -> PaymentTest.top().findViewById(R.id.gv_keybord) != null);
        PaymentTest.typePassword("111111");
        waitFor("the refusal", () -> messageOf(latestDialog()).startsWith("支付密码错误"));
        // The order was already stored for the typed number before the password was refused.
        assertEquals("18612345678", server.user(PHONE).getAsJsonArray("phoneRechargeOrders").get(0).getAsJsonObject()
                .get("topUpMsisdn").getAsString());
        // The balance stays at 10000, so nothing was paid.
        assertEquals(10000, server.user(PHONE).get("acountBalance").getAsLong());
    }

    @Test
    public void aCoachIsRentedFromTheListAndTheRequestShowsInTheUsersOrders() {
        RentEnableVehiclesActivity vehicles = tile(1);
        waitFor("the coaches", () -> rows(vehicles.findViewById(R.id.irv_rent_car)).containsAll(Arrays.asList("宇通 33座", "33座")));
        RentEnableVehicleDetailActivity detail = open(tap(vehicles, "金龙 45座"));
        assertEquals("金龙 45座", text(detail, R.id.tv_motor_coach_type));
        assertEquals("45座", text(detail, R.id.tv_motor_coach_seat));
        ((EditText) detail.findViewById(R.id.et_rent_vehicle_name)).setText("李四");
        ((EditText) detail.findViewById(R.id.et_rent_vehicle_phone_num)).setText("13700001111");
        tapView(detail, "立即预约");
        waitFor("the answer", () -> messageOf(latestDialog()).equals("预约成功，客服将尽快与您联系"));
        JsonObject request = server.user(PHONE).getAsJsonArray("rentOrders").get(0).getAsJsonObject();
        // V02 is the id the server gives the chosen coach; the name and phone are the ones typed
        // into the form.
        assertEquals(Arrays.asList("V02", "李四", "13700001111"), Arrays.asList(request.get("busId").getAsString(),
                request.get("username").getAsString(), request.get("connectMethod").getAsString()));
        FeedBackTest.tap(latestDialog(), "确定");
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the success dialog finishes the detail screen.
        assertTrue(detail.isFinishing());

        // The records view is tapped on the list screen itself.
        RentVehicleOrdersActivity orders = open(tap(vehicles, "租车记录"));
        waitFor("the request", () -> rows(orders.findViewById(R.id.irv_rent_car_record)).containsAll(
                Arrays.asList("金龙 45座", request.get("applyTime").getAsString(), "待确认")));
        RentVehicleOrderDetailActivity order = open(tap(orders, "金龙 45座"));
        assertTrue(shown(order).containsAll(Arrays.asList("金龙 45座", "待确认", request.get("orderHint").getAsString())));
    }

    @Test
    public void theRentalFormNeedsANameAndAMobileNumberAndTheCoachesArePagedToTheEnd() {
        RentEnableVehiclesActivity vehicles = tile(1);
        waitFor("the coaches", () -> rows(vehicles.findViewById(R.id.irv_rent_car)).contains("宇通 33座"));
        View list = vehicles.findViewById(R.id.irv_rent_car);
        // Drags up until the end label appears, at most 30 times, and waits after each drag until
        // the loading label is gone, so no drag lands in the middle of a load.
        for (int i = 0; i < 30 && !shown(vehicles).contains("没有更多了"); i++) {
            NetPointTest.drag(list, -400);
            waitFor("the list to settle", () -> !shown(vehicles).contains("正在加载…"));
        }
        assertTrue(shown(vehicles).containsAll(Arrays.asList("福特全顺 17座", "没有更多了")));

        RentEnableVehicleDetailActivity detail = open(tap(vehicles, "福特全顺 17座"));
        EditText name = detail.findViewById(R.id.et_rent_vehicle_name);
        EditText phone = detail.findViewById(R.id.et_rent_vehicle_phone_num);
        phone.setText("13700001111");
        tapView(detail, "立即预约");
        shadowOf(Looper.getMainLooper()).idle();
        // With the name empty, the incomplete-form toast shows before the phone is checked.
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        name.setText("李四");
        // Ten digits pass the complete check but fail the format check.
        phone.setText("1370000111");
        tapView(detail, "立即预约");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        // Neither failed attempt sent the booking request, and the detail screen stays open.
        assertFalse(server.requests().contains("POST YC_APKP/rentCar/bindVehicle"));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void theComingSoonScreenDialsItsServiceNumbers() {
        // utilcode keeps the application it met first; this test's is the one that dials.
        Utils.init(RuntimeEnvironment.getApplication());
        // The route starts the coming-soon screen, which is then read from the main screen's next
        // started intent.
        ARouter.getInstance().build("/Tft/rentCarOnlineCommingSoon").navigation();
        RentEnableVechicleCommingsoon soon = open(nextStarted(main));
        click(soon, R.id.ll_rent_car_comming_soon_service_top);
        Intent dial = nextStarted(soon);
        // The top service row dials its number through the application given to Utils.init above.
        assertEquals(Arrays.asList(Intent.ACTION_DIAL, "tel:10000000001"), Arrays.asList(dial.getAction(), dial.getDataString()));
    }

    @Test
    public void aStudentCardIsAppliedForWithItsPicturesAndTheApplicationShowsInTheUsersList() throws Exception {
        ApplyEnableStuCardsActivity types = tile(2);
        waitFor("the card types", () -> rows(types.findViewById(R.id.irv_stu_card)).containsAll(Arrays.asList("小学生卡", "中学生卡", "大学生卡")));
        ApplyStuCardActivity apply = open(tap(types, "立即申请"));
        int[] slots = {R.id.iv_asc_id_card_front, R.id.iv_asc_id_card_back, R.id.iv_asc_stu_card_img, R.id.iv_asc_one_inch_photo_img};
        for (int slot : slots) {
            // Each of the four slots gets a picture before the fields are typed.
            photo(apply, slot);
        }
        ((EditText) apply.findViewById(R.id.et_asc_name)).setText("王小明");
        ((EditText) apply.findViewById(R.id.et_asc_id_card)).setText("360902201001011234");
        ((EditText) apply.findViewById(R.id.et_asc_phone_num)).setText("1370000111");
        ((EditText) apply.findViewById(R.id.et_asc_study_in)).setText("宜春市第一中学");
        click(apply, R.id.tv_asc_next_step);
        // A ten-digit phone is refused before anything is sent.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_asc_phone_num)).setText("13700001111");
        click(apply, R.id.tv_asc_next_step);
        waitFor("the answer", () -> messageOf(latestDialog()).startsWith("学生卡申请已提交审核"));
        JsonObject application = OtherBizEndpoints.stuCardOrders(server, PHONE).get(0).getAsJsonObject();
        assertEquals(Arrays.asList("S1", "王小明", "360902201001011234", "13700001111", "宜春市第一中学"), Arrays.asList(
                application.get("studentCardTypeNo").getAsString(), application.get("username").getAsString(),
                application.get("idNo").getAsString(), application.get("phoneNo").getAsString(), application.get("school").getAsString()));
        for (String picture : new String[]{"idFrontPic", "idBackPic", "studCertPic", "userPic"}) {
            // Each picture field must hold more than 100 characters, so a picture was sent for
            // every slot.
            assertTrue(picture, application.get(picture).getAsString().length() > 100);
        }
        FeedBackTest.tap(latestDialog(), "确定");
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog finishes the application screen.
        assertTrue(apply.isFinishing());

        // The types' list was told to reload: one application at a time.
        waitFor("the reload", () -> server.requests().stream().filter("POST YC_APKP/stuCard/getEnableStuCards"::equals).count() == 2);
        waitFor("the types again", () -> rows(types.findViewById(R.id.irv_stu_card)).contains("小学生卡"));
        tapView(types, "立即申请");
        shadowOf(Looper.getMainLooper()).idle();
        // With one application under review, a second one is refused with a dialog.
        assertEquals("有正在申请的订单", messageOf(latestDialog()));

        ApplyStuCardOrdersActivity orders = open(tap(types, "申请记录"));
        waitFor("the application", () -> rows(orders.findViewById(R.id.irv_apply_stu_card_records)).containsAll(
                Arrays.asList("小学生卡", application.get("applyTime").getAsString(), "审核中")));
        ApplyStuCardOrderDetailActivity detail = open(tap(orders, "小学生卡"));
        assertTrue(shown(detail).containsAll(Arrays.asList("小学生卡", "审核中", "预计3个工作日内审核完成")));
    }

    @Test
    public void anApplicationNeedsItsPicturesAndEveryField() {
        ApplyEnableStuCardsActivity types = tile(2);
        waitFor("the card types", () -> rows(types.findViewById(R.id.irv_stu_card)).contains("大学生卡"));
        ApplyStuCardActivity apply = open(tap(types, "立即申请"));
        click(apply, R.id.tv_asc_next_step);
        // Pressed with nothing filled in, the form shows the incomplete-information toast.
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        // Every field typed, but no pictures.
        ((EditText) apply.findViewById(R.id.et_asc_name)).setText("王小明");
        ((EditText) apply.findViewById(R.id.et_asc_id_card)).setText("360902201001011234");
        ((EditText) apply.findViewById(R.id.et_asc_phone_num)).setText("13700001111");
        ((EditText) apply.findViewById(R.id.et_asc_study_in)).setText("宜春市第一中学");
        // Resetting the toasts means the next assertion can only pass on a new toast, not the
        // earlier one.
        ShadowToast.reset();
        click(apply, R.id.tv_asc_next_step);
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        // Neither attempt sent the application to the server.
        assertFalse(server.requests().contains("POST YC_APKP/stuCard/applyStuCard"));
    }

    // ---- helpers ----

    /** The home grid's item at this position, and the screen it opens. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T tile(int position) {
        RecyclerView grid = main.findViewById(R.id.rv_core);
        // getChildAt counts the grid's laid-out children, so the position is among the tiles on
        // screen.
        grid.getChildAt(position).performClick();
        return open(nextStarted(main));
    }

    /** A picture for the slot: the album's photo, cut by the device's crop screen into the file the app names. */
    private static void photo(Activity apply, int slot) throws Exception {
        click(apply, slot);
        latestDialog().findViewById(R.id.btn_choose_img).performClick();
        // The choose-image button starts a pick for a result; the test answers it with a 200 by
        // 180 red picture from external storage.
        ShadowActivity.IntentForResult pick = shadowOf(apply).getNextStartedActivityForResult();
        File photo = MyTabTest.picture(new File(Environment.getExternalStorageDirectory(), "photo.png"), 200, 180, Color.RED);
        shadowOf(apply).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(apply).getNextStartedActivityForResult();
        // The app then starts a crop whose output file it names; the test writes a 40 by 36 blue
        // picture there and returns OK, acting as the crop screen.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        MyTabTest.picture(new File(output.getPath()), 40, 36, Color.BLUE);
        shadowOf(apply).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
    }

    private static void type(EditText field, String text) {
        field.setText(text);
        // Idling after setText lets the field's watchers and posted work finish before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
