/*
 * Keeps one app-wide SharedPreferences file behind a lazily created singleton, so services and
 * views read and write the same keys. Reads return the stored value or the caller's default. Each
 * put opens an editor, writes one key and commits synchronously before returning.
 */
package com.example.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class AppPreferences {

    /**
     * Package-visible and unsynchronized. The first getInstance call opens the file, and the
     * context passed to any later call is ignored.
     */
    static AppPreferences instance;
    private SharedPreferences prefs;

    private AppPreferences(Context context, String prefsName, int mode) {
        this.prefs = context.getSharedPreferences(prefsName, mode);
    }

    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
            instance = new AppPreferences(context, "whatsapp_status_downloader", 0);
        }
        return instance;
    }

    public long getLong(String prefsKey, long defaultValue) {
        return this.prefs.getLong(prefsKey, defaultValue);
    }

    public String getString(String prefsKey, String defaultValue) {
        return this.prefs.getString(prefsKey, defaultValue);
    }

    public boolean getBoolean(String prefsKey, boolean defaultValue) {
        return this.prefs.getBoolean(prefsKey, defaultValue);
    }

    /**
     * commit() blocks until the write reaches storage. Its boolean result is dropped, and this
     * method and the two puts below return 0 in every case.
     */
    public int putLong(String stringKey, long value) {
        Editor editor = this.prefs.edit();
        editor.putLong(stringKey, value);
        editor.commit();
        return 0;
    }

    public int putString(String stringKey, String value) {
        Editor editor = this.prefs.edit();
        editor.putString(stringKey, value);
        editor.commit();
        return 0;
    }

    public int putBoolean(String stringKey, boolean value) {
        Editor editor = this.prefs.edit();
        editor.putBoolean(stringKey, value);
        editor.commit();
        return 0;
    }
}
