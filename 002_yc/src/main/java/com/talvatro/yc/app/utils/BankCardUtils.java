/*
 * Checks a card number's format and its Luhn checksum.
 */
package com.talvatro.yc.app.utils;

import android.text.TextUtils;

/**
 * 银行卡号校验
 */
public class BankCardUtils {

    /**
     * A bank card number is 15 to 19 digits whose last digit is the Luhn check digit.
     */
    public static boolean checkBankCard(String cardId) {
        // Because of this regex, each character minus '0' below is always a digit from 0 to 9.
        if (TextUtils.isEmpty(cardId) || !cardId.matches("\\d{15,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        // Walking from the right, every second digit is doubled, and 9 is taken off any result
        // above 9 (7 becomes 14, then 5). For 4111111111111111 the sum is 8 + 14 + 8 = 30, which
        // is divisible by 10, so the number passes.
        for (int i = cardId.length() - 1; i >= 0; i--) {
            int digit = cardId.charAt(i) - '0';
            if (doubleIt) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }
}
