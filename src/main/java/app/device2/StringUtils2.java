package app.device2;

import android.text.TextUtils;

import org.json.JSONObject;

public final class StringUtils2 {

    public static boolean equalsSafe(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * The click params of an ad are either the page url itself or a JSON object holding it under
     * "url".
     */
    public static String parseH5Url(String clickParams) {
        if (TextUtils.isEmpty(clickParams)) return null;
        try {
            return new JSONObject(clickParams).optString("url", null);
        } catch (Exception notJson) {
            return clickParams;
        }
    }
}
