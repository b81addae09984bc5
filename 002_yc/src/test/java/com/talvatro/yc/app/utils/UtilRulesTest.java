/*
 * Pins the utility helpers with fixed inputs and expected outputs, each test calling one helper
 * class directly without opening any screen.
 */
package com.talvatro.yc.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.talvatro.yc.app.utils.encrydecry.Des3Util;
import com.talvatro.yc.app.utils.encrydecry.Md5Util;
import com.talvatro.yc.mvp.model.entity.OpenLines;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

/** The rules that logins, passwords, amounts and line lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void md5IsSaltedAndKeepsLeadingZeros() {
        // The length check keeps the hex digest at 32 characters, two per byte, even for empty
        // input, so leading zero digits are not dropped.
        assertEquals("6ad5a571c9820f216b134e04842cc8b3", Md5Util.encodeMd5("123456"));
        assertEquals(32, Md5Util.encodeMd5("").length());
    }

    @Test
    public void des3RoundTripsAndAWrongKeyGivesTheInputBack() {
        // 24 characters give 24 key bytes, the size three-key 3DES takes.
        String key = "0123456789abcdefghijklmn";
        String secret = Des3Util.encryptThreeDESECB("6222 0000 1111 2222", key);
        assertNotEquals("6222 0000 1111 2222", secret);
        assertFalse(secret.contains("\n"));
        assertEquals("6222 0000 1111 2222", Des3Util.decryptThreeDESECB(secret, key));
        // Decrypting with another key gives the ciphertext back unchanged rather than throwing.
        assertEquals(secret, Des3Util.decryptThreeDESECB(secret, "nmlkjihgfedcba9876543210"));
    }

    @Test
    public void dateAndTimeStampConvertInSeconds() {
        // Fixing the default zone makes the result independent of the machine; in GMT+8 a given
        // clock time is 28800 s earlier than the same clock time in UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        assertEquals("1577808000", DateFormatUtils.date2TimeStamp("2020-01-01 00:00:00", "yyyy-MM-dd HH:mm:ss"));
        assertEquals("", DateFormatUtils.date2TimeStamp("not a date", "yyyy-MM-dd"));
        // A null pattern falls back to the full date-and-time pattern, while the text null gives
        // an empty string.
        assertEquals("2020-01-01 00:00:00", DateFormatUtils.timeStamp2Date("1577808000", null));
        assertEquals("", DateFormatUtils.timeStamp2Date("null", "yyyy"));
    }

    @Test
    public void moneyDropsTrailingZeros() {
        assertEquals("10", MoneyUtils.formatToStandard(10.0));
        assertEquals("12.3", MoneyUtils.formatToStandard(12.30));
        assertEquals("1234.56", MoneyUtils.formatToStandard(1234.56));
    }

    @Test
    public void tradePasswordRules() {
        assertTrue(PwdUtil.isContinuousNumber("123456"));
        assertTrue(PwdUtil.isContinuousNumber("654321"));
        assertFalse(PwdUtil.isContinuousNumber("124356"));
        // Digits must step by one without wrapping, so going from 9 to 0 breaks the run.
        assertFalse(PwdUtil.isContinuousNumber("901234"));
        assertTrue(PwdUtil.isPwdElementSame("888888"));
        assertFalse(PwdUtil.isPwdElementSame("888889"));
        assertFalse(PwdUtil.isNumberic("12a456"));
        assertFalse(PwdUtil.isNumberic(""));
    }

    @Test
    public void openLinesSortDigitsThenLettersThenChinese() {
        List<OpenLines> lines = new ArrayList<>();
        for (String name : Arrays.asList("郊区线", "K1", "地铁10号线", "2", "地铁3号线", "B2")) {
            lines.add(new OpenLines(name, "0"));
        }
        Collections.sort(lines, new OpenLinesSortComparator());
        List<String> names = new ArrayList<>();
        for (OpenLines line : lines) names.add(line.lineName);
        // Names that carry a number sort by its value, so 3 comes before 10, which plain text
        // order would reverse. Next come names starting with a Latin letter, then the remaining
        // Chinese names.
        assertEquals(Arrays.asList("2", "地铁3号线", "地铁10号线", "B2", "K1", "郊区线"), names);
    }
}
