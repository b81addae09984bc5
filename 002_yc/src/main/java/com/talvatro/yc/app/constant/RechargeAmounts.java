/*
 * Recharge amounts stored as counts of fen, each reachable under up to three names that all
 * resolve to the same value, plus the timing of a code countdown.
 */
package com.talvatro.yc.app.constant;

/**
 * Fixed recharge amounts in fen (1 元 = 100 分), under the names the screens use, and the
 * verification code countdown.
 */
public interface RechargeAmounts {
    /**
     * Each amount is 元 times 100, so AMOUNT_10 is 1000 fen. The AMOUNT_TEN and TEN aliases below
     * refer back here, so changing one base value changes all of its names.
     */
    int AMOUNT_10 = 10 * 100;
    int AMOUNT_20 = 20 * 100;
    int AMOUNT_50 = 50 * 100;
    int AMOUNT_100 = 100 * 100;
    int AMOUNT_200 = 200 * 100;

    int AMOUNT_TEN = AMOUNT_10;
    int AMOUNT_TWENTY = AMOUNT_20;
    int AMOUNT_THIRTY = 30 * 100;
    int AMOUNT_FIFTY = AMOUNT_50;
    int AMOUNT_ONE_HUNDRED = AMOUNT_100;
    int AMOUNT_TWO_HUNDRED = AMOUNT_200;

    int TEN = AMOUNT_10;
    int TWENTY = AMOUNT_20;
    int THIRTY = AMOUNT_THIRTY;
    int FIFTY = AMOUNT_50;
    int ONE_HUNDRED = AMOUNT_100;
    int TWO_HUNDRED = AMOUNT_200;

    /**
     * 验证码倒计时: 60 s, ticking every second.
     */
    long COUNT_DOWN_TOTAL = 60 * 1000L;
    /**
     * A 60000 ms total with a 1000 ms step gives 60 ticks.
     */
    long COUNT_DOWN_INTERVAL = 1000L;

    /**
     * Middle part of the 3DES key of the offline QR data (between "0123456789" and the
     * des3_key_bk3 string resource).
     */
    String KEY_SEGMENT = "abcdefgh";
}
