/*
 * Holds the SDK's authentication result in a static AuthBean and answers later queries from it.
 * doAuths sends the request through Authenticate and stores the bean on success. After that, the
 * decrypt, permission, play-parameter and id getters read its config. Called before that,
 * desToStr, onAuthResult, getPlayParams and getCatagoryId throw PlayErrorException, while
 * getImageCode returns an empty string. doAuthNew signs a second kind of request but only forwards
 * its result.
 */
package com.ixraren.ottplayer.api.auth;

import com.ixraren.ottplayer.data.remote.RemoteDataReaderListener;
import com.ixraren.protocols.databean.AuthBean;
import com.ixraren.protocols.databean.AuthBeanNew;
import com.ixraren.protocols.exception.PlayErrorException;
import com.ixraren.protocols.iplayer.OnAuthCallback;
import com.ixraren.protocols.iplayer.OnAuthListener;
import com.ixraren.protocols.sender.ErrorResponseModel;
import com.ixraren.protocols.sender.HttpSenderCallback;
import com.ixraren.protocols.sender.SenderManager;
import com.ixraren.protocols.utils.DesUtil;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.protocols.utils.apache.common.codec.digest.HmacUtils;

import java.util.HashMap;

import lombok.SneakyThrows;

public class ThirdProofUtils {

	public static ThirdProofUtils instance;
	public Authenticate authenticate;
	/**
	 * Method-type codes passed to onAuthResult, each choosing one permission flag of the config;
	 * any other value yields false.
	 */
	public static final int OTT_SDK_LOOP = 0;
	public static final int OTT_SDK_VOD_LIVE = 1;
	public static final int OTT_SDK_BIP = 2;
	public static final int OTT_SDK_QOS = 3;
	public static final int OTT_SDK_SHOP = 4;
	public RemoteDataReaderListener remoteDataReaderListener;
	
	/**
	 * Static result of the last successful doAuths, read by every getter below; release clears
	 * only instance, so this value stays set.
	 */
	public static AuthBean authBean;
	/**
	 * Creates the shared instance on the first call and returns the same one afterwards, until
	 * release clears it.
	 */
	public static ThirdProofUtils getThirdProof(){
		if(instance == null){
			instance = new ThirdProofUtils();
		}
		return instance;
	}
	
	public boolean hasSdkAuthed(){
		return authBean != null;
	}
	
	@SneakyThrows
	public 	String desToStr(String sStr){
		LogUtils.i("PLAYER--", "[ThirdProofUtils][desToStr] sStr =" + sStr);
		if(authBean != null && authBean.configBean != null){
			return DesUtil.decrypt(sStr, authBean.configBean.validate);
		}else{
			throw new PlayErrorException("It must be verified before playing");
		}
	}
	

	public boolean doAuths(String thirdSource,final String type,final String accessToken,final String tvToken,final OnAuthListener listener,final OnAuthCallback callback){
		// On success the result is cast to AuthBean and stored before the callback and then the
		// listener are told, so both can already read it through the getters; failures reach only
		// the listener.
		remoteDataReaderListener = new RemoteDataReaderListener(){
			@Override
			public void queryFailed(int code, String msg, String playUrl) {
				LogUtils.i("PLAYER--", "[ThirdProofUtils][doAuths][queryFailed] code = " +code +"  msg = " +msg);
				if(null != listener)listener.onAuthError(code, msg);
			}
			@Override
			public void querySucceed(Object obj, String msg) {
				authBean = (AuthBean) obj;
				if(null != callback)callback.onAuthSuccessCallback(obj);
				if(null != listener)listener.onAuthSuccess(200, "认证成功");
			}
		};
		authenticate = new Authenticate(remoteDataReaderListener);
		authenticate.doAuth(thirdSource,type,accessToken,tvToken);
		// Returns true as soon as the request is issued; the outcome arrives later through the
		// listener.
		return true;
	}

