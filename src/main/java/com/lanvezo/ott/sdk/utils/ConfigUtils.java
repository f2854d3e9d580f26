/*
 * Reads typed values from a Properties object, and loads and saves Properties files.
 * getConfigProp(String) opens the file and hands the stream to the stream overload, while store
 * writes through FileUtils. Each typed lookup falls back to the caller's default when the
 * Properties is null, the key is absent or the value does not parse. Load and store errors are
 * logged, not thrown.
 */
package com.lanvezo.ott.sdk.utils;

import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.util.Properties;

public class ConfigUtils {

    public final static String TAG = "ConfigUtils";

    /**
     * A key of the old player screens (the Baidu player's access key "AK"), from a system property
     * of that name; no key ships with the app, so it is null unless one is set.
     */
    public static String getValue(String key) {
        return System.getProperty(key);
    }

    public static boolean getBoolean(Properties config, String key, boolean defaultValue) {
        // The flag goes through the base-10 integer parser: "0" gives false, any other integer
        // such as "2" or "-1" gives true, and text like "true" fails to parse and keeps the
        // default.
        int value = defaultValue ? 1 : 0;
        value = getIntFromString(config, key, value, 10);
        return value != 0;
    }

    public static int getIntFromString(Properties config, String key, int defaultValue, int radix) {
        if (config != null) {
            Object jtemp = config.get(key);
            if (jtemp != null) {
                try {
                    // The value is trimmed first, so " ff " with radix 16 gives 255.
                    defaultValue = Integer.parseInt(jtemp.toString().trim(), radix);
                } catch (Exception e) {
                    LogUtils.error(TAG, "param is error :" + jtemp.toString());
                }
            }
        }
        return defaultValue;
    }

    public static String getString(Properties config, String key, String defaultValue) {
        if (config != null) {
            Object jtemp = config.get(key);
            if (jtemp != null) {
                // toString lets non-string values stored with put still be read.
                defaultValue = jtemp.toString();
            }
        }

        return defaultValue;
    }

    public static void store(Properties prop, String filePath) {

        BufferedOutputStream bos = null;
        try {
            bos = FileUtils.getOutputStream(filePath);
            // With null comments, only the timestamp header line is written before the entries.
            prop.store(bos, null);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.error("store:errr", e.getLocalizedMessage());
        } finally {
            FileUtils.close(bos);
        }
    }

    public static Properties getConfigProp(String filePath) {
        // Returns null if the file cannot be opened. If the file opens but loading fails, it
        // returns a possibly empty Properties, because the stream overload catches its own errors.
        Properties prop = null;
        FileInputStream is = null;
        try {
            is = new FileInputStream(filePath);
            prop = getConfigProp(is);
        } catch (Throwable e) {
            LogUtils.error(TAG, "fail to load config, because of " + e.toString());
        } finally {
            FileUtils.close(is);
        }
        return prop;
    }

    public static Properties getConfigProp(FileInputStream fileInputStream) {
        Properties prop = new Properties();
        try {
            // The stream belongs to the caller; this method does not close it.
            prop.load(fileInputStream);
        } catch (Throwable e) {
            LogUtils.error(TAG, "fail to load config, because of " + e.toString());
        }
        return prop;
    }

}
