/*
 * Wraps one shared Jackson ObjectMapper for converting JSON to and from objects, returning null
 * instead of throwing on any failure.
 */
package com.unicom.iap.utils;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 集中管理 json 数据
 * 
 * 
 */
public final class JsonUtil {
private static ObjectMapper mapper = new ObjectMapper();
	
	/**
	 * Malformed input or a type mismatch yields null.
	 */
	public static <T> T fromJson(String json_string, Class<T> clazz) {
		T obj = null;
		try {
			obj = mapper.readValue(json_string, clazz);
		} catch (Exception e) {
		}
		return obj;
	}

	public static String toJson(Object obj) {
		String json_string = null;
		try {
			json_string = mapper.writeValueAsString(obj);
		} catch (Exception e) {
		}
		return json_string;
	}
}
