/*
 * Implements ResponseConverter with Gson: the raw response bytes are wrapped in a reader and
 * deserialized into the requested type, and the reader is closed whatever the outcome.
 */
package app.json;

import app.http.converter.ResponseConverter;
import app.http.request.HttpRequest;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import net.calnovan.CloseUtils;

/**
 * Gson格式转换
 *
 */
public class GsonConverter implements ResponseConverter
{
    public Gson gson;

    public GsonConverter(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverter create(Gson gson) {
        return new GsonConverter(gson);
    }

    @Override
    public <T> T convert(HttpRequest request, byte[] bytes, Type resultType) throws RuntimeException
    {
        InputStreamReader reader = null;

        try
        {
            // InputStreamReader without a charset decodes with the platform default charset; null
            // bytes make the ByteArrayInputStream constructor throw a NullPointerException.
            reader = new InputStreamReader(new ByteArrayInputStream(bytes));
            // Gson returns null for empty input rather than throwing.
            return gson.fromJson(reader, resultType);
        }
        catch (JsonSyntaxException | JsonIOException e) {
            // Parse errors pass through unchanged to the caller, since both Gson exceptions are
            // unchecked.
            throw e;
        }
        finally {
            // Runs on success and failure alike; the reader is still null if its construction
            // threw.
            CloseUtils.closeQuietly(reader);
        }
    }
}
