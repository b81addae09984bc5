/*
 * Opens the QR account and sets a 1500-cent balance before each test. The first test goes from the
 * refund channel screen to the Alipay form. It checks the empty-form toast, the confirmation
 * dialog and the submitted dialog. Then it checks the server's user record: balance zeroed, QR
 * closed, and the refund stored with its amount and account. The second test only checks that the
 * order-detail route opens its screen.
 */
package com.talvatro.yc.mvp.ui.activity;

import static com.talvatro.yc.mvp.ui.activity.BankCardTest.PHONE;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.click;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.closeAll;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.mainScreen;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.open;
import static com.talvatro.yc.mvp.ui.activity.FeedBackTest.latestDialog;
import static com.talvatro.yc.mvp.ui.activity.FeedBackTest.messageOf;
import static com.talvatro.yc.mvp.ui.activity.StartTest.nextStarted;
import static com.talvatro.yc.mvp.ui.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.activity.account.YCRefundAliPayActivity;
import com.talvatro.yc.mvp.ui.activity.account.YCRefundOrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import standin.server.AppServer;
import standin.server.CardEndpoints;
import standin.server.QrEndpoints;

/** The QR account's refund to an Alipay account, from the channel screen, against the server stand-in; the refund order's
 * detail screen. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner.class)
public class QrRefundTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        QrEndpoints.openAccount(server, PHONE);
        CardEndpoints.setBalance(server, PHONE, 1500);
    }

    @After
    public void stopServer() {
        closeAll();
        server.stop();
    }

    @Test
    public void theQrAccountsBalanceIsRefundedToTheAccountGivenOnceConfirmed() {
        FinalFinalMainActivity main = mainScreen(server, true, 1);
        ARouter.getInstance().build("/Tft/ycRefund").navigation();
        android.app.Activity channels = open(nextStarted(main));
        click(channels, R.id.ll_yc_refund_ali_pay);
        // Choosing Alipay leaves the WeChat tick with no drawable.
        assertEquals(null, ((ImageView) channels.findViewById(R.id.iv_yc_refund_weichat_pay_selected)).getDrawable());
        click(channels, R.id.tv_yc_refund_next_step);
        // The next step finishes the channel screen as it starts the form.
        assertTrue(channels.isFinishing());
        YCRefundAliPayActivity form = open(nextStarted(channels));

        click(form, R.id.tv_yrup_ensure);
        // With both fields empty, the confirm button only toasts and opens no dialog.
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_yrup_holder_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_yrup_holder_id_num)).setText("zhangsan@example.com");
        // The text typed in the id-number field is what the server later stores as
        // refundAccountNo.
        click(form, R.id.tv_yrup_ensure);
        assertTrue(messageOf(latestDialog()).startsWith("如果选择退款您将无法享受二维码乘车"));
        // The refund is submitted only after this dialog's 确定; the answer comes back as a second
        // dialog.
        FeedBackTest.tap(latestDialog(), "确定");
        waitFor("the answer", () -> "退款申请已提交，请等待审核".equals(messageOf(latestDialog())));
        FeedBackTest.tap(latestDialog(), "确定");
        waitFor("the form closed", form::isFinishing);

        JsonObject user = server.user(PHONE);
        // The whole 1500 cents move into the refund, leaving 0 and the QR account closed.
        assertEquals(0, user.get("acountBalance").getAsLong());
        assertEquals("0", user.get("isQrOpen").getAsString());
        JsonObject refund = user.getAsJsonObject("qrRefund");
        assertEquals(1500, refund.get("refundAmount").getAsLong());
        assertEquals("zhangsan@example.com", refund.get("refundAccountNo").getAsString());
    }

    /** A layout-only screen that nothing starts: by its route. */
    @Test
    public void theRefundOrderDetailOpens() {
        FinalFinalMainActivity main = mainScreen(server, true, 1);
        ARouter.getInstance().build("/Tft/ycRefundOrderDetail").navigation();
        // Only the type of the started activity is checked.
        assertTrue(open(nextStarted(main)) instanceof YCRefundOrderDetailActivity);
    }
}
