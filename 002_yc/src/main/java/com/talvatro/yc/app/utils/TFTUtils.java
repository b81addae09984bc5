/*
 * Static helpers shared by the screens: fen-to-yuan formatting, the month strings used by bill
 * queries, ID card and password checks, SIM and NFC checks, storage paths and a toast. The device
 * helpers take their Context from ContextUtils rather than a parameter, so before it is known they
 * return null, "" or false. isSupportOperator compares the SIM operator code against
 * TELECOM_OPERATORS. VIRTUAL_CARD_AID is the value NfcCardUtils sends when it connects to a card.
 */
package com.talvatro.yc.app.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 通用工具: amounts, dates, input checks, device capabilities.
 */
public class TFTUtils {

    /**
     * Operator id of China Telecom, the operator whose SIM cards can hold the transit card.
     */
    public static final String TELECOMSPID = "46003";

    /**
     * AID of the transit card applet on the SIM card.
     */
    public static final String VIRTUAL_CARD_AID = "A000000632010105";

    /**
     * SIM operator codes of China Telecom.
     */
    private static final List<String> TELECOM_OPERATORS = Arrays.asList("46003", "46005", "46011");

    /**
     * getCurrentQueryDate and get6Month share this pattern, so both produce the same month text,
     * which formatQueryDate strips to digits.
     */
    private static final String QUERY_DATE_FORMAT = "yyyy年MM月";

    // ---------------------------------------------------------------- amounts

    /**
     * Fen to yuan with two decimals: 1234 gives "12.34", 5 gives "0.05", -150 gives "-1.50".
     */
    public static String parseAmount(int fen) {
        // BigDecimal keeps the arithmetic exact, and movePointLeft(2) always leaves scale 2, so
        // 100 gives "1.00", never "1".
        return new BigDecimal(fen).movePointLeft(2).toPlainString();
    }

    // ---------------------------------------------------------------- dates

    /**
     * The current month as shown on the bill screens: "2019年03月".
     */
    public static String getCurrentQueryDate() {
        return new SimpleDateFormat(QUERY_DATE_FORMAT, Locale.CHINA).format(new Date());
    }

    /**
     * A shown month as the server queries it: only its digits, so "2019年03月" gives "201903".
     */
    public static String formatQueryDate(String date) {
        if (date == null) {
            return "";
        }
        // Text with no digits at all gives "".
        return date.replaceAll("\\D", "");
    }

    /**
     * The current month and the five before it, newest first, in the getCurrentQueryDate form.
     */
    public static List<String> get6Month() {
        SimpleDateFormat format = new SimpleDateFormat(QUERY_DATE_FORMAT, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        // The day is pinned to the 1st so each step back lands in the previous month. In February
        // 2019, for example, the list runs from 2019年02月 down to 2018年09月, crossing into the
        // previous year.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        List<String> months = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            months.add(format.format(calendar.getTime()));
            calendar.add(Calendar.MONTH, -1);
        }
        return months;
    }

    /**
     * The current time to the minute: "2019-03-07 14:05".
     */
    public static String getCurrentTimeMinuteEnd() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * The current time to the second: "2019-03-07 14:05:09".
     */
    public static String getCurrentTimeSecondEnd() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    // ---------------------------------------------------------------- input checks

