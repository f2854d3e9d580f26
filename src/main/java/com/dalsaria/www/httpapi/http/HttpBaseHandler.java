/*
 * Contract for sending a request described by HttpBaseParameter by GET or POST, returning the
 * response body text.
 */
package com.dalsaria.www.httpapi.http;

import com.dalsaria.www.httpapi.impl.HttpBaseParameter;

import java.io.IOException;

public interface HttpBaseHandler {
	String doGet(HttpBaseParameter<?,?,?> params) throws IOException;
	String doPost(HttpBaseParameter<?,?,?> params) throws IOException;
}
