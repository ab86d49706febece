/*
 * Keeps the default ad switch and counts default ad shows: recordShow posts a task that reads the
 * stored count for the ad and code seat, adds one and hands it to a BackgroundTask together with
 * today's date.
 */
package com.cloud.hisavana.sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import prefs.Preferences;
import result.TaskDispatcher;

/**
 * Default (source 4) ads: on once a set of them has been saved, and each show counted in default_ad.
 */
public final class AdTrackHelper {
    /**
     * Read from preferences once, when the class loads; DefaultAdResponseTask sets it again after
     * saving.
     */
    public static final AtomicBoolean enabled = new AtomicBoolean(Preferences.instance.getBoolean("default_file_save_finished", false));

    public static void recordShow(final String adCreativeId, final String codeSeatId) {
        TaskDispatcher.instance.post(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = AdStorage.getDatabase();
                if (db == null) {
                    return;
                }
                // A missing row leaves times at 0, so the first show is counted as 1.
                int times = 0;
                try (Cursor cursor = db.rawQuery("SELECT displayed_times FROM default_ad WHERE ad_creative_id = ? AND codeSeatId = ?",
                        new String[]{adCreativeId, codeSeatId})) {
                    if (cursor.moveToFirst()) {
                        times = cursor.getInt(0);
                    }
                }
                // Locale.US keeps the yyyyMMdd digits in ASCII whatever the device locale is.
                String date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
                new app.tasks.BackgroundTask(date, adCreativeId, times + 1, codeSeatId, 3).run();
            }
        });
    }
}
