/*
 * Stores one failed tracking report and then kicks off a retry pass. The bean's uuid, url, current
 * retry count and creation time become a row of retry_tracking_table; the insert happens before
 * queue.start, so the row exists before any new pass begins.
 */
package tracking;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cloud.hisavana.sdk.AdLogger;
import com.cloud.hisavana.sdk.AdStorage;
import com.cloud.hisavana.sdk.common.bean.DiskTrackingBean;

/**
 * kind 0 stores a tracking url whose report failed and starts a retry pass.
 */
public final class DiskTrackingTask implements Runnable {
    public final DiskTrackingQueue queue;
    public final DiskTrackingBean bean;
    public final int kind;

    public DiskTrackingTask(DiskTrackingQueue queue, DiskTrackingBean bean, int kind) {
        this.queue = queue;
        this.bean = bean;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            SQLiteDatabase db = AdStorage.getDatabase();
            // Without a database the row is skipped, but the retry pass below still starts.
            if (db != null) {
                ContentValues values = new ContentValues();
                values.put("uuid", bean.getUuid());
                values.put("url", bean.getUrl());
                // The counter's value is read now; later changes to it do not reach this stored
                // row.
                values.put("retry_times", bean.getRetryTimes().get());
                values.put("create_time", bean.getCreateTime());
                db.insert("retry_tracking_table", null, values);
            }
        } catch (Exception e) {
            // Any insert failure is logged with its stack trace and swallowed, so queue.start
            // below always runs.
            AdLogger.getInstance().error("RetryTrackingDbManager", "insert " + Log.getStackTraceString(e));
        }
        // If a pass is already running this call does nothing, and the new row waits for the next
        // pass.
        queue.start();
    }
}
