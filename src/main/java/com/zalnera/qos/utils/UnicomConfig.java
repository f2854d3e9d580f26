/*
 * Stores and reads a phone number, a channel string and an order-status int in the "unicom"
 * SharedPreferences file, and combines them with the network type to decide whether the current
 * connection counts as subscribed. Each getter returns a fallback (null or ORDER_UNKNOWN) when a
 * read throws, and then deletes the failing key so the next read starts clean. The class also
 * holds small JSON helpers that swallow lookup errors, and a parameter holder that renders itself
 * as a query-string fragment.
 */
package com.zalnera.qos.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;

public class UnicomConfig {
	private static final String SHARED_PREFERENCE_NAME = "unicom";
	private static final String UNICOM_NUMBER = "mob";
	private static final String UNICOM_ORDER = "order";
	
	/**
	 * 是否参加免流量活动
	 */
	private static final String UNICOM_NUMBER_CHANNEL = "mob_channel";
	
	/**
	 * Status values stored under UNICOM_ORDER; ORDER_UNKNOWN is also what getUnicomOrder returns
	 * when nothing is stored or the read fails.
	 */
	public static final int ORDER_UNKNOWN = -1;
	public static final int ORDER_NO = 0;//没有参与活动或者为wifi网络环境
	public static final int ORDER_YES = 1;//参与活动
	public static final int ORDER_NO_NEXT = 2;//退订下个月生效
	
	/**
	 * 是否购买联通包月
	 */
	public static boolean isBuy(Context context){
		// True only off Wi-Fi, with a stored non-empty number, and with status ORDER_YES or
		// ORDER_NO_NEXT, so a stored 2 still counts as bought; getUnicomOrder is read once per
		// comparison.
		return !NetworkUtil2.isWifi(context)
				&& !TextUtils.isEmpty(UnicomConfig.getUnicomNumber(context))
				&& (UnicomConfig.getUnicomOrder(context) == UnicomConfig.ORDER_YES
						|| UnicomConfig.getUnicomOrder(context) == UnicomConfig.ORDER_NO_NEXT);
	}
	
	/**
	 * 获取联通手机号
	 */
	public static String getUnicomNumber(Context context){
		
		String res = null;
		try {
			SharedPreferences sh = context.getSharedPreferences(SHARED_PREFERENCE_NAME, 0);
			res = sh.getString(UNICOM_NUMBER, null);
		} catch (Exception e) {
			LogUtil2.log(e.toString(), e);
			// A read that throws, for example a ClassCastException when the key holds a non-string
			// value, removes the key so later calls return null instead of failing again.
			remove(context, UNICOM_NUMBER);
		}
		
		return res;
		
	}
	
	/**
	 * 是否参加活动
	 */
	public static String getUnicomNumberChannel(Context context){
		String res = null;
		try {
			SharedPreferences sh = context.getSharedPreferences(SHARED_PREFERENCE_NAME, 0);
			res = sh.getString(UNICOM_NUMBER_CHANNEL, null);
		} catch (Exception e) {
			LogUtil2.log(e.toString(), e);
			remove(context, UNICOM_NUMBER_CHANNEL);
		}
		
		return res;
	}
	
	/**
	 * 联通手机号和channel 一起保存
	 */
	public static void setUnicomNumberChannel(Context context,String number, String channel){
		try {
			SharedPreferences sh = context.getSharedPreferences(SHARED_PREFERENCE_NAME, 0);
			SharedPreferences.Editor editor = sh.edit();
			editor.putString(UNICOM_NUMBER, number);
			editor.putString(UNICOM_NUMBER_CHANNEL, channel);
			// commit() writes synchronously, so both values are stored before this method returns.
			editor.commit();
		} catch (Exception e) {
			LogUtil2.log(e.toString(), e);
			// Only the number key is removed on failure; the channel key is left as it was.
			remove(context, UNICOM_NUMBER);
		}
	}
	
	/**
	 * 联通免流量活动是否订购
	 */
	public static int getUnicomOrder(Context context){
		int res = UnicomConfig.ORDER_UNKNOWN;
		try {
			SharedPreferences sh = context.getSharedPreferences(SHARED_PREFERENCE_NAME, 0);
			res = sh.getInt(UNICOM_ORDER, UnicomConfig.ORDER_UNKNOWN);
		} catch (Exception e) {
			LogUtil2.log(e.toString(), e);
			remove(context, UNICOM_ORDER);
		}
		
		return res;
	}
	
	/**
	 * 从json读取int
	 */
	public static int getIntFromJson(JSONObject root, String key, int def){
		try {
			// A missing key or a non-numeric value makes getInt throw, so def is returned; for
			// example, {"a":"x"} read with key "a" yields def.
			return root.getInt(key);
		} catch (Exception e) {
			LogUtil2.log(e.toString());
		}
		return def;
	}
	
	/**
	 * 从json读取int,默认值0
	 */
	public static int getIntFromJson(JSONObject root, String key){
		// A missing or non-int value reads as 0, which cannot be told apart from a stored 0.
		return getIntFromJson(root, key, 0);
	}
	
	/**
	 * 从json读取string
	 */
	public static String getStringFromJson(JSONObject root, String key){
		try {
			// A missing key gives null; Android's org.json getString converts a non-string value
			// to its text form instead of failing.
			return root.getString(key);
		} catch (Exception e) {
			LogUtil2.log(e.toString());
		}
		return null;
	}
	
	/**
	 * 移除某一项配置
	 */
	private static void remove(Context context,String key){
		try {
			SharedPreferences sh = context.getSharedPreferences(SHARED_PREFERENCE_NAME, 0);
			SharedPreferences.Editor editor = sh.edit();
			editor.remove(key);
			editor.commit();
		} catch (Exception e) {
			LogUtil2.log(e.toString(), e);
		}
	}
	
	public static class UnicomParam {
		private String telephoneNumber;
		private String userip;
		private String unicomBackupIP;
		private String seekTime;
		private String preview;
		private String IF5X;
		private String enkey;
		private String spid;
		private String pid;
		private String portalid;
		private String svctp;
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			// unicomBackupIP, seekTime and svctp are appended only when non-null, while every
			// other field is always appended, so a null one appears as literal text such as
			// "&pid=null"; each pair starts with '&', so the result begins with '&'.
			if(unicomBackupIP != null)
				sb.append("&unicomBackupIP="+unicomBackupIP);
			if(seekTime != null )
				sb.append("&seekTime="+seekTime);
			sb.append("&if5x="+IF5X);
			sb.append("&telephoneNumber="+telephoneNumber);
			sb.append("&userip="+userip);
			sb.append("&spid="+spid);
			sb.append("&pid="+pid);
			sb.append("&preview="+preview);
			sb.append("&portalid="+portalid);
			if(svctp != null)
				sb.append("&svctp="+svctp);
			sb.append("&enkey="+enkey);
			return sb.toString();
		}
		
	}
	
}