	public void doAuthNew(final String thirdSource, final String type, final String accessToken, final String tvToken, final OnAuthListener listener,final OnAuthCallback callback) {
		String timestamp = String.valueOf(System.currentTimeMillis());
		// The string to sign joins fixed key names with type, source, accessToken and the current
		// millisecond timestamp, and the same timestamp is sent along with the request.
		String strRaw = "channelKey"+ type+ "source"+ thirdSource+"ssgw-channel"+accessToken+"ssgw-timestamp"+timestamp;
		LogUtils.d("test", "Authenticate sign is " + strRaw);
		String sign = strRaw;
		try {
            // HMAC-SHA1 hex digest keyed with tvToken; if it throws, the unsigned raw string is
            // sent as sign.
            sign = HmacUtils.hmacSha1Hex(tvToken, strRaw);
        } catch (Exception e) {
            e.printStackTrace();
        }

		SenderManager.getTvSportsSender().doSDKAuth(new HttpSenderCallback() {
			/**
			 * 处理新的鉴权返回信息
			 * @param bean
			 */
			public void handleAuth(AuthBeanNew bean) {
				// The new-style bean goes only to the callback and listener; authBean is not set
				// here, so the getters still depend on doAuths. A null bean notifies nobody.
				if (null != bean) {
					if (null != callback) callback.onAuthSuccessCallback(bean);
					if (null != listener) listener.onAuthSuccess(200, "认证成功");
				}
			}

            @Override
            public void onSuccess(Object data) {
				handleAuth((AuthBeanNew) data);
            }

            @Override
            public void onFail(ErrorResponseModel errorResponseModel) {
                if (null != listener) listener.onAuthError(errorResponseModel.code, errorResponseModel.message);
            }
        }, accessToken, timestamp, sign,thirdSource,type);
	}

	/**
	 * 获取imageCode
	 */
	public String getImageCode() {
		// Returns an empty string rather than throwing when there is no auth result or no config.
		if (authBean == null) {
			LogUtils.e("PLAYER--", "[ThirdProofUtils][getImageCode][It must be verified before playing]");
			return "";
		}
		if (null == authBean.configBean) {
			LogUtils.i("PLAYER--", "[ThirdProofUtils][getImageCode] configBean = null");
			return "";
		}
		return authBean.configBean.imageCode;
	}

	/**
	 * 查询是否可以调用该接口
	 * @param methodType
	 */
	@SneakyThrows
	public boolean onAuthResult(int methodType) {
		LogUtils.i("PLAYER--", "[ThirdProofUtils][onAuthResult] methodType = " +methodType);
		if(authBean != null){
			switch(methodType){
			case OTT_SDK_LOOP:
				// A flag counts as granted only when it equals 1; 0 or any other value denies.
				return authBean.configBean.permission_loop == 1 ? true : false;
			case OTT_SDK_VOD_LIVE:
				return authBean.configBean.permission_vod_live == 1 ? true : false;
			case OTT_SDK_BIP:
				return authBean.configBean.permission_bip == 1 ? true : false;
			case OTT_SDK_QOS:
				return authBean.configBean.permission_qos == 1 ? true : false;
			case OTT_SDK_SHOP:
				return authBean.configBean.permission_shop == 1 ? true : false;
			default:
				return false;
			}
		}else{
			throw new PlayErrorException("It must be verified before playing");
		}
	}

	@SneakyThrows
	public HashMap<String, String> getPlayParams(HashMap<String, String> playParam){
		if(playParam ==  null){
			throw new PlayErrorException("playParam can not be empty");
		}
		HashMap<String, String> tempPlayParam = null;
		if(authBean != null){
			// Keys are written in order and a later put replaces an earlier one: appcate ends
			// holding app_cate rather than mac, and appplt ends as the literal atv. The caller's
			// map is filled in place and returned itself.
			playParam.put("appplt", authBean.configBean.appplt);
			playParam.put("appid", authBean.configBean.appid);
			playParam.put("appname", authBean.configBean.app_name);
			playParam.put("appcate", authBean.configBean.mac);
			playParam.put("appnumber", authBean.configBean.app_number);
			playParam.put("ppi", authBean.configBean.play_ppi);
			playParam.put("channel_id",authBean.configBean.channel_id);
			playParam.put("appswtype", authBean.configBean.app_version_type);
			playParam.put("appcate", authBean.configBean.app_cate);
			playParam.put("apptec", authBean.configBean.app_tec);
			playParam.put("channel", authBean.configBean.ad_channel_id);
			playParam.put("ad_platform", authBean.configBean.ad_platform);
			playParam.put("terminal_catagory", authBean.configBean.mac);
			playParam.put("channel_str", authBean.configBean.bip_channel_id);
			playParam.put("appplt", "atv");
			playParam.put("type", "box.android");
			tempPlayParam = playParam;
			return tempPlayParam;
		}else{
			throw new PlayErrorException("It must be verified before playing");
		}
	}
	
	@SneakyThrows
	public String getCatagoryId(){
		// Unlike getImageCode, a missing auth result throws here, while a missing config returns
		// an empty string.
		if(authBean != null){
			if(authBean.configBean == null){
				LogUtils.i("PLAYER--", "[ThirdProofUtils][getCatagoryId] configBean = null");
				return "";
			}
			return authBean.configBean.loop_category_id;
		}else{
			throw new PlayErrorException("It must be verified before playing");
		}
	}
	
	public void release(){
		// Drops only the singleton reference; the next getThirdProof builds a fresh instance that
		// still sees the old static authBean.
		if(instance != null){
			instance = null;
		}
	}
}
