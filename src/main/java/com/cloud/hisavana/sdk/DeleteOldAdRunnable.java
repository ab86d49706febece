/*
 * Runs one SQL delete on the default_ad table in AdStorage's database.
 */
package com.cloud.hisavana.sdk;

import android.database.sqlite.SQLiteDatabase;

// Deletes default ads older than the given request version
public final class DeleteOldAdRunnable implements Runnable {

    public final int requestVersion;

    public DeleteOldAdRunnable(int requestVersion) {
        this.requestVersion = requestVersion;
    }

    @Override
    public final void run() {
        try {
            // Example: a requestVersion of 5 deletes the rows whose ad_request_ver is 4 or lower.
            String sql = "DELETE FROM default_ad WHERE  ad_request_ver < " + this.requestVersion;
            SQLiteDatabase db = AdStorage.getDatabase();
            // When there is no database, the task does nothing.
            if (db != null) {
                db.execSQL(sql);
            }
        } catch (Exception e) {
            // Failures are only logged, so no exception leaves run.
            AdLogger.getInstance().log(5, "DefaultDBManager", "delete old data by ad version failed ");
        }
    }
}
