/*
 * Walks real-name verification through RealNameAuthActivity, using the login, routing and server
 * helpers of ProfileTestBase. The first test fills the form, asks for a code and reads it from the
 * server's bindCode record. It then submits and follows the routes to setting a pay password and
 * then to the real-name screen. The second test submits bad input one fault at a time to see which
 * message each check gives, then closes the bank's web page so the form asks the server for the
 * card's status. Steps poll with waitFor or run idle so that server answers land before the
 * assertions.
 */
package com.talvatro.yc.mvp.ui.activity;

import static com.talvatro.yc.mvp.ui.activity.MyTabTest.text;
import static com.talvatro.yc.mvp.ui.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.mvp.ui.activity.user.RealNameAuthActivity;
import com.talvatro.yc.mvp.ui.activity.user.RealNameInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/** Real name by a quick-pay bank card: the form, the code to the bank's phone, the server's check
 * and binding, the real-name screen with the ID masked, the form's rules and the bank's page. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner.class)
public class RealNameTest extends ProfileTestBase {
    /**
     * The form accepts this card number; the same number ending in 7 is rejected in the second
     * test.
     */
    private static final String CARD = "6228481234567890128";
    /**
     * An 18-character ID number; the same number ending in 4 is rejected in the second test.
     */
    private static final String ID = "360902199001011233";

    @Test
    public void realNameBindsTheCardAndThenShowsTheNameWithTheIdMasked() {
        login("13912345678", "U1", "小宜", "1", 0);
        View my = MyTabTest.myView(myTab());
        // The real-name tag on the My tab is hidden before verification and shown after it.
        assertFalse(my.findViewById(R.id.tv_has_realname_auth).isShown());
        RealNameAuthActivity form = openForm();
        assertEquals("/Tft/Web", route(form.findViewById(R.id.tv_fast_pay_protocol)));
        // Clicking the protocol link routes to the web screen, and started holds the intent that
        // route produced.
        assertEquals(server.baseUrl() + "YC_APKP//viewModel/tftAgreement?agreementType=2", started.getStringExtra("web_view_url"));
        fill(form, "张三", ID, CARD, "13912345678");
        // The card field regroups the digits into fours.
        assertEquals("6228 4812 3456 7890 128", text(form.getWindow().getDecorView(), R.id.et_card_number));
        // Next stays unclickable until a verification code is entered.
        assertFalse(form.findViewById(R.id.ll_rn_authentication_next).isClickable());

        form.findViewById(R.id.tv_get_vc).performClick();
        idle();
        // The button turns into a countdown that starts at 59 and stays disabled while it runs.
        waitFor("the countdown", () -> "59".equals(text(form.getWindow().getDecorView(), R.id.tv_get_vc)));
        assertFalse(form.findViewById(R.id.tv_get_vc).isEnabled());
        ((EditText) form.findViewById(R.id.et_verify_code)).setText(server.user("13912345678").getAsJsonObject("bindCode").get("code").getAsString());
        assertTrue(form.findViewById(R.id.ll_rn_authentication_next).isClickable());
        ((CheckBox) form.findViewById(R.id.cb_agree)).setChecked(true);
        form.findViewById(R.id.ll_rn_authentication_next).performClick();
        waitFor("the binding", form::isFinishing);

        JsonObject user = server.user("13912345678");
        assertEquals("张三", user.get("realName").getAsString());
        assertEquals(ID, user.get("idCardNO").getAsString());
        assertEquals(CARD, user.getAsJsonArray("bankCards").get(0).getAsJsonObject().get("cardNo").getAsString());
        // The locally stored user is updated as well as the server.
        assertTrue(storedUser().hasRealNameComplected());
        idle();
        assertTrue(my.findViewById(R.id.tv_has_realname_auth).isShown());

        // No pay password yet: it is set for the card just bound, then the real name shows.
        assertEquals("/Tft/newSetTpNewPwd", routed());
        TradePwdTest.enterTwice(LoginTest.open(started), "135790");
        started = LoginTest.nextStartedInApp();
        assertEquals(RealNameInfoActivity.class.getName(), started.getComponent().getClassName());
        // The server stores the MD5 of the password, not the password itself.
        assertEquals(Md5Util.encodeMd5("135790"), server.user("13912345678").get("tradePassword").getAsString());
        RealNameInfoActivity info = Robolectric.buildActivity(RealNameInfoActivity.class, started).setup().get();
        StartTest.belowTheActionBar(info, info.findViewById(R.id.tv_back));
        assertEquals("张三", text(info.getWindow().getDecorView(), R.id.tv_real_name));
        // The 18 characters become the first character, sixteen stars and the last character.
        assertEquals("3****************3", text(info.getWindow().getDecorView(), R.id.tv_id_card));
        info.findViewById(R.id.tv_back).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void theFormsRulesAWrongCodeAndTheBanksPage() {
        login("13912345678", "U1", "小宜", "1", 0);
        RealNameAuthActivity form = openForm();
        fill(form, "张三", "360902199001011234", "6228481234567890127", "13912345678");
        form.findViewById(R.id.tv_get_vc).performClick();
        idle();
        // The card is checked before any code is sent, so the server never creates a bindCode.
        assertEquals("请填写正确的银行卡号", text(form.getWindow().getDecorView(), R.id.tv_message));
        assertFalse(server.user("13912345678").has("bindCode"));

        ((EditText) form.findViewById(R.id.et_card_number)).setText(CARD);
        ((EditText) form.findViewById(R.id.et_verify_code)).setText("000000");
        // The checks run in order: the ID number, then the agreement, then the code. Each later
        // submit fixes one fault so that the next message shows.
        assertEquals("请输入正确的身份证号码", submit(form));
        ((EditText) form.findViewById(R.id.et_id_number)).setText(ID);
        assertEquals("请同意快捷支付服务协议", submit(form));
        ((CheckBox) form.findViewById(R.id.cb_agree)).setChecked(true);
        // 000000 matches no code that was sent, so this last check fails, and the form stays
        // usable afterwards.
        assertEquals("验证码错误", submit(form));
        assertTrue(form.findViewById(R.id.ll_rn_authentication_next).isClickable());
        assertFalse(storedUser().hasRealNameComplected());

        // The bank's page closes: the card's status is asked, and a card no other user holds
        // completes the real name.
        Intent page = new Intent(form, MyWebViewActivity.class).putExtra("union_pay_bind_card_html", "<p>银行验证</p>")
                .putExtra("union_pay_html_title", 1);
        // The bank's HTML and title arrive as extras, and the page loads that HTML as data.
        ActivityController<MyWebViewActivity> bank = Robolectric.buildActivity(MyWebViewActivity.class, page).setup();
        assertTrue(StartTest.visibleTexts(bank.get().getWindow().getDecorView()).contains("实名认证"));
        assertEquals("<p>银行验证</p>", shadowOf((WebView) bank.get().findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        bank.pause().stop().destroy();
        waitFor("the status", form::isFinishing);
        assertTrue(server.requests().contains("POST YC_APKP/bankCard/getBindStatus"));
        assertTrue(storedUser().hasRealNameComplected());
        assertEquals("/Tft/realNameInfo", routed());
    }

    private RealNameAuthActivity openForm() {
        ARouter.getInstance().build("/Tft/RealNameAuth").navigation();
        assertEquals("/Tft/RealNameAuth", routed());
        // The form is built from the intent the route started, so any extras it carried reach the
        // form.
        return Robolectric.buildActivity(RealNameAuthActivity.class, started).setup().get();
    }

    private static void fill(Activity form, String name, String id, String card, String phone) {
        ((EditText) form.findViewById(R.id.et_real_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_id_number)).setText(id);
        ((EditText) form.findViewById(R.id.et_card_number)).setText(card);
        ((EditText) form.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) form.findViewById(R.id.et_card_password)).setText("123456");
    }

    /** Taps next; the message the dialog then shows. */
    private static String submit(Activity form) {
        // Remembers the dialog shown before the tap, so that a new message can be told apart by
        // identity.
        Object before = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.ll_rn_authentication_next).performClick();
        idle();
        waitFor("a message", () -> ShadowDialog.getLatestDialog() != before);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = text(dialog.getWindow().getDecorView(), android.R.id.message);
        // Dismissed so the next submit starts with no message on screen.
        dialog.dismiss();
        return message;
    }
}
