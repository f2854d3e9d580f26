package com.norlelor.report.sdk.core.upload.feedback;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of a feedback form as the feedback server takes them; empty ones are left out.
 */
public class FeedbackFormUtil {

    public static Map<String, String> getKeyValues(NewFeedback form) {
        Map<String, String> map = new LinkedHashMap<>();
        put(map, "entry", form.getEntry());
        put(map, "devIp", form.getIp());
        return map;
    }

    private static void put(Map<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
