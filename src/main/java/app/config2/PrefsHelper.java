/*
 * Wraps a named SharedPreferences file obtained from the application context, with typed getters
 * and chainable putters. All puts go through one Editor made in the constructor, and they reach
 * the file only when commit() is called.
 */
package app.config2;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import app.provider.ProviderApplication;

public class PrefsHelper {

    public SharedPreferences sp;

    public SharedPreferences.Editor edit;

    @SuppressLint("CommitPrefEdits")
    public PrefsHelper(String name, int mode) {
        sp = ProviderApplication.getInstance().getContext().getSharedPreferences(name, mode);
        // One Editor serves every put, so several puts chained together are written by a single
        // commit().
        edit = sp.edit();
    }

    public boolean getBoolean(String key, boolean value) {
        return sp.getBoolean(key, value);
    }

    public PrefsHelper putString(String key, String value) {
        edit.putString(key, value);
        return this;
    }

    public String getString(String key, String value) {
        return sp.getString(key, value);
    }

    public PrefsHelper putInt(String key, int value) {
        edit.putInt(key, value);
        return this;
    }

    public int getInt(String key, int value) {
        return sp.getInt(key, value);
    }

    public PrefsHelper putLong(String key, long value) {
        edit.putLong(key, value);
        return this;
    }

    public long getLong(String key, long value) {
        return sp.getLong(key, value);
    }

    public PrefsHelper putBoolean(String key, boolean value) {
        edit.putBoolean(key, value);
        return this;
    }

    /**
     * Writes synchronously on the calling thread, and the boolean result is not returned. Until
     * this runs, the getters still return the old values.
     */
    public void commit() {
        edit.commit();
    }

}
