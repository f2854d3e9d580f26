// Stand-in for Taobao LuaView's JSON helper (not served by any registry): JSON text to Lua tables
// and Lua tables to org.json arrays, with the members that the engine calls.
package com.taobao.luaview.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

import java.util.Iterator;

public class JsonUtil {

    public static boolean isJson(String text) {
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        try {
            Object value = new JSONTokener(text).nextValue();
            return value instanceof JSONObject || value instanceof JSONArray;
        } catch (JSONException e) {
            return false;
        }
    }

    /** A JSON object or array as a Lua table (arrays from index 1); NIL for text that isn't JSON. */
    public static LuaValue toLuaTable(String json) {
        try {
            return toLua(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            return LuaValue.NIL;
        }
    }

    private static LuaValue toLua(Object value) {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            LuaTable table = new LuaTable();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                table.set(key, toLua(object.opt(key)));
            }
            return table;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            LuaTable table = new LuaTable();
            for (int i = 0; i < array.length(); i++) {
                table.set(i + 1, toLua(array.opt(i)));
            }
            return table;
        }
        if (value instanceof Boolean) {
            return LuaValue.valueOf((Boolean) value);
        }
        if (value instanceof Integer || value instanceof Long) {
            return LuaValue.valueOf(((Number) value).longValue());
        }
        if (value instanceof Number) {
            return LuaValue.valueOf(((Number) value).doubleValue());
        }
        if (value == null || value == JSONObject.NULL) {
            return LuaValue.NIL;
        }
        return LuaValue.valueOf(value.toString());
    }

    /** A Lua list (index 1..n) as a JSON array, its tables as objects or arrays. */
    public static JSONArray toJSONArray(LuaTable table) {
        JSONArray array = new JSONArray();
        if (table == null) {
            return array;
        }
        for (int i = 1; i <= table.length(); i++) {
            array.put(toJava(table.get(i)));
        }
        return array;
    }

    private static Object toJava(LuaValue value) {
        if (value.istable()) {
            LuaTable table = (LuaTable) value;
            if (table.length() > 0) {
                return toJSONArray(table);
            }
            JSONObject object = new JSONObject();
            LuaValue key = LuaValue.NIL;
            while (true) {
                Varargs next = table.next(key);
                key = next.arg1();
                if (key.isnil()) {
                    break;
                }
                try {
                    object.put(key.tojstring(), toJava(next.arg(2)));
                } catch (JSONException e) {
                    // a key org.json refuses is left out
                }
            }
            return object;
        }
        if (value.isboolean()) {
            return value.toboolean();
        }
        if (value.isinttype()) {
            return value.toint();
        }
        if (value.isnumber()) {
            return value.todouble();
        }
        return value.isnil() ? JSONObject.NULL : value.tojstring();
    }
}
