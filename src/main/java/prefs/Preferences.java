package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.util2.AppUtils;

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

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
