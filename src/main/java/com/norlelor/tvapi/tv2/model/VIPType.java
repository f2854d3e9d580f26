/*
 * Defines VIP type codes as strings, and checkVipType tests whether an album's comma-separated VIP
 * type list contains a given code.
 */
package com.norlelor.tvapi.tv2.model;

import com.norlelor.tvapi.type.AlbumType;

import java.util.HashMap;
import java.util.Map;

public class VIPType {

	public static final String UNKNOWN_VIP_TYPE =  "-1";
	
	public static final String VIP_TYPE_COMMON_VIP =  "0";
	
	public static final String VIP_TYPE_TENNIS_VIP =  "1";
	
	public static final String VIP_TYPE_GOLF_VIP =  "2";
	
	
	
	/**
	 * Keyed by the constant names, not their values, with each name mapped to the int form of its
	 * code; it is mutable, and checkVipType does not read it.
	 */
	public static final Map<String, Integer> vipTypeMap;
	
	static {
		vipTypeMap = new HashMap<String, Integer>();
		vipTypeMap.put("UNKNOWN_VIP_TYPE", -1);
		vipTypeMap.put("VIP_TYPE_COMMON_VIP", 0);
		vipTypeMap.put("VIP_TYPE_TENNIS_VIP", 1);
		vipTypeMap.put("VIP_TYPE_GOLF_VIP", 2);
	}
	
	public static boolean checkVipType(String vipTypeName, Album album) {
		if (album != null) {
			// Albums whose type equals ALBUM are checked against vipType; all other types are
			// checked against epVipType.
			if (album.type == AlbumType.ALBUM.getValue()) {
				if (album.vipType != null && !album.vipType.isEmpty()) {
					String[] vipTypes = album.vipType.split(",");
					if (vipTypes != null && vipTypes.length > 0) {
						for (String type : vipTypes) {
							// The match is exact and case-sensitive with no trimming, so "0, 1"
							// splits into "0" and " 1", and " 1" does not equal "1".
							if (type.equals(vipTypeName)) {
								return true;
							}
						}
					}
				}
			} else {
				if (album.epVipType != null && !album.epVipType.isEmpty()) {
					String[] vipTypes = album.epVipType.split(",");
					if (vipTypes != null && vipTypes.length > 0) {
						for (String type : vipTypes) {
							if (type.equals(vipTypeName)) {
								return true;
							}
						}
					}
				}
			}
		}
		// A null album, a null or empty list, or no match all end here with false.
		return false;
	}
}
