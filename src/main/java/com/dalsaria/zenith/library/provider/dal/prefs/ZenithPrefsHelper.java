package com.dalsaria.zenith.library.provider.dal.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file: reads, and writes that are chained and then committed.
 */
public class ZenithPrefsHelper {
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public ZenithPrefsHelper(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private synchronized SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public ZenithPrefsHelper putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
        return this;
    }

    public ZenithPrefsHelper putInt(String key, int value) {
        editor().putInt(key, value);
        return this;
    }

    public ZenithPrefsHelper putLong(String key, long value) {
        editor().putLong(key, value);
        return this;
    }

    public ZenithPrefsHelper putString(String key, String value) {
        editor().putString(key, value);
        return this;
    }

    /** Writes the pending values. */
    public synchronized boolean commit() {
        if (editor == null) {
            return true;
        }
        boolean done = editor.commit();
        editor = null;
        return done;
    }
}
