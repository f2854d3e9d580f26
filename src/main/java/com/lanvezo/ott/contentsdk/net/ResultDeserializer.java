package com.lanvezo.ott.contentsdk.net;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.lanvezo.ott.contentsdk.bean.Result;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads a server answer {"ResultCode": .., "ResultMessage": .., "Body": {..}} (any letter case)
 * into a Result, the body as the Result's type argument.
 */
public class ResultDeserializer implements JsonDeserializer<Result<?>> {

    @Override
    public Result<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Result<Object> result = new Result<>();
        if (json == null || !json.isJsonObject()) {
            return result;
        }
        JsonObject object = json.getAsJsonObject();
        JsonElement code = get(object, "resultCode");
        if (code != null && code.isJsonPrimitive()) {
            result.resultCode = code.getAsInt();
        }
        JsonElement message = get(object, "resultMessage");
        if (message != null && message.isJsonPrimitive()) {
            result.resultMessage = message.getAsString();
        }
        JsonElement body = get(object, "body");
        if (body != null && !body.isJsonNull() && typeOfT instanceof ParameterizedType) {
            Type bodyType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
            result.body = context.deserialize(body, bodyType);
        }
        return result;
    }

    private static JsonElement get(JsonObject object, String name) {
        for (String key : object.keySet()) {
            if (key.equalsIgnoreCase(name)) {
                return object.get(key);
            }
        }
        return null;
    }
}
