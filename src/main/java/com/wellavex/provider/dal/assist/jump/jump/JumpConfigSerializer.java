/*
 * Gson serializer for JumpConfig that writes all fields with the plain Gson, then replaces the
 * "param" member with a form serialized against the class that matches the jump type.
 */
package com.wellavex.provider.dal.assist.jump.jump;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.jump.JumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpType;
import com.wellavex.provider.support.router.RouterInfo;

import app.json.GsonProvider;

import java.lang.reflect.Type;

/**
 * Description: JumpConfigSerializer
 */

public class JumpConfigSerializer implements JsonSerializer<JumpConfig> {
    @Override
    public JsonElement serialize(JumpConfig src, Type typeOfSrc, JsonSerializationContext context) {
        int type = src.getType(JumpType.UNKNOWN.ordinal());
        String rawJson = GsonProvider.getPlainGson().toJson(src);
        // Reparsing the plain JSON text gives a mutable JsonObject, so the param member can be
        // overwritten.
        JsonObject result = new JsonParser().parse(rawJson).getAsJsonObject();
        // Passing null to JsonObject.add stores JsonNull, so a null param, or a type with no case
        // in serializeParam, is written as "param": null.
        result.add("param", serializeParam(src.getParam(), JumpType.convert(type)));
        return result;
    }

    public final JsonObject serializeParam(JumpParam param, JumpType type) {
        JsonParser parser = new JsonParser();
        JsonObject jo = null;
        if (param == null) {
            return null;
        }

        // Only IQIYI and THIRD_OUTER are serialized, IQIYI with IQiyiJumpParam's fields and
        // THIRD_OUTER with RouterInfo's; any other type returns null.
        switch (type) {
            case IQIYI:
                jo = parser.parse(GsonProvider.getPlainGson().toJson(param, IQiyiJumpParam.class)).getAsJsonObject();
                break;
            case THIRD_OUTER:
                jo = parser.parse(GsonProvider.getPlainGson().toJson(param, RouterInfo.class)).getAsJsonObject();
                break;
            default:
                break;
        }
        return jo;
    }
}
