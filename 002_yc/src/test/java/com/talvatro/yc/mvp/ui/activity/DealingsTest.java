/*
 * Checks the seed user's bill and dealing screens against dealings that each test adds to the
 * server first. Each test adds amounts in fen and reads back the yuan text the screens show: two
 * decimals on the bill, trailing zeros dropped with 元 in the lists. The tests reach the screens by
 * ARouter route or, for 我的交易, through the my tab. Their waits poll the screen's own text until a
 * server answer has been drawn. monthTitles measures where rows sit relative to the sticky header,
 * and amounts keeps only the 元 texts from a list's rows.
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
import static com.talvatro.yc.mvp.ui.activity.BusInquiriesTest.tapView;
import static com.talvatro.yc.mvp.ui.activity.NetPointTest.drag;
import static com.talvatro.yc.mvp.ui.activity.StartTest.nextStarted;
import static com.talvatro.yc.mvp.ui.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.mvp.model.entity.Dealing;
import com.talvatro.yc.mvp.ui.activity.account.AccountDealingListActivity;
import com.talvatro.yc.mvp.ui.activity.account.AccountDetailActivity;
import com.talvatro.yc.mvp.ui.activity.account.ConvenienceDetailActivity;
import com.talvatro.yc.mvp.ui.activity.account.ConvenienceListActivity;
import com.talvatro.yc.mvp.ui.activity.account.MyBillActivity;
import com.talvatro.yc.mvp.ui.activity.account.MyDealingActivity;
import com.talvatro.yc.mvp.ui.activity.account.MyDealingDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.server.AccountEndpoints;
import standin.server.AppServer;

/** The seed user's bills and dealings against the server stand-in (on a screen tall enough for a
 * page): the month's bill (sums and counts) with its month popup, the dealings a page at a time and the detail a tapped one opens, the account history
 * with a dealing's detail, both lists' month titles under the sticky month header, a dealing's detail screen, the convenience list and detail; amounts in yuan as MoneyUtils writes them. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h2000dp")
@RunWith(RobolectricTestRunner.class)
public class DealingsTest {
    /**
     * One month before the class is loaded; Calendar.add rolls the year back too, so a January run
     * gives December of the year before.
     */
    private static final Calendar LAST_MONTH = Calendar.getInstance();

    static {
        LAST_MONTH.add(Calendar.MONTH, -1);
    }

    private AppServer server;
    private FinalFinalMainActivity main;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        main = mainScreen(server, false, 1);
    }

    @After
    public void stopServer() {
        closeAll();
        server.stop();
    }

    @Test
    public void theBillShowsTheMonthsTotalsAndAnotherMonthFromThePopup() {
        // Type 1 counts as a recharge and type 2 as a consumption on the bill below, with 5000 fen
        // being 50 yuan.
        AccountEndpoints.addDealing(server, PHONE, 1, 5000, 2, "T1");
        AccountEndpoints.addDealing(server, PHONE, 2, 1250, -1, "P1");
        AccountEndpoints.addDealing(server, PHONE, 2, 250, -1, "P2");
        ARouter.getInstance().build("/Tft/MyBill").navigation();
        MyBillActivity bill = open(nextStarted(main));
        // Waited on because the totals arrive from the server after the screen opens.
        waitFor("the month's bill", () -> text(bill, R.id.tv_amount_recharge).equals("50.00"));
        // 1250 + 250 fen of the two type-2 dealings gives 15.00.
        assertEquals("15.00", text(bill, R.id.tv_amount_of_consume));
        // One recharge and two consumptions.
        assertEquals(Arrays.asList("1", "2"), Arrays.asList(text(bill, R.id.tv_time_of_recharge), text(bill, R.id.tv_time_of_consume)));
        assertEquals(TFTUtils.getCurrentQueryDate(), text(bill, R.id.tv_date));

        click(bill, R.id.iv_calendar);
        // Entry 1 of the popup's months is the one after the current one, which has no dealings.
        String lastMonth = TFTUtils.get6Month().get(1);
        View row = BusInquiriesTest.find(PaymentTest.top(), lastMonth);
        ListView months = (ListView) row.getParent();
        // The popup's rows are in a ListView, so the choice goes through performItemClick with the
        // row's own position.
        months.performItemClick(row, months.getPositionForView(row), 0);
        // The month with no dealings shows 0.00, which also tells that the new month's data has
        // been drawn.
        waitFor("last month's bill", () -> text(bill, R.id.tv_amount_recharge).equals("0.00"));
        assertEquals(lastMonth + "账单", text(bill, R.id.tv_date));
    }

    @Test
    public void myDealingsComeAPageAtATimeUntilTheEnd() {
        // 125 to 1500 fen in steps of 125, the later ones added last.
        for (int i = 1; i <= 12; i++) {
            AccountEndpoints.addDealing(server, PHONE, 2, i * 125, -1, "P" + i);
        }
        MyDealingActivity dealings = myDealings();
        View list = dealings.findViewById(R.id.iRecyclerView);
        waitFor("the first page", () -> amounts(list).size() == 10);
        // The newest come first, ten to a page: the 12th to the 3rd added.
        assertEquals(Arrays.asList("15元", "13.75元", "12.5元", "11.25元", "10元", "8.75元", "7.5元", "6.25元", "5元", "3.75元"), amounts(list));
        // Dragging up past the end of the first page loads the next one.
        drag(list, -300);
        waitFor("the next page", () -> amounts(list).size() == 12);
        assertEquals(Arrays.asList("2.5元", "1.25元"), amounts(list).subList(10, 12));
        drag(list, -300);
        // A further drag finds no more and shows the end view without adding rows.
        waitFor("the end of the list", () -> dealings.findViewById(R.id.theEndView).isShown());
        assertEquals(12, amounts(list).size());

        // A dealing tapped opens its detail, with its position in the list.
        tapView(dealings, "1.25元");
        android.content.Intent opened = nextStarted(dealings);
        // 1.25元 is the 12th row, so its zero-based position is 11.
        assertEquals(11, opened.getBundleExtra("bundle_dealing_data").getInt("DEALING_DATA_POSITION"));
        MyDealingDetailActivity detail = open(opened);
        assertTrue(shown(detail).containsAll(Arrays.asList("1.25元", "P1")));
    }

    @Test
    public void myDealingsOfTwoMonthsBeginEachMonthWithItsTitleBelowTheStickyHeader() {
        // One dealing in the month before and two in this one, so each month's first row should
        // carry a title.
        AccountEndpoints.addDealing(server, PHONE, 1, 2000, 2, "T0", LAST_MONTH.getTime());
        AccountEndpoints.addDealing(server, PHONE, 2, 125, -1, "P1");
        AccountEndpoints.addDealing(server, PHONE, 2, 250, -1, "P2");
        MyDealingActivity dealings = myDealings();
        View list = dealings.findViewById(R.id.iRecyclerView);
        waitFor("the dealings", () -> amounts(list).size() == 3);
        // This month comes first, as the newest dealings lead.
        assertEquals(Arrays.asList(month(new Date()), month(LAST_MONTH.getTime())), monthTitles(dealings, list));
    }

    @Test
    public void theAccountHistoryOpensADealingsDetail() {
        AccountEndpoints.addDealing(server, PHONE, 2, 125, -1, "P0", LAST_MONTH.getTime());
        AccountEndpoints.addDealing(server, PHONE, 1, 5000, 2, "T1");
        ARouter.getInstance().build("/Tft/FinalMyAccount").navigation();
        android.app.Activity account = open(nextStarted(main));
        click(account, R.id.toolbar_more);
        AccountDealingListActivity history = open(nextStarted(account));
        View list = history.findViewById(R.id.irv_account_dealing);
        // The history lists newest first: this month's 5000 fen before last month's 125.
        waitFor("the history", () -> amounts(list).equals(Arrays.asList("50元", "1.25元")));
        assertEquals(Arrays.asList(month(new Date()), month(LAST_MONTH.getTime())), monthTitles(history, list));
        tapView(history, "50元");
        AccountDetailActivity detail = open(nextStarted(history));
        assertTrue(shown(detail).containsAll(Arrays.asList("50元", "T1", "充值", "微信支付", "交易成功")));
    }

    /** As the phone recharge opens it after paying. */
    @Test
    public void aDealingsDetailShowsItAndFinishes() {
        Dealing dealing = new Dealing();
        // 3050 fen, shown as 30.5元.
        dealing.setAmount(3050);
        dealing.setOnLineTN("P9");
        dealing.setTradingTypeMsg("话费充值");
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("dealing_data", dealing);
        ARouter.getInstance().build("/Tft/MyDealingDetail").withBundle("bundle_dealing_data", bundle).navigation();
        MyDealingDetailActivity detail = open(nextStarted(main));
        assertTrue(shown(detail).containsAll(Arrays.asList("30.5元", "P9", "话费充值")));
        click(detail, R.id.btn_finish);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theConvenienceListAndItsDetailOpen() {
        ARouter.getInstance().build("/Tft/convenienceList").navigation();
        ConvenienceListActivity list = open(nextStarted(main));
        assertTrue(list.findViewById(R.id.irv_convenience_list).isShown());
        // The list loads no rows, so the detail its rows open comes by its route.
        ARouter.getInstance().build("/Tft/convenienceDetail").navigation();
        assertTrue(open(nextStarted(list)) instanceof ConvenienceDetailActivity);
    }

    /** 我的交易, from the my tab. */
    private MyDealingActivity myDealings() {
        main.findViewById(R.id.bbi_my).performClick();
        // Runs the tab switch so the my tab's view exists before ll_my_trading is looked up in it.
        shadowOf(Looper.getMainLooper()).idle();
        MyTabTest.myView(main).findViewById(R.id.ll_my_trading).performClick();
        return open(nextStarted(main));
    }

    private static String month(Date time) {
        // Two-digit month, e.g. March gives "03", as the month titles show it.
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(time);
    }

    /** The month titles the list's rows show; the sticky month header over the list hides no row's type or amount. */
    private static List<String> monthTitles(android.app.Activity screen, View list) {
        // Lets layout finish so the positions read below are the drawn ones.
        StartTest.idle();
        int[] at = new int[2];
        View header = screen.findViewById(R.id.ll_sticky_header_view);
        header.getLocationOnScreen(at);
        // Bottom edge of the sticky header in screen coordinates; the top of each row's type must
        // be at or below it.
        int headerBottom = at[1] + header.getHeight();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View row = ((ViewGroup) list).getChildAt(i);
            TextView title = row.findViewById(R.id.tv_dealing_month);
            // Only rows with a month title that have been laid out are measured; a row of zero
            // height has no real position.
            if (title != null && row.getHeight() > 0) {
                row.findViewById(R.id.tv_dealing_type).getLocationOnScreen(at);
                // Fails the test if the header covers a row's type.
                assertTrue("a row's type under the month header", at[1] >= headerBottom);
                // A title can exist in a row yet be hidden; only shown titles are returned, in
                // list order.
                if (title.isShown()) {
                    titles.add(title.getText().toString());
                }
            }
        }
        return titles;
    }

    private static List<String> amounts(View list) {
        List<String> amounts = new ArrayList<>();
        for (String text : rows(list)) {
            // Keeps only the amounts among a row's texts, so the list's order of amounts is kept.
            if (text.endsWith("元")) {
                amounts.add(text);
            }
        }
        return amounts;
    }
}
