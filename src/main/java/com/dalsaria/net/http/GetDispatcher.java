/*
 * Holds the HttpClient that HttpClient.request uses on its GET path.
 */
package com.dalsaria.net.http;

public final class GetDispatcher {

	final HttpClient httpClient;

	public GetDispatcher(HttpClient httpClient) {
		this.httpClient = httpClient;
	}

}
