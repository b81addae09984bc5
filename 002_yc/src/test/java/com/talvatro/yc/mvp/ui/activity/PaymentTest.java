/*
 * Drives the app's payment popups under Robolectric from the main screen, against an AppServer
 * that each test starts with a pay password and a balance for the test phone. Each test builds a
 * Payer that plays the paying screen. PayChannelUtils calls it back when the user confirms the
 * balance or picks another channel. Payer answers by opening the password popup, by posting the
 * order to the account API, or by starting Alipay through PayUtils. The static helpers read and
 * tap only the topmost window, which is the last popup shown. Each helper idles the main looper
 * first, so that posted UI work is done before a test asserts on it.
 */
package com.talvatro.yc.mvp.ui.activity;

import static com.talvatro.yc.mvp.ui.activity.BankCardTest.PHONE;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.closeAll;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.mainScreen;
import static com.talvatro.yc.mvp.ui.activity.BankCardTest.open;
import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.find;
import static com.talvatro.yc.mvp.ui.activity.FeedBackTest.latestDialog;
import static com.talvatro.yc.mvp.ui.activity.FeedBackTest.messageOf;
import static com.talvatro.yc.mvp.ui.activity.StartTest.visibleTexts;
import static com.talvatro.yc.mvp.ui.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.PayChannelUtils;
import com.talvatro.yc.app.utils.PayUtils;
import com.talvatro.yc.app.utils.PaymentUtils;
import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.http.ApiClient;
import com.talvatro.yc.mvp.model.api.service.AccountApi;
import com.talvatro.yc.mvp.model.api.service.request.body.RequestBodyBuilder;
import com.talvatro.yc.mvp.model.entity.PaymentChannel;
import com.talvatro.yc.mvp.model.pojo.request.DealUnfinishOrderParams;
import com.talvatro.yc.mvp.ui.widget.dialog.PayChannelDialog;
import com.talvatro.yc.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import standin.server.AppServer;
import standin.server.CardEndpoints;

