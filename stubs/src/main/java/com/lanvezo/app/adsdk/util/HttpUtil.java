package com.lanvezo.app.adsdk.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Stand-in for the BesTV ad SDK's HttpUtil (outside code): HTTP for the ad SDK: a request (POST when a body is given, else GET) and a file download.
 */
public class HttpUtil {
	public static HttpResult request(String url, Map<String, String> params, String body, Map<String, String> headers,
			boolean followRedirects, Object tag) {
		HttpResult result = new HttpResult();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setInstanceFollowRedirects(followRedirects);
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			if (body != null) {
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			result.statusCode = connection.getResponseCode();
			if (result.statusCode < 400) {
				ByteArrayOutputStream text = new ByteArrayOutputStream();
				copy(connection.getInputStream(), text);
				result.body = new String(text.toByteArray(), "UTF-8");
			}
			connection.disconnect();
		} catch (Exception e) {
			result.statusCode = 0;
		}
		return result;
	}

	public static boolean download(String url, File file) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(5000);
			if (connection.getResponseCode() != 200) {
				return false;
			}
			OutputStream out = new FileOutputStream(file);
			copy(connection.getInputStream(), out);
			out.close();
			return true;
		} catch (Exception e) {
			file.delete();
			return false;
		}
	}

	private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		in.close();
	}
}
