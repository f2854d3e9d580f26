/*
 * Static entry point for client apps. Most methods forward their arguments unchanged to
 * WoVideoSDKLogic, while the notice, message and display-number lookups go straight to
 * DataManager. The public static fields hold product texts shared across the SDK. The unsubscribe
 * dialog reads orderCancletips and, after a product query, fills four of these fields;
 * orderConentInfo is not among them.
 */
package com.unicom.iap.sdk;

import android.content.Context;

import com.unicom.iap.utils.DataManager;

import java.util.Map;

/** 
 * 客户端调用开发包
 */
public class WoVideoSDK {
	/**
	 * All of these start as null; a null orderCancletips makes the unsubscribe dialog query
	 * product info before it shows the tips.
	 */
	public static String orderMonthInfo=null;//月基本产品说明
	public static String orderConentInfo=null;//内容产品说明
	public static String orderCancletips=null;//退订说明
	public static String busirange=null;//使用范围
	public static String termsOfService=null;//服务条款
	
	/**
	 * 注册
	 */
	public static void registerSDK(String APPID,String CPID,String KEY,String APPVERSION,Context context,IWoVideoSDKCallBack callBack){
		WoVideoSDKLogic.registerSDK(APPID,CPID,KEY,APPVERSION, context, callBack);
	}
	/** 
	 * 查询用户信息
	 */
	public static void queryUserInfo(Context context,IWoVideoSDKCallBack callBack){
		WoVideoSDKLogic.queryUserInfo(context, callBack);
	}
	/** 
	 * 三无校验
	 */
	public static void identifyWoVideoSDK(Context context,Map<String, String> paraMap,IWoVideoSDKCallBack callBack){
		WoVideoSDKLogic.identifyWoVideoSDK(context, paraMap, callBack);
	}
	/** 
	 * 展现订购对话框
	 */
	public static void showOrderDialog(Context context,Map<String, String> paraMap,IWoVideoSDKCallBack callBack){
		WoVideoSDKLogic.showOrderDialog(context, paraMap, callBack);
	}	

	/** 
	 * 展现短信取号对话框
	 */
	public static void showSmsNumberDialog(Context context,IWoVideoSDKCallBack callBack){
		WoVideoSDKLogic.showSmsNumberDialog(context, callBack);
	}	
	/** 
	 * 展现退订对话框
	 */
	public static void showUnssbscribeDialog(Context context,IWoVideoSDKCallBack callBack){
		WoVideoSDKLogic.showUnssbscribeDialog(context, callBack);
	}	
	/** 
	 * 清除状态信息
	 */
	public static void clear(Context context){
		WoVideoSDKLogic.clear(context);
	}
	/** 
	 * 查看公告信息
	 */
	public static String getNotice(Context context){
		return DataManager.getNotice(context);
	}
	/** 
	 * 查看消息
	 */
	public static String getMessages(Context context){
		return DataManager.getMessages(context);
	}
	/**
	 * The unsubscribe dialog parses this result as a JSON list of order maps and treats status "1"
	 * on the first map as already cancelled.
	 */
	public static String getMonthOrderInfo(Context context){
		return WoVideoSDKLogic.getMonthOrderInfo(context);
	}
	
	/**
	 * These take no Context and return nothing; any result arrives only through the given
	 * callback.
	 */
	public static void sysTermsOfService(IWoVideoSDKCallBack callBack) {
		WoVideoSDKLogic.getTermsOfService(callBack);
	}
	
	public static void sysBusirange(IWoVideoSDKCallBack callBack) {
		WoVideoSDKLogic.sysBusirange(callBack);
	}
	
	public static String getContentOrderInfo(Context context){
		return WoVideoSDKLogic.getContentOrderInfo(context);
	}
	
	public static String getDisPlayPhoneNumber(Context context){
		return DataManager.getDisplayPhoneNumber(context);
	}
	
	public static String getPhoneNumber(Context context){
		return WoVideoSDKLogic.getPhoneNumber(context);
	}
	
	/**
	 * Takes a Context as well as a callback, unlike the two methods above; the work is done by
	 * WoVideoSDKLogic.sysGetOrderShip.
	 */
	public static void sysGetOrderShip(Context context,IWoVideoSDKCallBack callBack) {
		WoVideoSDKLogic.sysGetOrderShip(context, callBack);
	}
}
