/*
 * Turns play XML into an UpperPlayObj through PlayInfoParser. It keeps the request URL and raw
 * XML, and sets errorCode, isError and errormsg when parsing fails, the answer carries an error,
 * or the rate or dt lists are empty. Private helpers normalise stream SDK user parameters in
 * place, filling type, playType and id.
 */
package com.ixraren.dataservice.util;

import android.text.TextUtils;
import android.util.Log;

import com.ixraren.dataservice.parser.playinfo.PlayInfoParser;
import com.ixraren.dataservice.entity.play.UpperPlayObj;
import com.ixraren.dataservice.entity.play.PlayInfo;

import java.util.Map;

public class PlayUrlUtils {
	private static final String TAG = "PlayUrlUtils";


	


	/**
	 * 处理用户参数
	 * @param params
	 * @return
	 */
	private static Map<String, String> dealWithUserParamsForStreamSdk(Map<String, String> params){
		dealWithType(params, true);
		UriHelper.addMissing(params, "playType", getPlayType(params.get("type")));
		// id is copied from vid, overwriting any id already present.
		params.put("id", params.get("vid"));
		return params;
	}

	//私有方法
	private static String getPlayType(String type) {
		// "4" gives "2". Anything else, including null, gives "1".
		return !TextUtils.isEmpty(type)&&type.equals("4")? "2":"1";
	} 
	
	/**
	 * 处理渠道参数
	 * <br>userType为1时，type加上.vip后缀
	 * @param dealType 是否把结果写回params
	 */
	private static String dealWithType(Map<String, String> params,boolean dealType) {
		String type="ppbox.launcher";
		type = params.get("type");
		if(TextUtils.isEmpty(type)){
			type = "ppbox.launcher";
		}
		String userType = params.get("userType");
		if(!TextUtils.isEmpty(userType)){
			// With type "x" and userType "1" the result is "x.vip". An empty type becomes
			// "ppbox.launcher", plus ".vip" for userType "1". A type already ending in ".vip" is
			// left as is.
			if(userType.equals("1") && !type.endsWith(".vip")){
				type = type + ".vip";
			}
		}
		if(dealType){
			params.put("type", type);
		}
		return type;
	}

	/**
	 * 解析playxml,
	 * 并构造上层需要的UpperPlayObj对象
	 * */
	public static UpperPlayObj parsePlayInfoXml(String playxml, String requeseturl) {
		PlayInfoParser parser = new PlayInfoParser();
		PlayInfo playInfo = null;
		UpperPlayObj upperPlayObj = new UpperPlayObj();
		upperPlayObj.requestUrl = requeseturl;
		upperPlayObj.playXml = playxml;
		try {	
			playInfo = parser.parse(playxml);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "playInfo 解析异常："+e.toString() +"--xml :"+playxml);
			// A thrown exception and a null result both give errorCode 0.
			upperPlayObj.errorCode = 0;
			upperPlayObj.isError = true;
			upperPlayObj.errormsg = "playInfo 解析异常";
			return upperPlayObj;
		}
		if (playInfo == null) {
			upperPlayObj.errorCode = 0;
			upperPlayObj.isError = true;
			upperPlayObj.errormsg = "playInfo 解析异常";
			return upperPlayObj;
		}
		if (playInfo != null && playInfo.getErrorCode() != -1) {
			upperPlayObj.errorCode = playInfo.getErrorCode();
			upperPlayObj.isError = true;
			upperPlayObj.errormsg = playInfo.getErrorMessage();
			// 错误码3时继续解析
			if (upperPlayObj.errorCode != 3) {
				return upperPlayObj;
			}
		}
		upperPlayObj.urls = playInfo.getUrls();
		upperPlayObj.id = playInfo.getId();
		// Integer division truncates, so 1500 becomes 1.
		upperPlayObj.startTime = playInfo.getStartTime() / 1000 ;
		upperPlayObj.endTime = playInfo.getEndTime() / 1000 ;
		if (playInfo.getSection() != null) {			
			upperPlayObj.fd = playInfo.getSection().getFd();
			upperPlayObj.fdn = playInfo.getSection().getFdn();
			upperPlayObj.sectionId = playInfo.getSection().getSectionId();
		}
		upperPlayObj.videoType = playInfo.getVideoType();
		// This check runs even after code 3 and then replaces it with -2.
		if(upperPlayObj.urls == null || upperPlayObj.urls.isEmpty()||playInfo.getDtList()==null ||playInfo.getDtList().isEmpty()){
			upperPlayObj.errorCode = -2;
			upperPlayObj.isError = true;
			upperPlayObj.errormsg = "后台返回playxml数据不合法，码率列表或者dt filed为空";
		}
		return upperPlayObj;
	}

	public static boolean isLive(String type) {
		
		return "2".equals(type);
	}


	
}
