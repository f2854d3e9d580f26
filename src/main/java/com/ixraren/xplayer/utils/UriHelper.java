/*
 * Builds query strings from parameter maps and fills in default request parameters without
 * overriding any already present.
 */
package com.ixraren.xplayer.utils;

import java.util.Map;

public class UriHelper {

	/**
	 * A key mapped to null still counts as present and is not replaced.
	 */
	public static void addMissing(Map<String, String> params, String key,
			String value) {
		if (params.containsKey(key)) {
			return;
		}
		
		params.put(key, value);
	}

	/**
	 * The first pair gets no '&' because the buffer still ends with path plus "?". Pairs follow
	 * map iteration order and are not encoded.
	 */
	public static String createUri(String host, String path,
			Map<String, String> params) {
		StringBuffer urlSB = new StringBuffer(host + path + "?");
		for (Map.Entry<String, String> tt : params.entrySet()) {
			if (urlSB.toString().endsWith(path + "?")) {
				urlSB.append(tt.getKey() + "=" + tt.getValue());
			} else {
				urlSB.append("&" + tt.getKey() + "=" + tt.getValue());
			}
		}
		return urlSB.toString();
	}

	public static String join(Map<String, String> params) {
		if (null == params || 0 == params.size()) {
			return "";
		}
		// The host and path only frame createUri's output and are cut off again: {a=1, b=2}
		// becomes "a=1&b=2".
		String host = "http://host/";
		String path = "path";
		String uri = createUri(host, path, params);
		return uri.substring(uri.indexOf('?') + 1);
	}

	public static Map<String, String> addMissing(Map<String, String> params){
		addMissing(params, "platform", "atv");
		addMissing(params, "ver", "3");
		addMissing(params, "lang", "zh_CN");
		addMissing(params, "type", "ppbox.android");
		addMissing(params, "gslbversion", "2");
		addMissing(params, "virtual", "0");
		addMissing(params, "content", "need_drag");
		addMissing(params, "version", "2");
		addMissing(params, "sv", "1.0.8");
		return params;
	} 
}
