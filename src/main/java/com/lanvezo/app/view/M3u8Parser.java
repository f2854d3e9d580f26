package com.lanvezo.app.view;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an HLS playlist: a master playlist (#EXT-X-STREAM-INF) lists its variants with their
 * bandwidth and absolute address; any other text is a media playlist.
 */
public class M3u8Parser {

	public enum PlaylistType {
		M3U8_TYPE_PRIME, M3U8_TYPE_MEDIA
	}

	public static class Variant {
		public int bandwidth;
		public String url;
	}

	public static class Playlist {
		public PlaylistType type = PlaylistType.M3U8_TYPE_MEDIA;
		public List<Variant> variants = new ArrayList<>();
	}

	public static Playlist parse(InputStream in, String baseUrl) {
		Playlist playlist = new Playlist();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			Variant pending = null;
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.startsWith("#EXT-X-STREAM-INF")) {
					pending = new Variant();
					int at = line.indexOf(":BANDWIDTH=");
					if (at < 0) {
						at = line.indexOf(",BANDWIDTH=");
					}
					if (at >= 0) {
						String value = line.substring(at + 11).split(",")[0].trim();
						try {
							pending.bandwidth = Integer.parseInt(value);
						} catch (NumberFormatException e) {
							pending.bandwidth = 0;
						}
					}
				} else if (pending != null && line.length() > 0 && !line.startsWith("#")) {
					pending.url = URI.create(baseUrl).resolve(line).toString();
					playlist.variants.add(pending);
					playlist.type = PlaylistType.M3U8_TYPE_PRIME;
					pending = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return playlist;
	}
}
