/*
 * Holds the SDK's process-wide state in static fields and persists user, key, order and notice
 * data through SharedDB. Each persistence method follows the same sequence: get the SharedDB
 * instance, call OpenEditor, read or put values, call commitEditor after writes, then call
 * closeEditor. The user record is cached in mMob. It is filled from storage by getMob or from
 * server data by setMob and saveMob. clear resets that cache and removes most stored keys.
 * getGenerateContent supplies the common fields of each request map.
 */
package com.unicom.iap.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.unicom.iap.bean.Mob;
import com.unicom.iap.sdk.WoVideoSDK;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * sdk数据管理
 * 
 * 
 */
public class DataManager {
	public static final int WOINTERFACE_SMSNUMBER = 1;

	/**
	 * String names for the SDK's interfaces; QUERYPRODUCTS holds "queryProduct" without a trailing
	 * s.
	 */
	public static final String NETNUMBER = "netNumber";
	public static final String SMSCODE = "smsCode";
	public static final String SMSNUMBER = "smsNumber";
	public static final String INITSDK = "initSdk";
	public static final String ORDER = "order";
	public static final String CANCELORDER = "cancelOrder";
	public static final String QUERYUSERORDERS = "queryUserOrders";
	public static final String QUERYORDERS = "queryOrders";
	public static final String QUERYPLAYURL = "queryPlayUrl";
	public static final String QUERYUSERINFO = "queryUserInfo";
	public static final String QUERYPRODUCTS = "queryProduct";

	//是否保存key信息
	public static boolean isSaveSdkKeyInfo = false;
	//当前时间戳(秒)
	public static final String getTimestamp()
	{
		// Integer division drops the milliseconds, so 12345678 ms becomes "12345".
		long unixTime = System.currentTimeMillis() / 1000L;
		return String.valueOf(unixTime);
	}
	/**
	 * These start as null, unlike apptype and SDkVersion; isInitCPinfo and isRegistration check
	 * them against null.
	 */
	public static String appid;
	public static String apptype = "android";
	public static String appversion;
	public static String cpid;
	public static String cpKey;
	public static String SDkVersion = "1.0.8";
	
	
	public static String jiesuoKey;
	
	/**
	 * A new map is built on each call, so fields added for one request never leak into another.
	 */
	public static Map<String, String> getGenerateContent(String busiid) {
		// 协议公用信息
		Map<String, String> request = new HashMap<String, String>();
		request.put("version", "1.0");// 协议版本号
		request.put("busiid", busiid);// 接口唯一标识
		request.put("timestamp", getTimestamp());// 时间戳
		request.put("sdkversion", SDkVersion);// sdk版本号
		// apptype is prefixed, so appversion "2.1" gives "android2.1"; an unset appversion gives
		// "androidnull".
		request.put("appversion", apptype + appversion);// 应用唯一标识
		return request;
	}

	private static Mob mMob;
	/**
	 * Returns the cached Mob when present. Otherwise it builds one from storage only if isSaveMob
	 * is stored as true; if not, it returns null and leaves the cache empty, so the next call
	 * reads storage again.
	 */
	public static Mob getMob(Context context) {
		if (mMob != null)
			return mMob;

		SharedDB db = SharedDB.getInstance(context);
		db.OpenEditor();
		boolean isMob = db.getValue("isSaveMob", false);
		if (isMob) {
			mMob = new Mob();
			mMob.setUserid(db.getValue("userid", ""));
			mMob.setArea(db.getValue("area", ""));
			mMob.setProvince(db.getValue("province", ""));
			mMob.setPhoneNumber(db.getValue("usermob", ""));
		}
		db.closeEditor();

		return mMob;
	}

	/**
	 * Stores the four fields but not the isSaveMob flag, so a later getMob with an empty cache
	 * reloads them only if saveMob set that flag earlier. On malformed JSON, fromJson returns null
	 * and the first getter call throws NullPointerException.
	 */
	public static void setMob(String json, Context context) {
		mMob = (Mob) JsonUtil.fromJson(json, Mob.class);
		SharedDB db = SharedDB.getInstance(context);
		db.OpenEditor();
		db.putValue("userid", mMob.getUserid());
		db.putValue("area", mMob.getArea());
		db.putValue("province", mMob.getProvince());
		db.putValue("usermob", mMob.getPhoneNumber());
		db.commitEditor();
		db.closeEditor();
	}

