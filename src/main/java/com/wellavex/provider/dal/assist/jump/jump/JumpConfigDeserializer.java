/*
 * Gson deserializer for JumpConfig that first binds the object generically, then re-reads its
 * "param" member into a concrete JumpParam subclass chosen by the config's jump type. Only the
 * IQIYI type gets a typed param; for every other type a non-null param is replaced by null.
 * parseParam holds the choice of class for each type and can be called on its own.
 */
package com.wellavex.provider.dal.assist.jump.jump;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.jump.JumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpType;

import app.json.GsonProvider;
import app.json.GsonProvider;

import java.lang.reflect.Type;

/**
 * Description: JumpConfigDeserializer
 */
public class JumpConfigDeserializer implements JsonDeserializer<JumpConfig> {
    @Override
    public JumpConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // All fields are read generically first (by the Gson without this deserializer). For a non-null param, the block below then
        // replaces it according to the jump type.
        JumpConfig jumpConfig = GsonProvider.getPlainGson().fromJson(json, typeOfT);

        // Throws IllegalStateException if the input is not a JSON object; a missing "param" member
        // gives null and skips the rewrite.
        JsonElement jumpParam = json.getAsJsonObject().get("param");

        if (null != jumpParam && null != jumpConfig) {
            // A JSON null param prints as "null"; skipping it keeps getAsJsonObject from failing
            // on JsonNull and leaves the param as the generic pass set it.
            if (!"null".equals(jumpParam.toString())) {
                int type = jumpConfig.getType(JumpType.UNKNOWN.ordinal());
                JumpParam param = parseParam(jumpParam.getAsJsonObject(), JumpType.convert(type));
                String message = "deserialize: " + param;
                jumpConfig.setParam(param);
            }
        }
        return jumpConfig;
    }

    public final JumpParam parseParam(JsonObject jsonObject, JumpType type) {
        JumpParam param = null;
        switch (type) {
            case IQIYI:
                param = GsonProvider.getPlainGson().fromJson(jsonObject, IQiyiJumpParam.class);
                break;
            default:
                break;
        }
        return param;
    }
}