/** The payment flow the paying screens use, from the main screen as their host: the payment popup
 * with the account balance and the pay password, the channel picker with the bound cards, WeChat
 * and Alipay, the channel sheet, WeChat's result screen; then the rules: a short balance, no or a
 * wrong pay password, and the payment services' unpaid answers. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private AppServer server;
    private FinalFinalMainActivity main;

    /**
     * Runs before every test: the server starts first, because the endpoint calls write into it.
     * The balance 1000 is in hundredths of a yuan: the popup shows it as "10.00元", and 100 shows
     * as "1.00元".
     */
    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        CardEndpoints.setTradePassword(server, PHONE, "135790");
        CardEndpoints.setBalance(server, PHONE, 1000);
        // The last argument is 1 here and 0 in the short-balance test, where the app then asks for
        // a pay password to be set before paying; the main screen hosts every popup these tests
        // open.
        main = mainScreen(server, true, 1);
    }

    @After
    public void stopServer() {
        // The screens are closed while the server is still up; only then does the server stop.
        closeAll();
        server.stop();
    }

    @Test
    public void payingFromTheBalanceTakesThePayPasswordAndTheServerDebitsIt() {
        Payer payer = new Payer(main);
        // The amount is in hundredths too, so 500 shows as "¥5.00". Confirming reaches
        // Payer.onTftPay, which opens the password popup. The sixth digit typed reaches
        // onInputPwdFinished, which posts the order.
        payer.pay.goPayTftPayment(main, "", 500, anchor(), payer);
        waitFor("the balance", () -> texts().contains("10.00元"));
        assertTrue(texts().containsAll(Arrays.asList("¥5.00", "示例巴士支付充值")));
        tap("确认支付");
        typePassword("135790");
        // 1000 minus the 500 paid leaves 500 on the server's record of the user.
        waitFor("the payment", () -> server.user(PHONE).get("acountBalance").getAsLong() == 500);
        // The server's success makes Payer call pay.dismiss, which closes the popups.
        waitFor("the popups closed", () -> !texts().contains("确认支付"));
    }

    @Test
    public void theChannelPickerOffersTheBoundCardsWechatAndAlipay() {
        // The added card shows as a row under its bank's name, and tapping that row opens the full
        // channel picker.
        CardEndpoints.addCard(server, PHONE, "622202100000000005");
        Payer payer = new Payer(main);
        payer.pay.goPayMultiPayment(main, "", 500, anchor(), payer);
        waitFor("the popup", () -> texts().contains("中国工商银行"));
        tap("中国工商银行");
        // The picker lists its title, then the bound cards, then WeChat and Alipay, in that order.
        assertEquals(Arrays.asList("选择支付方式", "中国工商银行", "微信支付", "支付宝支付"), texts());
        tap("支付宝支付");
        assertTrue(texts().contains("支付宝支付"));
        tap("确认支付");
        // Payment type 1 is the one Payer.onMultiPay sends to Alipay, so the recorded channel
        // proves which row was confirmed.
        assertEquals(1, payer.chosen.get(0).getPaymentType());
        // Alipay answers not paid.
        waitFor("Alipay's answer", () -> payer.answers.equals(Collections.singletonList("failed")));
    }

    @Test
    public void theChannelSheetPaysWithAlipayWhichAnswersNotPaidUnlessTheTestPays() {
        Payer payer = new Payer(main);
        // The channel sheet here comes from PaymentUtils rather than PayChannelUtils, and
        // PaymentUtils reports its Alipay results to the same Payer.
        PaymentUtils payment = new PaymentUtils(main);
        payment.setPayResultCallback(payer);
        payment.showPayChannel(main, "公交卡充值", 500, new PayChannelDialog.PayChannelListener() {
            @Override
            public void onChannelOneSelected() {
                // The Alipay row of the sheet leads here, as the "failed" answer after tapping
                // 支付宝支付 shows.
                payment.aliPay("out_trade_no=T1&total_amount=5.00");
            }

            @Override
            public void onChannelTwoSelected() {
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onDismissed() {
            }
        });
        // The sheet is posted, so the looper must run before its texts can be read.
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet writes the amount with the full-width sign "￥", while the payment popup uses
        // "¥"; each assertion must keep its own sign.
        assertTrue(texts().containsAll(Arrays.asList("公交卡充值", "￥5.00", "微信支付")));
        tap("支付宝支付");
        waitFor("Alipay's answer", () -> payer.answers.equals(Collections.singletonList("failed")));

        // Without a result set in advance, PayTask answers not paid. This preset result is what
        // makes aliPaySuccess run, so the second answer is recorded as "paid".
        PayTask.setNextResult("9000", "success");
        payment.aliPay("out_trade_no=T2&total_amount=5.00");
        waitFor("Alipay's answer", () -> payer.answers.equals(Arrays.asList("failed", "paid")));
    }

    @Test
    public void wechatsResultScreenTellsTheRechargeScreensTheResult() {
        BankCardTest.Heard heard = new BankCardTest.Heard();
        // Starting a WeChat payment posts no event by itself; only the result screen below tells
        // the recharge screens anything.
        new PayUtils(main).wechatPay("wx1", "1900000109", "wx201410272009395522657a690389285100", "Sign=WXPay", "n1", "1412000000", "s1", "T1");
        assertTrue(heard.whats.isEmpty());

        // Robolectric records the start of WXPayEntryActivity, so open builds the screen from the
        // recorded intent; the screen finishes once it has handled the answer.
        WXPayEntryActivity unpaid = open(fromWechat(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertTrue(unpaid.isFinishing());
        WXPayEntryActivity paid = open(fromWechat(BaseResp.ErrCode.ERR_OK));
        assertTrue(paid.isFinishing());
        // One event is heard per answer, in the order the two result screens were opened.
        assertEquals(Arrays.asList(140036, 140035), heard.whats);
        // Unregistering stops this listener from hearing events posted by later tests.
        EventBus.getDefault().unregister(heard);
    }

    @Test
    public void aShortBalanceOffersTheRechargeAndWithoutAPayPasswordItsSettingComesFirst() {
        CardEndpoints.setBalance(server, PHONE, 100);
        Payer payer = new Payer(main);
        payer.pay.goPayTftPayment(main, "", 500, anchor(), payer);
        // A balance of 100 is below the 500 asked, so confirming is disabled and the popup offers
        // a recharge instead.
        waitFor("the balance", () -> texts().contains("1.00元"));
        assertFalse(find(top(), "确认支付").isEnabled());
        tap("余额不足，去充值");
        // The recharge goes through ARouter to the account recharge screen, and that screen's
        // start is recorded on the application.
        assertEquals("/Tft/AccountRecharge", ARouter.lastNavigation().getPath());
        assertEquals("com.talvatro.yc.mvp.ui.activity.account.AccountRechargeActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(texts().contains("确认支付"));

        CardEndpoints.setBalance(server, PHONE, 1000);
        // A second main screen, built with 0 as its last argument, lets the same flow reach the
        // request to set a pay password.
        main = mainScreen(server, true, 0);
        Payer noPassword = new Payer(main);
        noPassword.pay.goPayTftPayment(main, "", 500, anchor(), noPassword);
        waitFor("the balance", () -> texts().contains("10.00元"));
        tap("确认支付");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您还未设置支付密码。", messageOf(latestDialog()));
        FeedBackTest.tap(latestDialog(), "去设置");
        assertEquals("/Tft/newSetTpGetCode", ARouter.lastNavigation().getPath());
        // Both the set-password and forgot-password paths route to /Tft/newSetTpGetCode; only the
        // activity_from_type extra tells them apart.
        assertEquals("activity_from_set_tp", ARouter.lastNavigation().getExtras().getString("activity_from_type"));
    }

    @Test
    public void aWrongPayPasswordIsRefusedAndOffersItsReset() {
        Payer payer = new Payer(main);
        payer.pay.goPayTftPayment(main, "", 500, anchor(), payer);
        waitFor("the balance", () -> texts().contains("10.00元"));
        tap("确认支付");
        // A wrong password makes the server refuse the order, and Payer's else branch passes that
        // answer to showPwdErrorDialog.
        typePassword("111111");
        // The refusal message comes from the server's answer and includes the number of tries
        // left.
        waitFor("the refusal", () -> "支付密码错误，您还可以输入2次".equals(messageOf(latestDialog())));
        // A refused payment leaves the whole balance of 1000 untouched.
        assertEquals(1000, server.user(PHONE).get("acountBalance").getAsLong());
        FeedBackTest.tap(latestDialog(), "忘记密码");
        assertEquals("/Tft/newSetTpGetCode", ARouter.lastNavigation().getPath());
        assertEquals("activity_from_forget_tp", ARouter.lastNavigation().getExtras().getString("activity_from_type"));
    }

    // ---- helpers ----

    /** A paying screen as the ride code screen pays its unfinished rides: the balance with the pay
     * password (or another channel, through PayUtils). */
    private static final class Payer implements PayChannelUtils.OnDialogClickListener, PayUtils.PayResultCallback {
        /**
         * PayChannelUtils owns the popups and calls this Payer back; PayUtils carries the payment
         * to Alipay and reports its result back here.
         */
        final PayChannelUtils pay = new PayChannelUtils();
        final PayUtils payUtils;
        final FinalFinalMainActivity screen;
        /**
         * Every channel confirmed in the picker, in order, including channels Payer does not pay
         * with.
         */
        final List<PaymentChannel> chosen = new ArrayList<>();
        /**
         * Alipay's results in the order they arrived, recorded as "paid", "failed" or "cancelled".
         */
        final List<String> answers = new ArrayList<>();

        Payer(FinalFinalMainActivity screen) {
            this.screen = screen;
            payUtils = new PayUtils(screen);
            payUtils.setPayResultCallback(this);
        }

        @Override
        public void onTftPay() {
            pay.showPwdInputPopup();
        }

        @Override
        public void onInputPwdFinished(String password) {
            // The password goes to the server only as an MD5 digest. The 5 and the order list
            // ["T1"] appear both as fields and inside the second digest's input, "5[T1]" followed
            // by the password, so a change to one needs the same change to the other.
            ApiClient.getInstance().getRetrofit().create(AccountApi.class).dealUnfinishOrder(RequestBodyBuilder.getInstance().build(
                    new DealUnfinishOrderParams(Md5Util.encodeMd5(password), 5, Collections.singletonList("T1"),
                            Md5Util.encodeMd5("5[T1]" + password), 500)))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(json -> {
                        // The result is observed on the main thread, so either branch may touch
                        // the popups directly.
                        if (json.isSuccess()) {
                            pay.dismiss();
                        } else {
                            pay.showPwdErrorDialog(screen, json);
                        }
                    });
        }

        @Override
        public void onMultiPay(PaymentChannel channel) {
            chosen.add(channel);
            // Only payment type 1 is carried on to Alipay; any other confirmed channel is just
            // recorded in chosen.
            if (channel.getPaymentType() == 1) {
                payUtils.aliPay("out_trade_no=T1&total_amount=5.00");
            }
        }

        @Override
        public void aliPaySuccess() {
            answers.add("paid");
        }

        @Override
        public void aliPayFail() {
            answers.add("failed");
        }

        @Override
        public void aliPayCancel() {
            answers.add("cancelled");
        }
    }

    /** WeChat's answer to a payment, as WeChat sends it back to the app's result screen. */
    static Intent fromWechat(int errCode) {
        // Builds WeChat's payment answer the way the WeChat SDK packs it: the PayResp is written
        // into a bundle. MMessageActV2 then addresses that bundle to the app's WXPayEntryActivity,
        // with the same token string in both the bundle and the args.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx201410272009395522657a690389285100";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Robolectric records the start instead of running it, so the recorded intent is returned
        // for the test to open.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private View anchor() {
        // The main screen's content pager, against which the payment popups are placed.
        return main.findViewById(R.id.vp_content);
    }

    /** The topmost window: the last popup shown. */
    static View top() {
        // Robolectric's window manager lists the views added to it in the order they were added.
        // The last one is therefore the topmost window, and an empty list would throw here.
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(android.view.WindowManager.class));
        List<View> views = windows.getViews();
        return views.get(views.size() - 1);
    }

    static List<String> texts() {
        // The looper runs first, so texts posted by a click or a network answer are visible before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return visibleTexts(top());
    }

    static void tap(String text) {
        View v = find(top(), text);
        // The text found may sit inside a clickable row; the loop climbs to the nearest ancestor
        // with a click listener and stops at the view tree's root.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            // The failure lists the window's visible texts, so a wrong label or the wrong topmost
            // popup shows in the test report.
            throw new AssertionError("nothing to tap shows " + text + " in " + texts());
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the password on the password popup's keys (1-9 at positions 0-8, 0 at 10). */
    static void typePassword(String password) {
        GridView keys = top().findViewById(R.id.gv_keybord);
        for (char c : password.toCharArray()) {
            // For a digit from 1 to 9 the key's position is c - '1', and 0 maps to position 10.
            // For example, "135790" taps positions 0, 2, 4, 6, 8 and 10, and position 9 is never
            // tapped.
            int position = c == '0' ? 10 : c - '1';
            // The key's position is also passed as its item id.
            keys.performItemClick(keys.getChildAt(position), position, position);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
