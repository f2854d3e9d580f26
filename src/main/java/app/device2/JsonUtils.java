/*
 * Null-aware JSON getters: a missing key or an explicit JSON null gives null, otherwise the strict
 * getter runs and throws JSONException when the value cannot be converted.
 */
package app.device2;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    @Nullable
    public static Integer optInt(JSONObject json, String key) throws JSONException {
        // isNull is true both for absent keys and for JSON null, so callers cannot tell the two
        // apart.
        return json.isNull(key) ? null : json.getInt(key);
    }

    @Nullable
    public static Long optLong(JSONObject json, String key) throws JSONException {
        return json.isNull(key) ? null : json.getLong(key);
    }

    @Nullable
    public static JSONObject optJSONObject(JSONObject json, String key) throws JSONException {
        return json.isNull(key) ? null : json.getJSONObject(key);
    }


    @Nullable
    public static Boolean optBoolean(JSONObject json, String key) throws JSONException {
        return json.isNull(key) ? null : json.getBoolean(key);
    }


    @Nullable
    public static JSONArray optJSONArray(JSONObject json, String key) throws JSONException {
        return json.isNull(key) ? null : json.getJSONArray(key);
    }

    @Nullable
    public static String optString(JSONObject json, String key) throws JSONException {
        return json.isNull(key) ? null : json.getString(key);
    }

}
