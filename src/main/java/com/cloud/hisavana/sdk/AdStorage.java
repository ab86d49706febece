package com.cloud.hisavana.sdk;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public final class AdStorage {
    // 数据库打不开时返回 null，调用方跳过读写
    public static SQLiteDatabase getDatabase() {
        try {
            return DatabaseHolder.database.getWritableDatabase();
        } catch (Exception e) {
            AdLogger.getInstance().error("AdStorage", Log.getStackTraceString(e));
            return null;
        }
    }
}
