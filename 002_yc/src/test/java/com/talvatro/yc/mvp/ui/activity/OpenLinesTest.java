/*
 * Checks the open-lines screen against a local AppServer, and checks the line-name comparator on
 * its own. Each test starts a fresh server first. The server's base URL goes in a system property,
 * and teardown clears it so no later test reaches a stopped server. The screen test loads the
 * list, then filters it by typed text. It clears the filter with the delete icon, then answers the
 * lines call badly and expects the parse-error toast.
 */
package com.talvatro.yc.mvp.ui.activity;

import static com.talvatro.yc.mvp.ui.activity.StartTest.visibleTexts;
import static com.talvatro.yc.mvp.ui.activity.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.talvatro.yc.R;
import com.talvatro.yc.app.GlobalConfiguration;
import com.talvatro.yc.app.utils.OpenLinesSortComparator;
import com.talvatro.yc.mvp.model.entity.OpenLines;
import com.talvatro.yc.mvp.ui.activity.otherbiz.OpenLinesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.AppServer;

/** The lines where the QR code rides (a screen nothing opens yet), against the server stand-in. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1200dp")
@RunWith(RobolectricTestRunner.class)
public class OpenLinesTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // Set before any activity is built, so the requests the screen makes go to this server's
        // URL.
        System.setProperty(GlobalConfiguration.BASE_URL_SETTING, server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(GlobalConfiguration.BASE_URL_SETTING);
    }

    @Test
    public void linesShowGroupedAndSortedAndFilterAsTheNameIsTyped() {
        OpenLinesActivity screen = Robolectric.buildActivity(OpenLinesActivity.class).setup().get();
        View list = screen.findViewById(R.id.irv_open_lines);
        // The list loads asynchronously, so the test polls until rows appear instead of asserting
        // straight after setup.
        waitFor("the lines", () -> !visibleTexts(list).isEmpty());
        // The headings 地铁 and 公交 are rows in the same list as the line names. Within a group the
        // comparator's order holds: 2 before 12 by value, and 地铁2号线 before 地铁10号线.
        assertEquals(Arrays.asList("地铁", "地铁1号线", "地铁2号线", "地铁10号线", "公交", "1", "2", "12", "K1", "城区环线", "旅游专线"),
                visibleTexts(list));

        EditText name = screen.findViewById(R.id.et_search_open_lines);
        name.setText("1");
        // Typing "1" keeps the five names containing it, plus both headings, since each still has
        // a match: 5 + 2 = 7. The rows 地铁2号线, 2, 城区环线 and 旅游专线 drop out.
        waitFor("the filter", () -> visibleTexts(list).size() == 7);
        assertEquals(Arrays.asList("地铁", "地铁1号线", "地铁10号线", "公交", "1", "12", "K1"), visibleTexts(list));
        name.setText("环线");
        waitFor("the filter", () -> visibleTexts(list).size() == 2);
        // Only a bus line matches "环线", so the 地铁 heading goes with all its lines and the
        // no-result tip stays hidden.
        assertEquals(Arrays.asList("公交", "城区环线"), visibleTexts(list));
        View noResult = screen.findViewById(R.id.tv_no_search_result_tip);
        assertFalse(noResult.isShown());
        name.setText("8号");
        // "8号" matches no name, so the list empties and the no-result tip becomes visible.
        waitFor("no lines", () -> visibleTexts(list).isEmpty());
        assertTrue(noResult.isShown());

        screen.findViewById(R.id.iv_delete_search_key).performClick();
        // The delete icon must both empty the field and bring back all 11 rows, which hides the
        // tip again.
        waitFor("all lines again", () -> visibleTexts(list).size() == 11);
        assertEquals("", name.getText().toString());
        assertFalse(noResult.isShown());

        // With the lines call answered by an empty JSON array, a second screen is built so that
        // its first load meets that answer and toasts the parse error.
        server.on("YC_APKP/qrCode/getOpenLines", call -> AppServer.Answer.json("[]"));
        Robolectric.buildActivity(OpenLinesActivity.class).setup();
        waitFor("the error", () -> "数据解析错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void comparatorPutsNumbersByValueThenLettersThenChineseByPinyin() {
        List<OpenLines> lines = new ArrayList<>();
        // Plain numbers, letter codes, and Chinese names with and without digits are mixed in
        // scrambled order, each with the same "02".
        for (String n : new String[]{"旅游专线", "K1", "12", "地铁9号线", "城区环线", "2", "B2", "地铁10号线"}) {
            lines.add(new OpenLines(n, "02"));
        }
        lines.sort(new OpenLinesSortComparator());
        List<String> names = new ArrayList<>();
        for (OpenLines l : lines) {
            names.add(l.lineName);
        }
        // Traced from the expected list: 2 and 12 sort by value, and 地铁9号线 and 地铁10号线 fall between
        // them at 9 and 10. The letter codes B2 and K1 come next. Then 城区环线 (cheng) comes before
        // 旅游专线 (lü) by pinyin.
        assertEquals(Arrays.asList("2", "地铁9号线", "地铁10号线", "12", "B2", "K1", "城区环线", "旅游专线"), names);
    }
}
