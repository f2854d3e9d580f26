package app.event;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * One analytics event: its type, an id and the values gathered for it; toJson gives what
 * EventReporter sends (fillLogJson lets an event lay out its values).
 */
public class BaseEvent {
    public final String eventType;
    public final String eventId = UUID.randomUUID().toString();
    protected final Bundle values = new Bundle();

    public BaseEvent(String eventType) {
        this.eventType = eventType;
    }

    public void put(String key, String value) {
        values.putString(key, value);
    }

    public void put(String key, int value) {
        values.putInt(key, value);
    }

    public void put(String key, long value) {
        values.putLong(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return values.getInt(key, defaultValue);
    }

    public String getString(String key) {
        return values.getString(key);
    }

    public void fillLogJson(Bundle logValues, JSONObject jsonObject) throws JSONException {
        for (String key : logValues.keySet()) {
            jsonObject.put(key, logValues.get(key));
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("event_type", eventType);
        json.put("event_id", eventId);
        fillLogJson(new Bundle(values), json);
        return json;
    }
}
