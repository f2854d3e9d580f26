package com.lanvezo.app.adsdk.util;

import java.security.MessageDigest;

/**
 * Stand-in for the BesTV ad SDK's Md5Util (outside code): the MD5 of a text, as lower-case hex.
 */
public class Md5Util {
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
