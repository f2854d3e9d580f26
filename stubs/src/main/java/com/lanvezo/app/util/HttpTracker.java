package com.lanvezo.app.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the BesTV player SDK's HttpTracker (outside code): probes a play address: asks it with the given headers and follows its redirects (at most 5), one CdnTrack a hop, each with the first 64 KiB of its text.
 */
public class HttpTracker {
	private static final int MAX_CONTENT = 64 * 1024;

	public static List<CdnTrack> trackCdn(String url, Map<String, String> headers) {
		List<CdnTrack> tracks = new ArrayList<>();
		String next = url;
		for (int hop = 0; hop < 5 && next != null; hop++) {
			CdnTrack track = new CdnTrack();
			track.url = next;
			next = null;
			HttpURLConnection connection = null;
			try {
				connection = (HttpURLConnection) new URL(track.url).openConnection();
				connection.setInstanceFollowRedirects(false);
				connection.setConnectTimeout(5000);
				connection.setReadTimeout(5000);
				if (headers != null) {
					for (Map.Entry<String, String> header : headers.entrySet()) {
						connection.setRequestProperty(header.getKey(), header.getValue());
					}
				}
				track.statusCode = connection.getResponseCode();
				if (track.statusCode >= 300 && track.statusCode < 400 && connection.getHeaderField("Location") != null) {
					next = new URL(new URL(track.url), connection.getHeaderField("Location")).toString();
				} else if (track.statusCode == 200) {
					track.content = readStart(connection.getInputStream());
				}
			} catch (Exception e) {
				track.statusCode = 0;
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
			tracks.add(track);
		}
		return tracks;
	}

	private static String readStart(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while (out.size() < MAX_CONTENT && (n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		in.close();
		return new String(out.toByteArray(), "UTF-8");
	}
}
