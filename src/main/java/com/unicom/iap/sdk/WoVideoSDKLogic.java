package com.unicom.iap.sdk;

import android.content.Context;

import com.unicom.iap.bean.Mob;
import com.unicom.iap.dataengine.ServerCallback;
import com.unicom.iap.dataengine.ServerEngine;
import com.unicom.iap.dialog.UnicomOrderDialog;
import com.unicom.iap.dialog.UnicomUnsubscribeDialog;
import com.unicom.iap.utils.AESUtil;
import com.unicom.iap.utils.DataManager;
import com.unicom.iap.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 开发包的实现: registers the app with the carrier's server, takes the user's number, queries
 * products and order relations, checks a video's order and opens the order and unsubscribe
 * dialogs. Results reach the callback on the SDK's own thread.
 */
public class WoVideoSDKLogic {

	private static final String NOT_REGISTERED = "1001";
	private static final String NO_NUMBER = "1002";
	private static final String NO_SMS_DIALOG = "1003";

	public static void registerSDK(String appid, String cpid, String key, String appversion, final Context context,
			final IWoVideoSDKCallBack callBack) {
		DataManager.appid = appid;
		DataManager.cpid = cpid;
		DataManager.jiesuoKey = key;
		DataManager.appversion = appversion;
		Map<String, String> requestMap = DataManager.getGenerateContent(DataManager.INITSDK);
		requestMap.put("appid", appid);
		requestMap.put("cpid", cpid);
		ServerEngine.serverRegisterCallAsync(requestMap, new ServerCallback() {
			@Override
			public void serverCallback(boolean result, String resultCode, String errorInfo, Map<String, Object> data) {
				if (result) {
					try {
						// the session key comes encrypted with the app's own key
						DataManager.saveCpKey(AESUtil.decrypt((String) data.get("key"), DataManager.jiesuoKey), context);
						DataManager.isSaveSdkKeyInfo = true;
					} catch (Exception e) {
						callBack.sdkCallback(false, resultCode, "注册失败", null, IWoVideoSDKCallBack.WOVIDEOSDK_REGISTER);
						return;
					}
					DataManager.saveNoticeAndMessage((String) data.get("notice"), (String) data.get("messages"), context);
				}
				callBack.sdkCallback(result, resultCode, errorInfo, null, IWoVideoSDKCallBack.WOVIDEOSDK_REGISTER);
			}
		});
	}

	public static void queryUserInfo(final Context context, final IWoVideoSDKCallBack callBack) {
		if (!registered(context, callBack, IWoVideoSDKCallBack.WOVIDEOSDK_QUERYUSERINFO)) {
			return;
		}
		ServerEngine.serverCallAsync(DataManager.getGenerateContent(DataManager.QUERYUSERINFO), new ServerCallback() {
			@Override
			public void serverCallback(boolean result, String resultCode, String errorInfo, Map<String, Object> data) {
				Mob mob = null;
				if (result) {
					DataManager.saveMob(ServerEngine.decodeCmd((String) data.get("userinfo")), context);
					mob = DataManager.getMob(context);
				}
				callBack.sdkCallback(result, resultCode, errorInfo, mob, IWoVideoSDKCallBack.WOVIDEOSDK_QUERYUSERINFO);
			}
		});
	}

	/**
	 * 三无校验: registered, a number taken, and an order that covers the video; the answer holds
	 * the video's play address.
	 */
	public static void identifyWoVideoSDK(Context context, Map<String, String> paraMap, final IWoVideoSDKCallBack callBack) {
		if (!registered(context, callBack, IWoVideoSDKCallBack.WOVIDEOSDK_IDENTIFY)
				|| !numberTaken(context, callBack, IWoVideoSDKCallBack.WOVIDEOSDK_IDENTIFY)) {
			return;
		}
		Map<String, String> requestMap = DataManager.getGenerateContent(DataManager.QUERYPLAYURL);
		requestMap.put("userid", DataManager.getUserid(context));
		requestMap.put("section", paraMap.get("section"));
		requestMap.put("videoid", paraMap.get("videoid"));
		requestMap.put("videourl", paraMap.get("videourl"));
		ServerEngine.serverCallAsync(requestMap, new ServerCallback() {
			@Override
			public void serverCallback(boolean result, String resultCode, String errorInfo, Map<String, Object> data) {
				String playurl = result ? ServerEngine.decodeCmdToString((String) data.get("playurl")) : null;
				callBack.sdkCallback(result, resultCode, errorInfo, playurl, IWoVideoSDKCallBack.WOVIDEOSDK_IDENTIFY);
			}
		});
	}

	public static void showOrderDialog(Context context, Map<String, String> paraMap, IWoVideoSDKCallBack callBack) {
		if (registered(context, callBack, IWoVideoSDKCallBack.WOVIDEOSDK_ORDER)
				&& numberTaken(context, callBack, IWoVideoSDKCallBack.WOVIDEOSDK_ORDER)) {
			new UnicomOrderDialog(context, paraMap, callBack).show();
		}
	}

	/** The SMS number dialog is not part of this copy of the SDK: the number comes from queryUserInfo. */
	public static void showSmsNumberDialog(Context context, IWoVideoSDKCallBack callBack) {
		callBack.sdkCallback(false, NO_SMS_DIALOG, "请使用网络取号", null, IWoVideoSDKCallBack.WOVIDEOSDK_SMSNUMBER);
	}

