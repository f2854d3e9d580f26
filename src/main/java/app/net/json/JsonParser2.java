package app.net.json;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import app.http.parser.ResponseParser;

public class JsonParser2<T> extends ResponseParser<T> {
    public final Type type;

    public JsonParser2(Type type) {
        this.type = type;
    }

    @Override
    public T parse(final String str) throws Exception {
        // String targets get the raw body back unparsed, even when it is empty or null.
        if (type == String.class) {
            return (T) str;
        }
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // Any Gson failure is thrown to the caller. A class linkage error is wrapped in an
        // Exception, so the caller's failure path takes it like any parse error.
        try {
            return new Gson().fromJson(str, type);
        } catch (IncompatibleClassChangeError t) {
            throw new Exception(t);
        }
    }
}
