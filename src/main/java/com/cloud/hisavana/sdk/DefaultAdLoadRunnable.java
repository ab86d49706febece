/*
 * Runs one default ad load: it queries default_ad for the task's code seat, parses each stored
 * JSON bean, and always ends by calling the callback, with an empty list when the database is
 * unavailable and whatever was read before a failure otherwise.
 */
package com.cloud.hisavana.sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.cloud.sdk.commonutil.gsonutil.GsonUtil;

import java.util.ArrayList;

/**
 * Reads the default ads of the task's code seat, the least shown first, and hands them to its
 * callback.
 */
public final class DefaultAdLoadRunnable implements Runnable {
    public final DefaultAdRepository.LoadTask task;

    public DefaultAdLoadRunnable(DefaultAdRepository.LoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ArrayList<AdsDTO> ads = new ArrayList<>();
        SQLiteDatabase db = AdStorage.getDatabase();
        if (db != null) {
            try (Cursor cursor = db.rawQuery("SELECT ad_bean FROM default_ad WHERE codeSeatId = ? ORDER BY displayed_times LIMIT ?",
                    new String[]{task.codeSeatId, String.valueOf(Math.max(task.adCount, 1))})) {
                while (cursor.moveToNext()) {
                    ads.add(GsonUtil.fromJson(cursor.getString(0), AdsDTO.class));
                }
            } catch (Exception e) {
                AdLogger.getInstance().log(5, "DefaultDBManager", "query default ad failed " + Log.getStackTraceString(e));
            }
        }
        task.callback.onResult(ads);
    }
}
