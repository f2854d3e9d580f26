/*
 * The callback through which SDK operations report their outcome: a success flag, a result code
 * and message, an optional object, and one of the type constants naming which operation finished.
 */
package com.unicom.iap.sdk;

/** 
 * SDK回调接口
 */
public interface IWoVideoSDKCallBack {
	
	public static final int WOVIDEOSDK_REGISTER=1;//注册接口返回
	public static final int WOVIDEOSDK_SMSNUMBER=2;//发送短信号码返回
	public static final int WOVIDEOSDK_ORDER=3;//订购结果返回
	public static final int WOVIDEOSDK_UNSUBSCRIBLE=4;//退订结果返回
	public static final int WOVIDEOSDK_QUERYUSERINFO=5;//查探用户信息
	public static final int WOVIDEOSDK_IDENTIFY=6;//三无检验结果返回
	public static final int WOVIDEOSDK_QUERYORDESHIP=7;//查询订购关系
	public static final int WOVIDEOSDK_QUERYPRDOUCTINFO=8;//查询产品信息
	
	/**
	 * 回调函数
	 */
	void sdkCallback(boolean flag, String resultCode, String resultMessage, Object obj,int type);

}
