/*
 * Runnable that stores a tracking bean's current retry count in the row matching its uuid and url.
 */
package com.cloud.hisavana.sdk;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cloud.hisavana.sdk.common.bean.DiskTrackingBean;

/**
 * kind 4 writes a stored tracking url's retry count back to retry_tracking_table.
 */
public final class RetryTask implements Runnable {
    public final DiskTrackingBean bean;
    public final int kind;

    public RetryTask(DiskTrackingBean bean, int kind) {
        this.bean = bean;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            SQLiteDatabase db = AdStorage.getDatabase();
            // Does nothing when no database is available; any database error is logged and
            // swallowed, so nothing is thrown to the runner.
            if (db != null) {
                ContentValues values = new ContentValues();
                // The count is read when the task runs, so increments made after it was posted are
                // included.
                values.put("retry_times", bean.getRetryTimes().get());
                db.update("retry_tracking_table", values, "uuid = ? AND url = ?", new String[]{bean.getUuid(), bean.getUrl()});
            }
        } catch (Exception e) {
            AdLogger.getInstance().error("RetryTrackingDbManager", "updateRetryTimes " + Log.getStackTraceString(e));
        }
    }
}