    /**
     * Checks a mainland 18-character ID card number: province code, a real birth date that is not
     * in the future, and the ISO 7064 check character (0-9 or X). Returns "" when valid, otherwise
     * what is wrong.
     */
    public static String IDCardValidate(String idCard) throws ParseException {
        if (TextUtils.isEmpty(idCard)) {
            return "身份证号码不能为空";
        }
        // The number is trimmed and upper-cased, so a lower-case x check character is accepted.
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        if (id.length() != 18) {
            return "身份证号码长度应该为18位";
        }
        // After this check only ASCII digits and a final X remain, so parseInt and the digit
        // arithmetic below cannot fail.
        if (!id.matches("\\d{17}[0-9X]")) {
            return "身份证号码除最后一位外都应为数字";
        }
        // The first two digits are the province code, which isProvinceCode checks.
        int province = Integer.parseInt(id.substring(0, 2));
        if (!isProvinceCode(province)) {
            return "身份证地区编码错误";
        }
        // Characters 6 to 13 hold the birth date as yyyyMMdd.
        String birth = id.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // The format is not lenient, so an impossible date such as 19900230 makes parse throw
        // ParseException. That exception passes to the caller instead of becoming a message.
        format.setLenient(false);
        Date birthDate = format.parse(birth);
        int year = Integer.parseInt(birth.substring(0, 4));
        // Years before 1900, and dates after the current moment, are refused.
        if (year < 1900 || birthDate.after(new Date())) {
            return "身份证生日不在有效范围";
        }
        // ISO 7064 MOD 11-2: each of the first 17 digits is multiplied by its weight and the
        // products are summed, then the sum mod 11 indexes checkCodes. A sum of 174 leaves 9, so
        // the 18th character must be '3'.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checkCodes = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        if (id.charAt(17) != checkCodes.charAt(sum % 11)) {
            return "身份证无效，不是合法的身份证号码";
        }
        return "";
    }

    /**
     * Accepts only the listed two-digit codes; anything else, such as 10 or 99, fails.
     */
    private static boolean isProvinceCode(int code) {
        return (code >= 11 && code <= 15) || (code >= 21 && code <= 23) || (code >= 31 && code <= 37)
                || (code >= 41 && code <= 46) || (code >= 50 && code <= 54) || (code >= 61 && code <= 65)
                || code == 71 || code == 81 || code == 82 || code == 91;
    }

    /**
     * Only digits, at least one.
     */
    public static boolean isNumber(String text) {
        // \d matches only ASCII digits, and matches must cover the whole string, so "" and "12a"
        // are false.
        return text != null && text.matches("\\d+");
    }

    /**
     * 以字母开头，长度在6~18之间，只能包含字母、数字和下划线.
     */
    public static boolean isPassword(String password) {
        // The pattern is a letter followed by 5 to 17 letters, digits or underscores, 6 to 18
        // characters in all. "a12345" passes; "1abcde" and "abc" fail.
        return password != null && password.matches("[a-zA-Z]\\w{5,17}");
    }

    /**
     * True when the text holds anything other than letters, digits and the underscore.
     */
    public static boolean isConSpeCharacters(String text) {
        // \w* matches the empty string, so "" and null are false. "ab_1" is false and "ab-1" is
        // true.
        return text != null && !text.matches("\\w*");
    }

    // ---------------------------------------------------------------- pictures

    public static String bitmapToBase64(Bitmap bitmap) {
        return Base64Utils.bitmapToBase64(bitmap);
    }

    // ---------------------------------------------------------------- device

    /**
     * The path of the external storage; the app's files directory when none is mounted.
     */
    public static String getSDCardPath() {
        // SdcardUtils decides whether external storage is usable. Without it the internal files
        // directory is used, or null comes back when ContextUtils has no context.
        if (SdcardUtils.hasSdcard()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        Context context = ContextUtils.obtainContext();
        return context == null ? null : context.getFilesDir().getAbsolutePath();
    }

    /**
     * Makes the directory under the given path if missing; true when it is there afterwards.
     */
    public static boolean initDirs(String parentPath, String dirName) {
        if (TextUtils.isEmpty(parentPath) || TextUtils.isEmpty(dirName)) {
            return false;
        }
        File dir = new File(parentPath, dirName);
        // isDirectory is used rather than exists, so a plain file already holding that name makes
        // mkdirs fail and the result is false.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * The subscriber id of the SIM card, or "" when there is no SIM or no permission to read it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMSI() {
        TelephonyManager tm = telephonyManager();
        if (tm == null) {
            return "";
        }
        try {
            // getSubscriberId can throw without the phone-state permission; that case and a
            // missing SIM both give "".
            String imsi = tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * True when the SIM card in the phone is one of China Telecom.
     */
    public static boolean isSupportOperator() {
        TelephonyManager tm = telephonyManager();
        // getSimOperator gives the SIM's MCC followed by its MNC, for example 46011. With no SIM
        // it is empty and the check is false.
        return tm != null && TELECOM_OPERATORS.contains(tm.getSimOperator());
    }

    public static boolean isNFCSupport(PackageManager packageManager) {
        // A null PackageManager counts as no NFC. The check only says the hardware feature exists,
        // not that NFC is switched on.
        return packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_NFC);
    }

    /**
     * Opens the NFC settings, or the wireless settings where the device has no NFC screen.
     */
    public static void goNFCSettings(Activity activity) {
        try {
            // Not every device has an NFC settings screen; then the wireless settings open
            // instead. If that screen is missing too, the exception propagates.
            activity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }

    private static TelephonyManager telephonyManager() {
        // Shared by getIMSI and isSupportOperator; returns null while ContextUtils has no context
        // yet.
        Context context = ContextUtils.obtainContext();
        if (context == null) {
            return null;
        }
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    // ---------------------------------------------------------------- messages

    public static void showErrorMessage(Context context, String message) {
        // A null context or an empty message is ignored silently.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
