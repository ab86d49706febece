/*
 * Creates the four SDK tables on first open and drops and recreates all of them on any version
 * change. Each row keeps its ad or config bean as text, next to the columns the SDK filters and
 * counts on.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's database: code seat configs (cloudList), offline ads (offline_ad), default ads
 * (default_ad) and tracking urls waiting for a retry (retry_tracking_table).
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, int kind) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One row per code seat id; a second insert with the same id conflicts with the primary
        // key. The show-times counter starts at 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS cloudList (codeSeatId TEXT PRIMARY KEY, code_seat_bean TEXT, current_codeseat_show_times INTEGER DEFAULT 0, datetime TEXT)");
        // Composite key: a creative is stored once per code seat, so the same creative under two
        // seats gives two rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS offline_ad (ad_creative_id TEXT, codeSeatId TEXT, ad_bean TEXT, fill_ts INTEGER, PRIMARY KEY (ad_creative_id, codeSeatId))");
        // ad_request_ver marks which default-ad request wrote the row, so rows from an older
        // request can be selected; displayed_times starts at 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS default_ad (ad_creative_id TEXT, codeSeatId TEXT, ad_bean TEXT, file_path TEXT, ad_request_ver INTEGER, displayed_times INTEGER DEFAULT 0, displayed_date TEXT, PRIMARY KEY (ad_creative_id, codeSeatId))");
        // No key here: the same uuid can be inserted twice, and retry_times is 0 unless the insert
        // supplies it.
        db.execSQL("CREATE TABLE IF NOT EXISTS retry_tracking_table (uuid TEXT, url TEXT, retry_times INTEGER DEFAULT 0, create_time INTEGER)");
    }

    // 版本升级时重建表
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table is dropped whatever the old and new versions are, so an upgrade loses stored
        // configs, ads and pending retries.
        db.execSQL("DROP TABLE IF EXISTS cloudList");
        db.execSQL("DROP TABLE IF EXISTS offline_ad");
        db.execSQL("DROP TABLE IF EXISTS default_ad");
        db.execSQL("DROP TABLE IF EXISTS retry_tracking_table");
        onCreate(db);
    }
}
