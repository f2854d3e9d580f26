/*
 * Hostname verifier installed on HttpClient's OkHttpClient; verify logs each host name and returns
 * false for every host.
 */
package com.dalsaria.net.http;

import android.util.Log;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

final class RejectAllHostnameVerifier implements HostnameVerifier {

	RejectAllHostnameVerifier(HttpClient httpClient) {
	}

	@Override
	public final boolean verify(String hostname, SSLSession session) {
		Log.e("tt", "hostname:" + hostname);
		return false;
	}

}
