/*
 * Reads and writes named TV settings through a content provider under one authority, storing every
 * value as a string. Each name is routed by its prefix: "ds/" selects the database path, while
 * "fs/" or no prefix selects the file path, and the prefix is stripped before it becomes both the
 * last URI segment and the lookup key. The typed getters all call getString and parse its result,
 * and the typed setters format their value and call putString, which issues a provider update. A
 * static set of field-name constants is also kept and handed out only as copies.
 */
package com.ixraren.framework.tv;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class TvSettings {

    private static final String AUTHORITY = "com.ixraren.framework.tvservice";
    private static final String CONTENT = "content://";

    /**
     * Identify database or file
     */
    public static final String FILE = "fs".intern();
    public static final String DATABASE = "ds".intern();
    /**
     * Both base URIs end in a slash so Uri.withAppendedPath adds the setting name as one more
     * segment after the authority and the fs or ds segment.
     */
    private static final String CONTENT_FILE_URI = CONTENT + AUTHORITY + "/" + FILE + "/";
    private static final String CONTENT_DATABASE_URI = CONTENT + AUTHORITY + "/" + DATABASE + "/";

    /**
     * Filled once by the static block below and not changed elsewhere in this class; callers only
     * ever receive copies.
     */
    private static final Set<String> mFields = new HashSet<String>();

    /**
     * Returns a fresh HashSet on each call, so a caller may modify it without touching mFields;
     * its iteration order is not defined.
     */
    public static Set<String> getAllFields() {
        return new HashSet<String>(mFields);
    }

    public static final String ACTION_TEST = "test";
    public static final String URL_TVINPUTS_DEVICE_CONNECTED = "tvinputs_device_connected";
    public static final String URL_MEMC_MODE = "memc_mode";
    public static final String URL_AV_MODE = "av_mode";
    public static final String URL_AV_PICTURE_MODE = "av_picture_mode";
    public static final String URL_AV_SOUND_MODE = "av_sound_mode";
    public static final String URL_AV_USER_MODE_BACKLIGHT = "av_user_mode_backlight";
    public static final String URL_AV_USER_MODE_CONTRAST = "av_user_mode_contrast";
    public static final String URL_AV_USER_MODE_BRIGHTNESS = "av_user_mode_brightness";
    public static final String URL_AV_USER_MODE_SATURATION = "av_user_mode_saturation";
    public static final String URL_AV_USER_MODE_SHARPNESS = "av_user_mode_sharpness";
    public static final String URL_AV_USER_MODE_MEMC = "av_user_mode_memc";
    public static final String URL_AV_USER_MODE_SURROUND = "av_user_mode_surround";
    public static final String URL_AV_USER_MODE_ACTIVE_CONTRAST = "av_user_mode_active_contrast";
    public static final String URL_AV_USER_MODE_COLOR_TEMPERATURE = "av_user_mode_color_temperature";
    public static final String URL_PPTV_MODEL_ID = "pptv_model_id";
    public static final String URL_LOAD_AV_MODE_FIRST = "load_av_mode_first";
    public static final String URL_DYNAMIC_BACKLIGHT = "dynamic_backlight";
    public static final String URL_LOAD_SPEAKER_ROUTE_FIRST = "load_speaker_route_first";
    public static final String URL_OUTER_SPEAKER_DIGITAL_AUDIO = "outer_speaker_digital_out";
    public static final String URL_ACTIVE_CONTRAST = "active_contrast";
    public static final String URL_IS_BOOT_FIRST = "boot_first";
    static {
        mFields.add(ACTION_TEST);
        mFields.add(URL_TVINPUTS_DEVICE_CONNECTED);
        mFields.add(URL_MEMC_MODE);
        mFields.add(URL_AV_MODE);
        mFields.add(URL_AV_PICTURE_MODE);
        mFields.add(URL_AV_SOUND_MODE);
        mFields.add(URL_AV_USER_MODE_BACKLIGHT);
        mFields.add(URL_AV_USER_MODE_CONTRAST);
        mFields.add(URL_AV_USER_MODE_BRIGHTNESS);
        mFields.add(URL_AV_USER_MODE_SATURATION);
        mFields.add(URL_AV_USER_MODE_SHARPNESS);
        mFields.add(URL_AV_USER_MODE_MEMC);
        mFields.add(URL_AV_USER_MODE_SURROUND);
        mFields.add(URL_AV_USER_MODE_ACTIVE_CONTRAST);
        mFields.add(URL_AV_USER_MODE_COLOR_TEMPERATURE);
        mFields.add(URL_PPTV_MODEL_ID);
        mFields.add(URL_LOAD_AV_MODE_FIRST);
        mFields.add(URL_DYNAMIC_BACKLIGHT);
        mFields.add(URL_LOAD_SPEAKER_ROUTE_FIRST);
        mFields.add(URL_OUTER_SPEAKER_DIGITAL_AUDIO);
        mFields.add(URL_ACTIVE_CONTRAST);
        mFields.add(URL_IS_BOOT_FIRST);
    }

    /**
     * get String value from Settings
     */
    public static String getString(ContentResolver cr, String name) {
        String result;
        // name must be non-null, since startsWith is called on it first. For "ds/av_mode" the
        // substring starts at DATABASE.length() + 1 = 3, leaving "av_mode" for the database query.
        if (name.startsWith(DATABASE + "/")) {
            result = getStringFromDatabase(cr, name.substring(DATABASE.length() + 1));
        } else if (name.startsWith(FILE + "/")) {
            result = getStringFromFile(cr, name.substring(FILE.length() + 1));
        } else {
            // A name with no prefix is read from the file path whole, so "av_mode" and
            // "fs/av_mode" read the same entry.
            result = getStringFromFile(cr, name);
        }
        return result;
    }

    /**
     * Returns true only when the provider's update reports at least one affected row; a null name
     * is logged and refused before any prefix check.
     */
    public static boolean putString(ContentResolver cr, String name, String value) {
        if (name == null) {
            Log.e("provider", "putString name parse error as name is null.");
            return false;
        }
        Uri uri = null;
        // setValue becomes the ContentValues key. It starts as the full name so the unprefixed
        // branch keys the value by the name itself, and the prefixed branches replace it with the
        // stripped name.
        String setValue = name;
        if (name.startsWith(DATABASE + "/")) {
            setValue = name.substring(DATABASE.length() + 1);
            uri = Uri.withAppendedPath(Uri.parse(CONTENT_DATABASE_URI), setValue);
        } else if (name.startsWith(FILE + "/")) {
            setValue = name.substring(FILE.length() + 1);
            uri = Uri.withAppendedPath(Uri.parse(CONTENT_FILE_URI), setValue);
        } else {
            uri = Uri.withAppendedPath(Uri.parse(CONTENT_FILE_URI), name);
        }
        Log.i("provider", "put string parsed uri:" + uri + " value=" + value);
        if (uri != null) {
            ContentValues cv = new ContentValues();
            cv.put(setValue, value);
            // For "ds/av_mode" with value "2", this updates the ds path for av_mode with the
            // single pair av_mode=2, and returns false if the provider changed zero rows.
            return cr.update(uri, cv, null, null) != 0;
        } else {
            Log.e("provider", "putString name parse error, name is " + name + ".");
            return false;
        }
    }

    /**
     * get boolean value from Settings
     */
    public static boolean getBoolean(ContentResolver cr, String name, boolean def) {
        String result = getString(cr, name);
        boolean value = def;
        // Only a null result keeps def. Any non-null string goes through Boolean.parseBoolean,
        // which yields true only for "true" in any letter case, so "1" or "yes" read as false
        // rather than def.
        if (result != null) {
            try {
                value = Boolean.parseBoolean(result);
            } catch (NumberFormatException e) {

            }
        }
        return value;
    }

    public static boolean getBoolean(ContentResolver cr, String name)
            throws Settings.SettingNotFoundException {
        // A missing value reaches Boolean.parseBoolean as null and yields false, so this overload
        // reports absence as false.
        String result = getString(cr, name);
        try {
            return Boolean.parseBoolean(result);
        } catch (NumberFormatException e) {
            throw new Settings.SettingNotFoundException(name);
        }
    }

    /**
     * put boolean value into Settings,convert to string
     */
    public static boolean putBoolean(ContentResolver cr, String name, boolean value) {

        // Stored as "true" or "false", which both getBoolean overloads read back.
        return putString(cr, name, Boolean.toString(value));
    }

    /**
     * get int value from Settings
     */
    public static int getInt(ContentResolver cr, String name, int def) {
        String result = getString(cr, name);
        int value = def;
        // A null result or a string Integer.parseInt rejects, such as "12a" or the out-of-range
        // "3000000000", leaves def in place.
        if (result != null) {
            try {
                value = Integer.parseInt(result);
            } catch (NumberFormatException e) {

            }
        }
        return value;
    }

    public static int getInt(ContentResolver cr, String name) throws Settings.SettingNotFoundException {
        // Integer.parseInt throws NumberFormatException for null as well as for malformed text, so
        // both a missing and an unparsable value surface as SettingNotFoundException carrying the
        // name as passed, prefix included.
        String result = getString(cr, name);
        try {
            return Integer.parseInt(result);
        } catch (NumberFormatException e) {
            throw new Settings.SettingNotFoundException(name);
        }
    }

    /**
     * put int value into Settings,convert to string
     */
    public static boolean putInt(ContentResolver cr, String name, int value) {

        return putString(cr, name, Integer.toString(value));
    }

    /**
     * get long value from Settings
     */
    public static long getLong(ContentResolver cr, String name, long def) {
        String result = getString(cr, name);
        long value = def;
        // Same fallback rule as getInt but over the long range, so "3000000000" parses here while
        // getInt would return def.
        if (result != null) {
            try {
                value = Long.parseLong(result);
            } catch (NumberFormatException e) {

            }
        }
        return value;
    }

    public static long getLong(ContentResolver cr, String name) throws Settings.SettingNotFoundException {
        // As with getInt, null or malformed text becomes SettingNotFoundException.
        String result = getString(cr, name);
        try {
            return Long.parseLong(result);
        } catch (NumberFormatException e) {
            throw new Settings.SettingNotFoundException(name);
        }
    }

    /**
     * put long value into Settings,convert to string
     */
    public static boolean putLong(ContentResolver cr, String name, long value) {

        return putString(cr, name, Long.toString(value));
    }

    /**
     * put float value into Settings,convert to string
     */
    public static boolean putFloat(ContentResolver cr, String name, float value) {

        // Float.toString can produce text such as "1.5" or "1.0E10", which getInt and getLong
        // would treat as unparsable.
        return putString(cr, name, Float.toString(value));
    }

    public static boolean putString(ContentResolver cr, String type, String name, String value) {
        // type selects the store explicitly: "fs" passes name through unchanged, "ds" adds the
        // "ds/" prefix, and anything else, including null, throws IllegalArgumentException.
        if (FILE.equals(type)) {
            return putString(cr, name, value);
        } else if (!DATABASE.equals(type)) {
            throw new IllegalArgumentException("type must be fs or ds!");
        }
        // A null name stays null so the three-argument putString logs it and returns false instead
        // of building "ds/null".
        return putString(cr, name == null ? null : DATABASE + "/" + name, value);
    }

    private static String getStringFromFile(ContentResolver cr, String name) {
        String value = null;
        // Queries the file path with no projection or selection and reads the value from the
        // cursor's extras Bundle under the stripped name rather than from a row; a null cursor or
        // null extras yields null.
        Cursor c = cr.query(Uri.withAppendedPath(Uri.parse(CONTENT_FILE_URI), name), null, null,
                null,
                null);
        if (c != null) {
            Bundle b = c.getExtras();
            if (b != null) {
                value = b.getString(name);
            }
            // Closed after the extras are read, on every path where the cursor is non-null.
            c.close();
        }
        return value;
    }

    /* the columns name of database must same as name value */
    private static String getStringFromDatabase(ContentResolver cr, String name) {
        String value = null;
        Cursor c = cr.query(Uri.withAppendedPath(Uri.parse(CONTENT_DATABASE_URI), name), null, null,
                null, null);
        if (c != null) {
            // Only the first row is read, and an empty cursor yields null. getColumnIndex returns
            // -1 when no column matches, so the provider's column must carry exactly the stripped
            // setting name.
            if (c.moveToFirst()) {
                value = c.getString(c.getColumnIndex(name));
            }
            c.close();
        }
        return value;
    }
}