	/**
	 * Missing map keys become null fields. Setting isSaveMob lets getMob rebuild the user after
	 * the cache is emptied or the process restarts.
	 */
	public static void saveMob(Map<String, String> gts, Context context) {
		mMob = new Mob(gts.get("userid"), gts.get("sequence"),
				gts.get("usermob"), gts.get("province"), gts.get("area"));
		mMob.setPhoneNumber(gts.get("usermob"));
		SharedDB db = SharedDB.getInstance(context);
		db.OpenEditor();
		db.putValue("isSaveMob", true);
		db.putValue("userid", mMob.getUserid());
		db.putValue("area", mMob.getArea());
		db.putValue("province", mMob.getProvince());
		db.putValue("usermob", mMob.getPhoneNumber());
		db.commitEditor();
		db.closeEditor();
	}

	/**
	 * The static field is set first so isRegistration sees the key at once. The isSaveCpKey flag
	 * is what getCpKey checks before reading the stored key.
	 */
	public static void saveCpKey(String ret, Context context) {
		//临时保存
		cpKey = ret;
		SharedDB db = SharedDB.getInstance(context);
		db.OpenEditor();
		db.putValue("isSaveCpKey", true);
		db.putValue("cpKey", ret);
		db.commitEditor();
		db.closeEditor();
	}

	public static void saveNoticeAndMessage(String notice, String messages,
			Context context) {
		// If either value is null, both are stored as empty strings, so a non-null notice is
		// dropped when messages is null.
		if (notice == null || messages == null) {
			notice = "";
			messages = "";
		}
		SharedDB db = SharedDB.getInstance(context);
		db.OpenEditor();
		db.putValue("notice", notice);
		db.putValue("messages", messages);
		db.commitEditor();
		db.closeEditor();
	}

	public static String getNotice(Context context) {
		String s = "";
		SharedDB db = SharedDB.getInstance(context);
		db.OpenEditor();
		s = db.getValue("notice", "");
		return s;
	}

	public static String getMessages(Context context) {
		String s = "";
		SharedDB db = SharedDB.getInstance(context);
		db.OpenEditor();
		s = db.getValue("messages", "");
		return s;
	}

	/**
	 * Returns "" unless isSaveCpKey was stored as true.
	 */
	public static String getCpKey(String cpKey, Context context) {
		String key = "";
		SharedDB db = SharedDB.getInstance(context);
		db.OpenEditor();
		boolean isCpKey = db.getValue("isSaveCpKey", false);
		if (isCpKey) {
			key = db.getValue("cpKey", "");
		}
		return key;
	}

	public static boolean isInitCPinfo() {
		
		// Non-short-circuit & still evaluates every operand; the result is true only when all
		// three are non-null.
		return	appid != null &
				cpid != null &
				jiesuoKey != null;
	}

	public static boolean isRegistration() {

		// Same check as isInitCPinfo, plus cpKey, which saveCpKey sets.
		return	cpKey != null & 
				appid != null & 
				cpid != null & 
				jiesuoKey != null;
	}

	public static boolean isGetNumber(Context context) {

		// getUserid defaults to "", so a user never saved gives false; any non-empty stored userid
		// gives true.
		return	!(	getUserid(context) == null | 
					"".equals(getUserid(context)));
	}

	public static String getUserid(Context context) {
		String s = "";
		SharedDB db = SharedDB.getInstance(context);
		db.OpenEditor();
		s = db.getValue("userid", "");
		db.closeEditor();
		return s;
	}

	public static String getDisplayPhoneNumber(Context context) {
		String s = "";
		SharedDB db = SharedDB.getInstance(context);
		db.OpenEditor();
		s = db.getValue("usermob", "");
		db.closeEditor();
		return s;
	}

