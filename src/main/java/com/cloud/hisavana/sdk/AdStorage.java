/*
 * Shared storage helpers: a guarded getter for the SDK's writable database and a process-wide
 * counter.
 */
package com.cloud.hisavana.sdk;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

public final class AdStorage {
    // 开屏广告展示序号
    public static final IdGenerator idGenerator = new IdGenerator();

    // 数据库打不开时返回 null，调用方跳过读写
    public static SQLiteDatabase getDatabase() {
        try {
            return DatabaseHolder.database.getWritableDatabase();
        } catch (Exception e) {
            AdLogger.getInstance().error("AdStorage", Log.getStackTraceString(e));
            return null;
        }
    }

    public static final class IdGenerator {
        private final AtomicInteger id = new AtomicInteger(0);

        public int next() {
            // The counter starts at 0 and is incremented before it is read, so the first call
            // after a reset returns 1.
            return id.incrementAndGet();
        }

        public void reset() {
            id.set(0);
        }
    }
}
