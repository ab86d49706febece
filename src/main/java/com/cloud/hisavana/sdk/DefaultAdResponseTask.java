/*
 * Parses a default ad answer and stores it: with an open database and code 0, it writes every ad
 * into default_ad in one transaction, then records the version and the saved state in preferences,
 * turns on AdTrackHelper's switch and runs DeleteOldAdRunnable with that version.
 */
package com.cloud.hisavana.sdk;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cloud.hisavana.net.RequestParams;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import prefs.Preferences;

/**
 * The ad SDK's default ad answer: its ads are stored in default_ad under the
 * answer's version, the version is remembered, and the ads of older versions are deleted.
 */
public final class DefaultAdResponseTask implements Runnable {
    public final String url;
    public final RequestParams params;
    public final int code;
    public final String response;
    public final String tag;

    public DefaultAdResponseTask(String url, RequestParams params, int code, String response, String tag) {
        this.url = url;
        this.params = params;
        this.code = code;
        this.response = response;
        this.tag = tag;
    }

    @Override
    public void run() {
        SQLiteDatabase db = AdStorage.getDatabase();
        if (db == null) {
            return;
        }
        try {
            Gson gson = new Gson();
            JsonObject body = gson.fromJson(response, JsonObject.class);
            // A non-zero code is logged and the task stops before anything is written.
            if (body.get("code").getAsInt() != 0) {
                AdLogger.getInstance().log(5, tag, "default ad response code " + body.get("code"));
                return;
            }
            JsonObject data = body.getAsJsonObject("data");
            long version = data.get("version").getAsLong();
            List<AdsDTO> ads = gson.fromJson(data.get("ads"), new TypeToken<List<AdsDTO>>() {}.getType());
            // One transaction makes the insert all or nothing: if any row throws, endTransaction
            // runs without setTransactionSuccessful and every row is rolled back.
            db.beginTransaction();
            try {
                for (AdsDTO ad : ads) {
                    ContentValues row = new ContentValues();
                    row.put("ad_creative_id", ad.getAdCreativeId());
                    row.put("codeSeatId", ad.getCodeSeatId());
                    row.put("ad_bean", gson.toJson(ad));
                    row.put("ad_request_ver", version);
                    // CONFLICT_REPLACE overwrites a row that collides on a unique key, so an ad
                    // saved again replaces its old row instead of failing.
                    db.insertWithOnConflict("default_ad", null, row, SQLiteDatabase.CONFLICT_REPLACE);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            // Preferences are written only after the rows commit, so the saved flag never covers
            // rows that were rolled back.
            Preferences.instance.putLong("default_local_version", version);
            Preferences.instance.putBoolean("default_file_save_finished", true);
            AdTrackHelper.enabled.set(true);
            new DeleteOldAdRunnable((int) version).run();
        } catch (RuntimeException e) {
            AdLogger.getInstance().log(5, tag, "save default ads failed " + Log.getStackTraceString(e));
        }
    }
}
