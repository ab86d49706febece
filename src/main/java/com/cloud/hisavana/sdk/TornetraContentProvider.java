/*
 * Content provider over the database from AdStorage.getDatabase(); query and insert do not look at
 * the uri. insert parses the json lists with Gson and upserts each item, code seats into cloudList
 * and ads into offline_ad, inside one transaction. delete and update change nothing and return 0,
 * and getType returns null.
 */
package com.cloud.hisavana.sdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.cloud.hisavana.sdk.data.bean.response.ConfigCodeSeatDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The SDK's store over tornetra.db. A query runs the SQL its caller passes as the selection; an
 * insert takes code seat configs ("CloudConfig") or offline ads ("AdsData") as a json list and
 * answers with the uri followed by true or false.
 */
public final class TornetraContentProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Nothing is opened at creation; the database is fetched on each call.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = AdStorage.getDatabase();
        // Returns null when no database is available; the caller owns the cursor and must close
        // it.
        return db == null ? null : db.rawQuery(selection, selectionArgs);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = AdStorage.getDatabase();
        boolean saved = false;
        if (db != null && values != null) {
            Gson gson = new Gson();
            // One transaction covers both lists, so a failure in either rolls back every row
            // written by this call.
            db.beginTransaction();
            try {
                if (values.containsKey("CloudConfig")) {
                    List<ConfigCodeSeatDTO> seats = gson.fromJson(values.getAsString("CloudConfig"), new TypeToken<List<ConfigCodeSeatDTO>>() {}.getType());
                    for (ConfigCodeSeatDTO seat : seats) {
                        ContentValues row = new ContentValues();
                        row.put("codeSeatId", seat.getCodeSeatId());
                        row.put("code_seat_bean", gson.toJson(seat));
                        row.put("current_codeseat_show_times", seat.getCurrentShowTimes());
                        row.put("datetime", seat.getDate());
                        // CONFLICT_REPLACE replaces any existing row that violates a unique
                        // constraint instead of failing.
                        db.insertWithOnConflict("cloudList", null, row, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                }
                if (values.containsKey("AdsData")) {
                    // AdsDtoListType supplies the list-of-AdsDTO type for Gson.
                    List<AdsDTO> ads = gson.fromJson(values.getAsString("AdsData"), new AdsDtoListType().getType());
                    for (AdsDTO ad : ads) {
                        ContentValues row = new ContentValues();
                        row.put("ad_creative_id", ad.getAdCreativeId());
                        row.put("codeSeatId", ad.getCodeSeatId());
                        row.put("ad_bean", gson.toJson(ad));
                        // fill_ts is the column SharedHolder sorts on to return the newest ads
                        // first.
                        row.put("fill_ts", ad.getFill_ts());
                        db.insertWithOnConflict("offline_ad", null, row, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                }
                // Reached only if every insert ran without throwing; an exception skips it, so
                // endTransaction rolls back.
                db.setTransactionSuccessful();
                saved = true;
            } catch (Exception e) {
                AdLogger.getInstance().error("TornetraContentProvider", Log.getStackTraceString(e));
            } finally {
                db.endTransaction();
            }
        }
        // Always returns a uri: one ending in /ads becomes /ads/true after a save, and /ads/false
        // after a failure or when the database or values are missing.
        return Uri.withAppendedPath(uri, String.valueOf(saved));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
