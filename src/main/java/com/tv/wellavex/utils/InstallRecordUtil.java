package com.tv.wellavex.utils;

import java.util.HashMap;
import java.util.Map;

/** Installs that the app started itself, by package name; 0 when there is none. */
public class InstallRecordUtil {
    private static final Map<String, Integer> records = new HashMap<String, Integer>();

    public static int getRecord(String packageName) {
        Integer record = records.get(packageName);
        return record == null ? 0 : record;
    }
}
