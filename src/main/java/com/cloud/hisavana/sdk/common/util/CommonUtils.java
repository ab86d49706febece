package com.cloud.hisavana.sdk.common.util;

import android.content.Context;

import java.io.File;

public final class CommonUtils {
    public static String getFilesPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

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
