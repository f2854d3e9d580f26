/*
 * Turns a raw response body into the value that SuccessNotifier passes to onSuccess.
 */
package com.dalsaria.net.parser;

import org.json.JSONException;

public abstract class ResponseParser<T> {

	public abstract T parse(String response) throws JSONException;

}
