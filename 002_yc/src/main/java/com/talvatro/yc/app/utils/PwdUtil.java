/*
 * Static checks for weak numeric passwords: digits only, all characters the same, and consecutive
 * runs. transDigitStringToInt turns a digit string into the int array that the run check uses.
 */
package com.talvatro.yc.app.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PwdUtil {


    /**
     * 判断是否连号
     */
    public static boolean isContinuousNumber(String psw) {
        if (TextUtils.isEmpty(psw)) return false;
        int[] intBuf = transDigitStringToInt(psw);
        if (intBuf == null) return false;
        int _tmpFlag = 0;
        // Each step must equal the first step, which must be +1 or -1. "1234" and "4321" pass,
        // "1235" fails at the last step, and a single digit returns true because the loop never
        // runs.
        for (int i = 0; i < intBuf.length - 1; i++) {
            if (i == 0) {
                int abs = intBuf[i + 1] - intBuf[i];
                if (Math.abs(abs) != 1) {
                    return false;
                } else {
                    _tmpFlag = abs;
                    continue;
                }
            }
            int abs = intBuf[i + 1] - intBuf[i];
            if (abs != _tmpFlag) return false;
        }
        return true;
    }

    /**
     * 是否是阿拉伯数字密码
     */
    public static boolean isNumberic(String psw) {
        if (TextUtils.isEmpty(psw))
            return false;
        // matches() requires the whole string to fit the pattern, so "12a4" fails. Empty input is
        // rejected before this point.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!pattern.matcher(psw).matches())
            return false;
        return true;
    }

    /**
     * 所有元素是否相同？
     */
    public static boolean isPwdElementSame(String psw) {
        if (TextUtils.isEmpty(psw)) return false;
        String[] split = StringUtil.toStringArray(psw);
        for (String one : split) {
            // Compares every piece with the first one, so "1111" returns true and "1121" returns
            // false.
            if (!one.equals(split[0])) return false;
        }
        return true;
    }

    /**
     * 将数字字符串转为int数组, 如果不能转换, 返回空
     */
    public static int[] transDigitStringToInt(String digitString) {
        if (!isNumberic(digitString)) return null;
        String[] split = StringUtil.toStringArray(digitString);
        int len = digitString.length();
        // The array is sized from the string's length. Non-digit input never gets here, because
        // the isNumberic check returns null first.
        int[] result = new int[len];
        for (int i = 0; i < split.length; i++) {
            String val = split[i];
            try {
                result[i] = Integer.parseInt(val);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return result;
    }
}
