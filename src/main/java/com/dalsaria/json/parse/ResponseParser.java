package com.dalsaria.json.parse;

import org.json.JSONException;

/**
 * @param <T> type parsed from the response string.
 */
public abstract class
        ResponseParser<T> {

    /**
     * Parses the response string.
     *
     * @throws org.json.JSONException
     */
    public abstract T parse(String response) throws JSONException;

}
