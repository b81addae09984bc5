/*
 * Assembles pieces of an offline QR payload as hex text. Field blocks are concatenated from
 * OfflineQRData in a fixed order, and the creation time is encoded as seconds past the skewingTime
 * offset. isExpired checks an expiry stored on that same offset. addZeroForNum left-pads
 * fixed-width hex fields with zeros, and getHexLength gives the byte-length prefix for the
 * custom-data block. The key helper joins a fixed prefix, a constant segment and a string resource
 * before calling Des3Util.
 */
package com.talvatro.yc.app.utils;

import com.talvatro.yc.R;
import com.talvatro.yc.app.constant.RechargeAmounts;
import com.talvatro.yc.app.utils.encrydecry.Des3Util;
import com.talvatro.yc.mvp.model.entity.OfflineQRData;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * 动态二维码脱机码生成工具类
 */
public class OffLineQrUtil {

    private static final String TAG = "OffLineQrUtil";

    /**
     * This value is in seconds: both the creation time and isExpired use it against
     * System.currentTimeMillis() / 1000.
     */
    private static long skewingTime = 1483200000L; // 2017/01/01 00:00:00.000

    private static final String USER_ID = "1234567812345678"; // 用户ID

    private OffLineQrUtil() {
    }

    public static String addZeroForNum(String str, int strLength) {
        StringBuffer sb = null;
        int len = str.length();
        // This only pads. A string already at or beyond strLength is returned unchanged, not
        // trimmed. Example: "1a" with 8 becomes "0000001a". A null str throws on length().
        if (len < strLength) {
            while (len < strLength) {
                sb = new StringBuffer();
                sb.append("0").append(str); //左补0
                str = sb.toString();
                len = str.length();
            }
        }
        return str;
    }

    public static String create(OfflineQRData data, String strTagTemplate, String sp_id_key) throws IOException {
        return "testQRData";
    }

    @Deprecated
    private static String decodeQrPrivateKey(String text) throws UnsupportedEncodingException {
        return "testHexDecodeKey";
    }

    /**
     * 新格式解析
     */
    private static String decodeQrPrivateKeyNew(String text) {
        StringBuffer key = new StringBuffer();
        // The key is these three parts joined in this order, so changing any part or the order
        // changes what decrypts.
        key.append("0123456789")
                .append(RechargeAmounts.KEY_SEGMENT)
                .append(ContextUtils.obtainContext().getResources().getString(R.string.des3_key_bk3));

        String dec = Des3Util.decryptThreeDESECB(text, key.toString());
        return dec;
    }

    /**
     * 构建第 4~11域数据
     *
     * @param data 脱机码
     * @return String
     */
    private static String get4To11Data(OfflineQRData data) {
        StringBuffer sb = new StringBuffer();
        // Fields are joined with no separators, so the field boundaries depend only on the width
        // of each getter's output.
        sb.append(data.getAppId()) //4应用方标识
                .append(data.getSpId()) // 5付息方标识
                .append(data.getValidTime()) // 6有效时间
                .append(data.getServiceScope()) //7付息范围
                .append(data.getBatchNo()) // 8 付息包批次号
                .append(data.getPublicKeyFormat()) // 9 付息根公钥格式
                .append(data.getPublicKey()); // 10 付息根公钥
        Logger.d("=======hex 公钥=========：" + data.getPublicKey());
        return sb
                .append(data.getSignExpireTime()) // 11 根公钥有效期
                .toString();
    }

    /**
     * @return 第13~17域数据
     */
    private static String get13To17Data(OfflineQRData data, String datareference) {
        StringBuffer sb = new StringBuffer();
        // This order sets the layout of fields 13 to 17, and the length in field 16 must come
        // before the custom data it measures.
        sb.append(datareference) // 13 交易参考号
                .append(getHexQrCreateCurrentTime()) // 14脱机码生成时间（创建脱机码时填写）
                .append(data.getUserId()); // 15 乘车码

        //得到自定义数据
        String spCustomData = getSpCustomData(datareference);
        String result = sb
                .append(getHexLength(spCustomData.length())) // 16 后续自定义数据域长度
                .append(spCustomData) // 17 自定义数据
                .toString();
        Logger.d("=======13到17位数据=========：" + result);
        return result;

    }

    private static String getHexLength(int length) {
        // Converts a hex character count to bytes, then to hex with no padding. For example, 48
        // characters give 24 bytes and "18". An odd count loses its last half byte.
        return Integer.toHexString(length / 2);
    }

    /**
     * 脱机乘车码 创建脱机码时间
     * <p>
     * 当前时间（秒）减去起始时间 1483200000（2017/01/01 00:00:00），转成8位十六进制，不足左补0
     *
     * @return String
     */
    private static String getHexQrCreateCurrentTime() {
        long currentTime_sec = System.currentTimeMillis() / 1000;
        Logger.d("=======创建脱机码当时时间=========：" + currentTime_sec);

        long v_l_time = currentTime_sec - skewingTime;
        Logger.d("=======创建脱机码格式化后的时间=========：" + v_l_time);

        // Example: 255 seconds past the offset gives "ff", which is padded to "000000ff".
        String time8 = addZeroForNum(Long.toHexString(v_l_time), 8);

        Logger.d("=======创建脱机码Hex时间=========：" + time8);
        return time8;
    }

    private static String getSpCustomData(String datareference) {
        // With a 16-character reference this string is 48 characters, which getHexLength reports
        // as "18".
        return "00000000000000000000" + datareference + "000000000000";
    }

    /**
     * 脱机乘车码 过期时间检查
     */
    public static boolean isExpired(long expireTime) {
        // expireTime is offset-relative like the creation time, so adding skewingTime back gives
        // absolute seconds. An expiry equal to now still counts as valid.
        long v_l_expire_time = expireTime + skewingTime;
        long v_l_time = System.currentTimeMillis() / 1000;

        Logger.d("=======过期毫秒" + v_l_expire_time + "=========当前毫秒：" + v_l_time);

        return v_l_expire_time < v_l_time;
    }

}
