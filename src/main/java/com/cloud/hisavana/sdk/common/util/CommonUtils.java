/*
 * Small file and time helpers with no state of their own.
 */
package com.cloud.hisavana.sdk.common.util;

import android.content.Context;

import java.io.File;

public final class CommonUtils {
    public static String getFilesPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    // 精确到秒的时间，毫秒数
    public static long toDateMillis(long timeMillis) {
        // Integer division drops the sub-second part, so 12345 becomes 12000; a negative value
        // rounds toward zero, so -1500 becomes -1000.
        return timeMillis / 1000 * 1000;
    }

    /**
     * Children go first because File.delete removes only empty directories; listFiles gives null
     * for a plain file, and then only that file itself is deleted.
     */
    public static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file);
                } else {
                    file.delete();
                }
            }
        }
        dir.delete();
    }
}
