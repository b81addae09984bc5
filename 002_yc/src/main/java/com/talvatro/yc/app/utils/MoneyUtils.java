/*
 * Formats monetary amounts as text with at most two decimal places.
 */
package com.talvatro.yc.app.utils;

import java.text.DecimalFormat;

public class MoneyUtils {

    /**
     * 金额转标准格式
     * */
    public static String formatToStandard(double amount){
        // Rounds half-even and drops trailing zeros, so 3.456 gives "3.46" and 2.0 gives "2".
        DecimalFormat df = new DecimalFormat("##.##");
        return df.format(amount);
    }
}
