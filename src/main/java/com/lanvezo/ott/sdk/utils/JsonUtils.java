package com.lanvezo.ott.sdk.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON helpers of the auth SDK.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * @return the object read from json, or null when json is not that object
     */
    public static <T> T ObjFromJson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
