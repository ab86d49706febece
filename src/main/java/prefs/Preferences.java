/*
 * One shared instance reads and writes the private tornetra_sp preferences. Each call looks the
 * file up again through the app context, and Android returns the same cached object for that name.
 * Writes use apply, which updates memory at once and saves to disk in the background.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppUtils;

/**
 * The SDK's stored settings.
 */
public final class Preferences {
    public static final Preferences instance = new Preferences();

    private SharedPreferences prefs() {
        return AppUtils.getContext().getSharedPreferences("tornetra_sp", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    /**
     * Like every getter here, it throws ClassCastException if the key holds another type, e.g. a
     * value stored with putLong.
     */
    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