	public static void clear(Context context) {
		// Resets the static key, the flag and the cached user before removing the listed keys.
		// isSaveMob, isSaveCpKey and IMSI are not among those keys and stay stored.
		jiesuoKey = null;
		isSaveSdkKeyInfo = false;
		mMob = null;
		SharedDB db = SharedDB.getInstance(context);
		db.OpenEditor();
		db.remove("contentOrderInfo");
		db.remove("monthOrderInfo");
		db.remove("synDate");
		db.remove("cpKey");
		db.remove("notice");
		db.remove("messages");
		db.remove("userid");
		db.remove("area");
		db.remove("province");
		db.remove("mob");
		db.remove("usermob");
		db.commitEditor();
		db.closeEditor();
	}
	
	/**
	 * 保存同步日期
	 * @param context
	 */
	public static void saveSynOrderHistroyDate(Context context){
		// Formats the current day in the device's default time zone as a four-digit year, month
		// and day.
		SimpleDateFormat dateformat=new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
	    String synDate = dateformat.format(new Date());
	    
		SharedDB db = SharedDB.getInstance(context);
		db.OpenEditor();
		db.putValue("synDate", synDate);
		db.commitEditor();
		db.closeEditor();
	}
	
	/**
	 * 获取同步日期
	 * @param context
	 * @return
	 */
	public static String getSynOrderHistoryDate(Context context){
		String synDate = "";
		SharedDB db = SharedDB.getInstance(context);
		db.OpenEditor();
		synDate = db.getValue("synDate", "");
		db.closeEditor();
		return synDate; 
	}
	
	public static String getMonthOrderInfo(Context context){
		String tempMonth = "";
		SharedDB db = SharedDB.getInstance(context);
		db.OpenEditor();
		tempMonth = db.getValue("monthOrderInfo", "");
		db.closeEditor();
		return tempMonth; 
	}
	
	public static void saveMonthOrderInfo(Context context ,String strMonth){
		SharedDB db = SharedDB.getInstance(context);
		db.OpenEditor();
		db.putValue("monthOrderInfo", strMonth);
		db.commitEditor();
		db.closeEditor();
	}
	
	public static String getContentOrderInfo(Context context){
		String tempContent = "";
		SharedDB db = SharedDB.getInstance(context);
		db.OpenEditor();
		tempContent = db.getValue("contentOrderInfo", "");
		db.closeEditor();
		return tempContent; 
	}
	
	public static void saveContentOrderInfo(Context context ,String strContent){
		SharedDB db = SharedDB.getInstance(context);
		db.OpenEditor();
		db.putValue("contentOrderInfo", strContent);
		db.commitEditor();
		db.closeEditor();
	}
	
	/**
	 * 获取本地IMSI
	 * @param context
	 * @return
	 */
	public static String getNativeIMSI(Context context){
		TelephonyManager mTelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		// getSubscriberId returns null when no subscriber identity is available, and saveImsi
		// stores whatever it returns.
		String imsi = mTelephonyMgr.getSubscriberId();
		return imsi;
	}
	
	/**
	 * 保存IMSI
	 * @param context
	 */
	public static void saveImsi(Context context){
		String imsi = getNativeIMSI(context);
		SharedDB db = SharedDB.getInstance(context);
		db.OpenEditor();
		db.putValue("IMSI", imsi);
		db.commitEditor();
		db.closeEditor();
	}
	
	/**
	 * 数据库中获取IMSI
	 * @param context
	 * @return
	 */
	public static String getDBIMSI(Context context){
		String imsi = "";
		SharedDB db = SharedDB.getInstance(context);
		db.OpenEditor();
		imsi = db.getValue("IMSI", "");
		db.closeEditor();
		return imsi;
	}
	
	public static boolean isMonthlyUser(Context context) {
		// A null result means there is no month data, so the user is not treated as monthly.
		String month = WoVideoSDK.getMonthOrderInfo(context);
		boolean isMonthly = false;
		if (month == null)
			return false;
		// Expects a JSON array of objects. The user is monthly when the first entry's status is
		// anything but "2": [{"status":"1"}] gives true, and [] gives false.
		ArrayList<Map<String, String>> array = (ArrayList<Map<String, String>>) JsonUtil
				.fromJson(month, ArrayList.class);
		if (array.size() > 0
				&& !"2".equals(array.get(0).get("status"))) {
			isMonthly = true;
		}
		return isMonthly;
	}
}