	public static void showUnssbscribeDialog(Context context, IWoVideoSDKCallBack callBack) {
		if (registered(context, callBack, IWoVideoSDKCallBack.WOVIDEOSDK_UNSUBSCRIBLE)
				&& numberTaken(context, callBack, IWoVideoSDKCallBack.WOVIDEOSDK_UNSUBSCRIBLE)) {
			new UnicomUnsubscribeDialog(context, callBack).show();
		}
	}

	public static void clear(Context context) {
		DataManager.clear(context);
	}

	/** The stored monthly orders (a JSON list), or null when none were synced. */
	public static String getMonthOrderInfo(Context context) {
		String month = DataManager.getMonthOrderInfo(context);
		return "".equals(month) ? null : month;
	}

	public static String getContentOrderInfo(Context context) {
		String content = DataManager.getContentOrderInfo(context);
		return "".equals(content) ? null : content;
	}

	public static String getPhoneNumber(Context context) {
		Mob mob = DataManager.getMob(context);
		return mob == null ? null : mob.getPhoneNumber();
	}

	public static void getTermsOfService(final IWoVideoSDKCallBack callBack) {
		if (WoVideoSDK.termsOfService != null) {
			callBack.sdkCallback(true, "0", WoVideoSDK.termsOfService, null, IWoVideoSDKCallBack.WOVIDEOSDK_QUERYPRDOUCTINFO);
			return;
		}
		queryMonthProduct(new ServerCallback() {
			@Override
			public void serverCallback(boolean result, String resultCode, String errorInfo, Map<String, Object> data) {
				callBack.sdkCallback(result, resultCode, result ? WoVideoSDK.termsOfService : errorInfo, null,
						IWoVideoSDKCallBack.WOVIDEOSDK_QUERYPRDOUCTINFO);
			}
		});
	}

	public static void sysBusirange(final IWoVideoSDKCallBack callBack) {
		if (WoVideoSDK.busirange != null) {
			callBack.sdkCallback(true, "0", WoVideoSDK.busirange, null, IWoVideoSDKCallBack.WOVIDEOSDK_QUERYPRDOUCTINFO);
			return;
		}
		queryMonthProduct(new ServerCallback() {
			@Override
			public void serverCallback(boolean result, String resultCode, String errorInfo, Map<String, Object> data) {
				callBack.sdkCallback(result, resultCode, result ? WoVideoSDK.busirange : errorInfo, null,
						IWoVideoSDKCallBack.WOVIDEOSDK_QUERYPRDOUCTINFO);
			}
		});
	}

	/** 查询订购关系: stores the monthly and the content orders apart, and hands on the whole list. */
	public static void sysGetOrderShip(final Context context, final IWoVideoSDKCallBack callBack) {
		if (!registered(context, callBack, IWoVideoSDKCallBack.WOVIDEOSDK_QUERYORDESHIP)
				|| !numberTaken(context, callBack, IWoVideoSDKCallBack.WOVIDEOSDK_QUERYORDESHIP)) {
			return;
		}
		Map<String, String> requestMap = DataManager.getGenerateContent(DataManager.QUERYORDERS);
		requestMap.put("userid", DataManager.getUserid(context));
		ServerEngine.serverCallAsync(requestMap, new ServerCallback() {
			@Override
			public void serverCallback(boolean result, String resultCode, String errorInfo, Map<String, Object> data) {
				List<Map<String, String>> orders = null;
				if (result) {
					orders = ServerEngine.decodeCmdtoListMap((String) data.get("products"));
					List<Map<String, String>> monthList = new ArrayList<Map<String, String>>();
					List<Map<String, String>> contentList = new ArrayList<Map<String, String>>();
					for (Map<String, String> order : orders) {
						("1".equals(String.valueOf(order.get("type"))) ? monthList : contentList).add(order);
					}
					DataManager.saveMonthOrderInfo(context, JsonUtil.toJson(monthList));
					DataManager.saveContentOrderInfo(context, JsonUtil.toJson(contentList));
					DataManager.saveSynOrderHistroyDate(context);
				}
				callBack.sdkCallback(result, resultCode, errorInfo, orders, IWoVideoSDKCallBack.WOVIDEOSDK_QUERYORDESHIP);
			}
		});
	}

	/** 包月产品信息: fills WoVideoSDK's product texts. */
	private static void queryMonthProduct(final ServerCallback callback) {
		Map<String, String> requestMap = DataManager.getGenerateContent(DataManager.QUERYPRODUCTS);
		requestMap.put("type", "1");
		ServerEngine.serverCallAsync(requestMap, new ServerCallback() {
			@Override
			public void serverCallback(boolean result, String resultCode, String errorInfo, Map<String, Object> data) {
				if (result) {
					Map<String, String> product = ServerEngine.decodeCmd((String) data.get("products"));
					WoVideoSDK.orderMonthInfo = product.get("ordertips");
					WoVideoSDK.orderCancletips = product.get("cancletips");
					WoVideoSDK.busirange = product.get("busirange");
					WoVideoSDK.termsOfService = product.get("busirules");
				}
				callback.serverCallback(result, resultCode, errorInfo, data);
			}
		});
	}

	private static boolean registered(Context context, IWoVideoSDKCallBack callBack, int type) {
		if (!DataManager.isRegistration()) {
			callBack.sdkCallback(false, NOT_REGISTERED, "请先注册", null, type);
			return false;
		}
		return true;
	}

	private static boolean numberTaken(Context context, IWoVideoSDKCallBack callBack, int type) {
		if (!DataManager.isGetNumber(context)) {
			callBack.sdkCallback(false, NO_NUMBER, "请先取号", null, type);
			return false;
		}
		return true;
	}
}
