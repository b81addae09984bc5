/*
 * Reports whether external storage is mounted, and gives free and total space for external storage
 * and the system partition through StatFs, each in whole gigabytes.
 */
package com.talvatro.yc.app.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * SD卡相关的辅助类
 */
public class SdcardUtils {

    /**
     * 判断SDCard是否可用
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so read-only or removed storage returns false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取累计总可用内存大小
     */
    public static long getAvailableCapacity() {

        // Each part is cut down to whole gigabytes before the two are added, so 1.9 plus 1.9 gives
        // 2.
        return getSdcardAvailableCapacity() + getSystemAvailableCapacity();
    }

    /**
     * 获取SD卡可用空间
     */
    public static long getSdcardAvailableCapacity() {

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());

            long blockSize = sf.getBlockSize();
            long availCount = sf.getAvailableBlocks();
            // Three divisions by 1024 give gigabytes, with integer truncation. For example,
            // 1,000,000 free blocks of 4096 bytes is 4,096,000,000 bytes, about 3.81, which is
            // returned as 3.
            return availCount * blockSize / 1024 / 1024 / 1024;
        } else {
            // Unmounted external storage counts as zero rather than raising an error.
            return 0;
        }
    }

    /**
     * 获取系统内存可用空间
     */
    public static long getSystemAvailableCapacity() {
        // Measures the partition returned by Environment.getRootDirectory rather than external
        // storage.
        File sdcardDir = Environment.getRootDirectory();
        StatFs sf = new StatFs(sdcardDir.getPath());

        long blockSize = sf.getBlockSize();
        long availCount = sf.getAvailableBlocks();
        return availCount * blockSize / 1024 / 1024 / 1024;
    }

    /**
     * 获取SD卡内存大小
     */
    public static long getSdcardTotalCapacity() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());

            long blockSize = sf.getBlockSize();
            long allCount = sf.getBlockCount();
            // Uses the total block count instead of the free blocks, truncated to whole gigabytes
            // in the same way.
            return allCount * blockSize / 1024 / 1024 / 1024;

        } else {
            return 0;
        }
    }

    /**
     * 获取系统总内存大小
     */
    public static long getSystemTotalCapacity() {
        File sdcardDir = Environment.getRootDirectory();
        StatFs sf = new StatFs(sdcardDir.getPath());

        long blockSize = sf.getBlockSize();
        long allCount = sf.getBlockCount();
        long availCount = sf.getAvailableBlocks();
        return allCount * blockSize / 1024 / 1024 / 1024;
    }

    /**
     * 获取总内存大小
     */
    public static long getTotalCapacity() {
        // Adds the two truncated totals, in the same way as getAvailableCapacity.
        return getSdcardTotalCapacity() + getSystemTotalCapacity();
    }
}
