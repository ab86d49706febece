/*
 * Loads tracking beans from retry_tracking_table, restoring the uuid, url, retry count and create
 * time of each row.
 */
package com.cloud.hisavana.sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cloud.hisavana.sdk.common.bean.DiskTrackingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads retry_tracking_table: every stored tracking url, oldest first, or those of one uuid.
 */
public final class RetryTrackingDbManager {
    public static List<DiskTrackingBean> getTrackingBeans(String uuid) {
        List<DiskTrackingBean> beans = new ArrayList<>();
        SQLiteDatabase db = AdStorage.getDatabase();
        // Returns an empty list, not null, when getDatabase gives no database.
        if (db == null) {
            return beans;
        }
        String sql = "SELECT uuid, url, retry_times, create_time FROM retry_tracking_table"
                + (uuid == null ? "" : " WHERE uuid = ?") + " ORDER BY create_time";
        // try-with-resources closes the cursor even if reading throws; such exceptions propagate
        // to the caller.
        try (Cursor cursor = db.rawQuery(sql, uuid == null ? null : new String[]{uuid})) {
            while (cursor.moveToNext()) {
                // Column indexes follow the select order: 0 uuid, 1 url, 2 retry_times, 3
                // create_time.
                DiskTrackingBean bean = new DiskTrackingBean(cursor.getString(1));
                bean.setUUID(cursor.getString(0));
                bean.getRetryTimes().set(cursor.getInt(2));
                bean.setCreateTime(cursor.getLong(3));
                beans.add(bean);
            }
        }
        return beans;
    }
}
