/*
 * Wraps one named SharedPreferences file with typed save and get calls that fall back quietly when
 * no Context was given. The constructor resolves the file once, and every method then checks
 * mSharedPref. With a null context each save does nothing and each get returns the caller's
 * default. Writes go through apply(), which updates the in-memory map at once and flushes to disk
 * asynchronously. The static helpers build a fresh wrapper for each one-off read or write.
 */
package com.norlelor.sdk.utils.sharedata;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreference {
    public SharedPreferences mSharedPref;

    public AppPreference(Context context, String name) {
        if (context != null) {
            mSharedPref = context.getSharedPreferences(name,
                    Context.MODE_MULTI_PROCESS);
        }
    }

    public static AppPreference get(Context context, String file) {
        return new AppPreference(context, file);
    }

    public void save(String key, String value) {
        if (mSharedPref != null) {
            mSharedPref.edit().putString(key, value).apply();
        }
    }

    /**
     * A missing key reads as the empty string rather than null.
     */
    public String get(String key) {
        return get(key, "");
    }

    public String get(String key, String def) {
        if (mSharedPref == null) {
            return def;
        }
        return mSharedPref.getString(key, def);
    }

    public void save(String key, long value) {
        if (mSharedPref != null) {
            mSharedPref.edit().putLong(key, value).apply();
        }
    }

    public long getLong(String key, long def) {
        if (mSharedPref == null) {
            return def;
        }
        return mSharedPref.getLong(key, def);
    }

    /**
     * The overload is chosen by the argument's static type, so saving an int literal stores an
     * int. Reading that key with getLong or get then makes SharedPreferences throw
     * ClassCastException.
     */
    public void save(String key, int value) {
        if (mSharedPref != null) {
            mSharedPref.edit().putInt(key, value).apply();
        }
    }

    public int getInt(String key, int def) {
        if (mSharedPref == null) {
            return def;
        }
        return mSharedPref.getInt(key, def);
    }

    public void save(String key, boolean value) {
        if (mSharedPref != null) {
            mSharedPref.edit().putBoolean(key, value).apply();
        }
    }

    public boolean getBoolean(String key, boolean def) {
        if (mSharedPref == null) {
            return def;
        }
        return mSharedPref.getBoolean(key, def);
    }

    public void clear() {
        if (mSharedPref != null) {
            mSharedPref.edit().clear().apply();
        }
    }

    public static void save(Context context, String file, String key, String value) {
        AppPreference.get(context, file).save(key, value);
    }

    public static String get(Context context, String file, String key) {
        return get(context, file, key, "");
    }

    public static String get(Context context, String file, String key, String def) {
        return AppPreference.get(context, file).get(key, def);
    }
}
