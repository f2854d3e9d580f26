/*
 * Sends requests described by HttpBaseParameter. doGet appends the encoded parameters to the base
 * URL, doPost writes them as the body, and doPostJson sends them as JSON through Apache
 * HttpClient. doGet and doPost hand the connection to the parameter's callback before sending and
 * again after a 200 body has been read. Both record the URL, status code and timing in instance
 * fields. requestErrorInfo reports those fields, so it reflects the latest request made on this
 * instance.
 */
package com.dalsaria.www.httpapi.http;

import android.util.Log;

import com.dalsaria.www.httpapi.impl.HttpBaseParameter;
import com.dalsaria.www.httpapi.impl.HttpParameterCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

public final class HttpJavaHandler implements HttpBaseHandler {

	private String requestUrl;
	/**
	 * Zero means not set. doGet and doPost reset the end time to 0 at the start, so a failed
	 * request reports no duration.
	 */
	private long requestStartTime = 0;
	private long requestEndTime = 0;
	private String statueCode;
	private String requestTime;

	@Override
	public final String doGet(HttpBaseParameter<?,?,?> params)
			throws IOException {
		// A null parameter returns null instead of throwing.
		if (params == null) {
			return null;
		}

		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			// The two parts are joined with no separator, so any "?" must come from one of them.
			String urlEncode = params.getBaseUrl()+params.encodeUrl();
			requestUrl = urlEncode;
			HttpLog.Log("GET  "+urlEncode);
			URL url = new URL(urlEncode);
			conn = (HttpURLConnection) url.openConnection();
			
			HttpParameterCallback callback = params.getCallback();
			if(callback != null){
				// Runs before the method and timeouts are set, so headers can still be added, but
				// timeout values set here are overwritten.
				callback.proRequest(conn);
			}
			conn.setRequestMethod("GET");
			conn.setReadTimeout(HttpConstant.READ_TIMEOUT);
			conn.setConnectTimeout(HttpConstant.CONNECT_TIMEOUT);
			requestStartTime = System.currentTimeMillis();
			requestEndTime = 0;
			conn.connect();
			// Blocks until the response headers arrive. Only 200 counts as success, so any other
			// code, even another 2xx, ends in the IOException below.
			int code = conn.getResponseCode();
			statueCode = "" + code;
			if (code == 200) {
				in = conn.getInputStream();
				String response = read(in);
				// Logs the whole body through android Log whatever isDebug is.
				Log.i("oys", response);
				if(callback != null){
					callback.laterRequest(conn);
				}
				requestEndTime = System.currentTimeMillis();
				return response;
			} else {
				if (HttpConstant.isDebug){
					in = conn.getErrorStream();
					HttpLog.Err(read(in));
				}
				// The error body is read and logged only in debug mode.
				throw new IOException("responseCode is not 200");
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			// The stream has already been closed inside read through its reader, so this close
			// mostly covers paths where read was not reached.
			if (in != null) {// 关闭流,释放网络连接
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	public final String doPost(HttpBaseParameter<?,?,?> params)
			throws IOException {
		if (params == null) {
			return null;
		}

		URL url = null;
		InputStream in = null;
		String urlEncode = null;
		HttpParameterCallback callback = params.getCallback();
		HttpURLConnection conn = null;
		try {
			// Unlike doGet, the URL has no query, and the encoded parameters go into the body.
			url = new URL(params.getBaseUrl());
			requestUrl = params.getBaseUrl();
			conn = (HttpURLConnection) url.openConnection();
			if(callback != null){
				callback.proRequest(conn);
			}
			conn.setRequestMethod("POST");
			conn.setReadTimeout(HttpConstant.READ_TIMEOUT);
			conn.setConnectTimeout(HttpConstant.CONNECT_TIMEOUT);
			// Needed before getOutputStream can be used to write the body.
			conn.setDoOutput(true);
			requestStartTime = System.currentTimeMillis();
			requestEndTime = 0;
			conn.connect();
			urlEncode = params.encodeUrl().toString();
			HttpLog.Log("POST  "+params.getBaseUrl()+"?"+urlEncode);
			Log.i("oys", "POST  "+params.getBaseUrl()+"?"+urlEncode);
            OutputStream out = conn.getOutputStream();
            // Bytes use the platform default charset, and no Content-Type is set here unless the
            // callback set one.
            out.write(urlEncode.toString().getBytes());
			// This call finishes sending the body and waits for the response status.
			int code = conn.getResponseCode();
			statueCode = "" + code;
			if (code == 200) {
				in = conn.getInputStream();
				String response = read(in);
				Log.i("oys", response);
				if(callback != null){
					callback.laterRequest(conn);
				}
				requestEndTime = System.currentTimeMillis();
				return response;
			} else {
				if (HttpConstant.isDebug){
					in = conn.getErrorStream();
					HttpLog.Err(read(in));
				}
				throw new IOException("responseCode is not 200");
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			if (in != null) {// 关闭流,释放网络连接
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	@SuppressWarnings("deprecation")
	public final String doPostJson(final HttpBaseParameter<?,?,?> params) throws IOException {
		if (params == null) {
			return null;
		}

		// Only requestUrl is updated here, so requestErrorInfo may still show the status and times
		// of an earlier doGet or doPost.
		requestUrl = params.getBaseUrl();
		String pathUrl = params.encodeUrlJson().toString();
		// A new client is made for each call and shut down in finally. Its timeouts are 15
		// seconds, not HttpConstant's values.
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(requestUrl);
		client.getParams().setParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, 1000 * 15);
		client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
				1000 * 15);
		   HttpLog.Log("post json=  "+requestUrl+"?"+pathUrl);
		String result = null;
		try {
			// The body is encoded as UTF-8 and labelled application/json.
			StringEntity entityRequest = new StringEntity(pathUrl, "utf-8");
			entityRequest.setContentEncoding("UTF-8");
			entityRequest.setContentType("application/json");
			post.setEntity(entityRequest);
               HttpLog.Log("post json=  "+entityRequest);
			HttpResponse res = client.execute(post);
			if (res.getStatusLine().getStatusCode() == 200) {

				HttpEntity sr = res.getEntity();
				if (sr != null) {
					result = read(res.getEntity()
							.getContent());
					HttpLog.Log("Status=OK");
				} else {
					// Reached on a 200 response that has no entity, so the logged status is 200.
					HttpLog.Err("HttpStatus="
							+ res.getStatusLine().getStatusCode());

				}
			}

		} catch (Exception e) {
			if (HttpConstant.isDebug)
				HttpLog.Err("Runtime fail");
			// Any failure inside the try, IOExceptions included, reaches the caller as an
			// unchecked RuntimeException.
			throw new RuntimeException(e);
		} finally {
			client.getConnectionManager().shutdown();
		}
		// The result is null on a non-200 status or an empty entity. This check is outside the
		// try, so it stays a checked IOException.
		if (result == null) {
			throw new IOException("request failed");
		}
		return result.toString();

	}

	/** 把服务端返回的输入流转换成字符串 */
	private final String read(InputStream in) throws IOException {
		// A null stream gives null, for example when there is no error body.
		if (in == null) {
			return null;
		}

		InputStreamReader reader = null;
		// Characters are read 100 at a time and decoded with the platform default charset. For a
		// 250-character body, read returns 100, then 100, then 50, then -1.
		char[] buff = new char[100];
		try {
			StringBuilder sb = new StringBuilder();
			reader = new InputStreamReader(in);
			while (true) {
				int len = reader.read(buff);
				if (len == -1) {
					break;
				} else {
					sb.append(buff, 0, len);
				}
			}
			return sb.toString();
		} finally {
			// Closing the reader also closes the underlying stream.
			if (reader != null) {
				reader.close();
			}
		}

	}

	/**
	 * Returns {url, status code, duration in ms}, and any value not recorded stays null. For
	 * example, with start 1000 and end 1350 the third entry is "350".
	 */
	public final String[] requestErrorInfo() {
		String[] params = new String[3];
		if (requestUrl != null) {
			params[0] = requestUrl;
		}

		if (statueCode != null) {
			params[1] = statueCode;
		}

		if (requestStartTime != 0 && requestEndTime != 0) {
			requestTime = "" + (requestEndTime - requestStartTime);
			params[2] = requestTime;
		}

		return params;
	}

}
