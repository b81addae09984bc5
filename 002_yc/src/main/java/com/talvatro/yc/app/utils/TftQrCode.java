/*
 * Renders a string as a square QR code bitmap. ZXing encodes the content with a UTF-8
 * character-set hint into a width by width bit matrix, which is copied into an ARGB pixel array
 * and written into a new ARGB_4444 Bitmap. Encoding failures surface as WriterException.
 */
package com.talvatro.yc.app.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * 描述:
 * 二维码管理类
 */
public class TftQrCode {

    /**
     * 获取生成二维码的Bitmap
     *
     * @param content 其实就是生成二维码的"值"
     * @param width   宽度,高度设置和宽度一样
     * @return 二维码的Bitmap
     * @throws WriterException 异常
     */
    public static Bitmap createQRCode(String content, int width) throws WriterException {
        Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix bitMatrix = new MultiFormatWriter().encode(
                content, BarcodeFormat.QR_CODE, width, width, hints);
        // Entries start at 0, which is fully transparent, so only set modules become opaque black.
        // For width 200 the array holds 40000 pixels, and module (x, y) sits at index y * 200 + x.
        int[] pixels = new int[bitMatrix.getWidth() * bitMatrix.getHeight()];
        for (int y = 0; y < bitMatrix.getHeight(); y++) {
            for (int x = 0; x < bitMatrix.getWidth(); x++) {
                if (bitMatrix.get(x, y)) {
                    pixels[y * bitMatrix.getWidth() + x] = 0xff000000;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(), Bitmap.Config.ARGB_4444);
        bitmap.setPixels(pixels, 0, bitMatrix.getWidth(), 0, 0,
                bitMatrix.getWidth(), bitMatrix.getHeight());
        return bitmap;
    }

}
