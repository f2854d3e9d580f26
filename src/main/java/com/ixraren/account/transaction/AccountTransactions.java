/*
 * Static entry points for account operations. Each method creates its own HttpDataLoader and fills
 * a fresh HashMap of string parameters from its arguments and fixed values. It passes that map
 * with an ApiPath endpoint to request(), then calls execute() with the caller's callback, which
 * receives the result or the error. No state is shared between calls, and each loader is used for
 * one request only. Optional extra maps are copied in last, so their keys replace same-named fixed
 * parameters. fetchQrBitmap is the only method that chains two requests: it issues the second one
 * from inside the first one's success callback.
 */
package com.ixraren.account.transaction;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ixraren.account.datacontract.HttpDataLoader;
import com.ixraren.account.datacontract.IDataLoaderCallback;
import com.ixraren.account.datacontract.ApiPath;
import com.ixraren.account.datacontract.ResponseType;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务类，账户所有相关操作方法入口
 * 
 * @see {@link HttpDataLoader} {@link IDataLoaderCallback}
 */
public class AccountTransactions {
	/**
	 * 登陆状态查询
	 * 
	 * @param uuid
	 *            用户唯一标示
	 * @param sceneFlag
	 *            场景标识
	 * @param channel
	 *            渠道号
	 * @param format
	 *            返回数据类型
	 */
	public static void queryLoginStatus(IDataLoaderCallback<String> callback, String uuid, String sceneFlag, String channel, String format, HashMap<String, String> options) {
		// A new loader per call keeps requests independent; it must get its endpoint and
		// parameters through request() before execute() hands the response to the callback.
		HttpDataLoader dataLoader = new HttpDataLoader();
		HashMap<String, String> params = new HashMap<String, String>();
		// The uuid argument travels under the key "loginid", not "uuid".
		params.put("loginid", uuid);
		params.put("sceneFlag", sceneFlag);
		params.put("channel", channel);
		params.put("format", format);
		// Options are copied after the fixed keys, so an option named "format" or "channel"
		// replaces the argument of that name; a null map adds nothing.
		if (options != null) {
			for (String key : options.keySet()) {
				params.put(key, options.get(key));
			}
		}
		dataLoader.request(ApiPath.LOGIN_STATUS, params).execute(callback);
	}

	/**
	 * 根据用户名判断用户是否注册过
	 * 
	 * @param username
	 *            用户名
	 * @param sceneFlag
	 *            场景标识
	 * @param channel
	 *            渠道号
	 * @param extraParams
	 *            扩展
	 */
	public static void checkSceneUser(IDataLoaderCallback<String> callback, String username, String sceneFlag, String channel,
			HashMap<String, String> extraParams) {
		HttpDataLoader dataLoader = new HttpDataLoader();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("username", username);
		params.put("sceneFlag", sceneFlag);
		params.put("channel", channel);
		// Format is fixed to json here, but an extraParams entry named "format" still overrides it
		// because extras are copied afterwards.
		params.put("format", "json");
		if (extraParams != null) {
			for (String key : extraParams.keySet()) {
				params.put(key, extraParams.get(key));
			}
		}

		dataLoader.request(ApiPath.CHECK_SCENE_USER, params).execute(callback);
	}

	/**
	 * 检测图形验证码
	 * 
	 * @param callback
	 * @param channel
	 *            渠道号
	 * @param uuid
	 * @param imgCode
	 *            用户填写的验证码
	 */
	public static void checkImageCode(IDataLoaderCallback<String> callback, String channel, String uuid, String imgCode, HashMap<String, String> extraParams) {
		HttpDataLoader dataLoader = new HttpDataLoader();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("channel", channel);
		params.put("uuid", uuid);
		// The user's answer is sent under "imageCode", the same key registerAlias uses.
		params.put("imageCode", imgCode);
		params.put("format", "json");
		if (extraParams != null) {
			for (String key : extraParams.keySet()) {
				params.put(key, extraParams.get(key));
			}
		}

		dataLoader.request(ApiPath.CHECK_IMAGE_CODE, params).execute(callback);
	}

	/**
	 * 登陆
	 * 
	 * @param callback
	 *            回调
	 * 
	 * @param username
	 *            用户名
	 * @param pwd
	 *            用户密码
	 */
	public static void loginByPassword(IDataLoaderCallback callback, String username, String pwd, String encryptPassword, String appplt, String appid, String appver, String channel, String format,  HashMap<String, String> options) {
		HttpDataLoader dataLoader = new HttpDataLoader();
		HashMap<String, String> params = new HashMap<String, String>();
		// Both the plain pwd and encryptPassword are placed in the map; any option with the same
		// key replaces them.
		params.put("username", username);
		params.put("password", pwd);
		params.put("encryptPassword", encryptPassword);
		params.put("appplt", appplt);
		params.put("appid",appid);
		params.put("appver", appver);
		params.put("channel", channel);
		params.put("format", format);

		if (options != null) {
			for (String key : options.keySet()) {
				params.put(key, options.get(key));
			}
		}

		dataLoader.request(ApiPath.LOGIN_BY_PASSWORD, params).execute(callback);

	}

	/**
	 * Sends only three keys: fixed format json, the username, and flag under "logintype". There is
	 * no extra map, so nothing can be added.
	 */
	public static void queryLoginType(IDataLoaderCallback<String> callback, String username, String flag){
		HttpDataLoader dataLoader = new HttpDataLoader();
		HashMap<String, String> params = new HashMap<String,String>();
		params.put("format", "json");
		params.put("username", username);
		params.put("logintype", flag);
		dataLoader.request(ApiPath.LOGIN_TYPE, params).execute(callback);
	}

	/**
	 * 手机号登陆
	 * 
	 * @param callback
	 * @param phone
	 * @param password
	 * @param checkCode
	 */

	public static void loginByPhone(IDataLoaderCallback<String> callback, String phone, String password, String encryptPassword, String scene,
			String sceneFlag, String checkCode, String channel, String uuid, String appplt, String appid, String appver,
			HashMap<String, String> extraParams) {
		HttpDataLoader dataLoader = new HttpDataLoader();
		HashMap<String, String> params = new HashMap<String, String>();
		// The phone number goes out as "phoneNum". No format key is set, so the request carries
		// one only if extraParams supplies it.
		params.put("phoneNum", phone);
		params.put("password", password);
		params.put("encryptPassword", encryptPassword);
		params.put("scene", scene);
		params.put("sceneFlag", sceneFlag);
		params.put("checkCode", checkCode);
		params.put("channel", channel);
		params.put("uuid", uuid);

		params.put("appplt",appplt);
		params.put("appid",appid);
		params.put("appver",appver);

		if (extraParams != null) {
			for (String key : extraParams.keySet()) {
				params.put(key, extraParams.get(key));
			}
		}

		dataLoader.request(ApiPath.LOGIN_BY_PHONE, params).execute(callback);

	}

	/**
	 * 设置昵称（昵称注册）
	 * 
	 * @param callback
	 * @param aliasName
	 * @param scene
	 * @param sceneFlag
	 * @param deviceId
	 * @param dfpToken
	 * @param channel
	 * @param uuid
	 * @param imgCode
	 * @param ip
	 * @param format
	 */
	public static void registerAlias(IDataLoaderCallback<String> callback, String aliasName, String scene, String sceneFlag, String deviceId,
			String dfpToken, String channel, String uuid, String imgCode, String ip, String format) {
		// There is no extra map, so exactly these ten keys are sent, each taken straight from the
		// arguments.
		HttpDataLoader dataLoader = new HttpDataLoader();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("aliasName", aliasName);
		params.put("scene", scene);
		params.put("sceneFlag", sceneFlag);
		params.put("deviceId", deviceId);
		params.put("dfpToken", dfpToken);
		params.put("channel", channel);
		params.put("uuid", uuid);
		params.put("imageCode", imgCode);
		params.put("ip", ip);
		params.put("format", format);

		dataLoader.request(ApiPath.REGISTER_ALIAS, params).execute(callback);
	}

	/**
	 * 登陆设备风险检查
	 * 
	 * @param callback
	 * @param channel
	 *            渠道号
	 * @param sceneFlag
	 *            场景标识
	 * @param deviceId
	 * @param dfpToken
	 * @param ip
	 * @param format
	 */
	public static void checkDeviceRisk(IDataLoaderCallback<String> callback, String channel, String sceneFlag, String deviceId,
			String dfpToken, String ip, String format) {
		// There are six keys and no extra map; the argument order (channel before sceneFlag)
		// differs from registerAlias, so callers must match this signature.
		HttpDataLoader dataLoader = new HttpDataLoader();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("channel", channel);
		params.put("sceneFlag", sceneFlag);
		params.put("deviceId", deviceId);
		params.put("dfpToken", dfpToken);
		params.put("ip", ip);
		params.put("format", format);

		dataLoader.request(ApiPath.DEVICE_RISK, params).execute(callback);
	}

	/**
	 * 手机验证码+用户名密码登录 验证用户身份
	 * 
	 * @param callback
	 * @param username
	 *            登陆用户名
	 * @param phoneNum
	 *            作为 password 参数提交
	 * @param phoneVerifyCode
	 *            手机验证码
	 * @param uuid
	 * @param uid
	 * @param deviceId
	 *            设备标识
	 * @param appver
	 *            客户端版本
	 * @param appplt
	 *            平台标识
	 * @param appid
	 * @param loginChannel
	 * @param snversion
	 * @param format
	 *            返回数据类型
	 * @param options
	 *            扩展参数
	 */
	public static void loginWithVerifyCode(IDataLoaderCallback callback, String username, String phoneNum,
										   String phoneVerifyCode, String uuid, String uid,
										   String deviceId, String appver, String appplt,
										   String appid, String loginChannel, String snversion,
										   String format, HashMap<String, String> options){
		HttpDataLoader dataLoader = new HttpDataLoader();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("username", username);
		// The phone number is submitted under "password", as the method's own doc states, while
		// the verify code goes under "verifyCode".
		params.put("password", phoneNum);

		params.put("verifyCode", phoneVerifyCode);
		params.put("uuid", uuid);
		params.put("uid", uid);
		params.put("deviceId", deviceId);
		params.put("appver", appver);
		params.put("appplt",appplt);
		params.put("appid",appid);
		params.put("loginChannel", loginChannel);
		params.put("snversion", snversion);
		params.put("format", format);

		if (options != null) {
			for (String key : options.keySet()) {
				params.put(key, options.get(key));
			}
		}

		dataLoader.request(ApiPath.LOGIN_WITH_VERIFY_CODE, params).execute(callback);
	}

	/**
	 * 获取 user 相关数据
	 * 
	 * @param callback
	 * @param username
	 * @param token
	 */
	public static void queryUserInfo(IDataLoaderCallback<String> callback, String username, String token) {
		// Same three-key shape as logoutUser; only the ApiPath endpoint differs.
		HttpDataLoader dataLoader = new HttpDataLoader();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("format", "json");
		params.put("username", username);
		params.put("token", token);

		dataLoader.request(ApiPath.USER_INFO, params).execute(callback);
	}

	/**
	 * 注销
	 * 
	 * @param callback
	 * @param username
	 * @param token
	 */
	public static void logoutUser(IDataLoaderCallback<String> callback, String username, String token) {
		HttpDataLoader dataLoader = new HttpDataLoader();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("format", "json");
		params.put("username", username);
		params.put("token", token);
		dataLoader.request(ApiPath.LOGOUT, params).execute(callback);
	}

	/**
	 * 根据设备id查询绑定账号信息
	 * 
	 * @param odinType
	 * @param odin
	 */
	public static void queryOdinBinding(IDataLoaderCallback<String> callback, String odinType, String odin) {
		HttpDataLoader dataLoader = new HttpDataLoader();
		HashMap<String, String> params = new HashMap<String, String>();
		// odinType is sent as "type", and no format key is included.
		params.put("type", odinType);
		params.put("odin", odin);
		dataLoader.request(ApiPath.ODIN_BINDING, params).execute(callback);
	}

	/**
	 * 根据 uuid 获取图片
	 * 
	 * @param callback
	 * @param uuid
	 * @param channel
	 */
	public static void fetchCaptchaBitmap(IDataLoaderCallback<Bitmap> callback, String uuid, String channel) {
		HttpDataLoader dataLoader = new HttpDataLoader();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uuid", uuid);
		// The channel argument is sent under "sceneId".
		params.put("sceneId", channel);
		// The response type is set before request(), so the loader produces the result the
		// Bitmap-typed callback expects.
		dataLoader.setResponseType(ResponseType.BITMAP_CHECK_CODE).request(ApiPath.CAPTCHA_BITMAP, params).execute(callback);
	}

	/**
	 * 查询用户session信息
	 * 
	 * @param callback
	 * @param userName
	 *            登陆用户名
	 * @param token
	 *            用户信息加密串
	 */
	public static void queryUserSession(IDataLoaderCallback<String> callback, String userName, String token,
			HashMap<String, String> extraParams) {
		HttpDataLoader dataLoader = new HttpDataLoader();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("format", "json");
		params.put("username", userName);
		params.put("token", token);

		if (extraParams != null) {
			for (String key : extraParams.keySet()) {
				params.put(key, extraParams.get(key));
			}
		}

		dataLoader.request(ApiPath.USER_SESSION, params).execute(callback);
	}

	/**
	 * 获取二维码 id，再根据 id 获取二维码图片
	 * 
	 * @param callback
	 * @param from
	 * @param size
	 */
	public static void fetchQrBitmap(final IDataLoaderCallback<BitMapResult> callback, String from, final int size) {
		HttpDataLoader dataLoader = new HttpDataLoader();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("format", "json");
		params.put("from", from);

		// The first request fetches the QR id. The anonymous callback is raw-typed, so
		// onLoadSuccess gets an Object and casts it to String; a non-String result would throw
		// ClassCastException.
		dataLoader.request(ApiPath.QR_ID, params).execute(new IDataLoaderCallback() {
			@Override
			public void onLoadSuccess(Object result) {
				onQrResponse((String) result);
			}

			public void onQrResponse(String response) {
				// A null or empty first response never starts the second request; the caller gets
				// onLoadError with code 0.
				if (!TextUtils.isEmpty(response)) {
					try {
						JSONObject jsonObject = new JSONObject(response);
						// optString returns an empty string when "result" is missing, so in that
						// case the second request goes out with an empty qrid.
						String qrId = jsonObject.optString("result");
						HttpDataLoader dataLoader = new HttpDataLoader();
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("format", "json");
						params.put("qrid", qrId);
						// The int size becomes decimal text, e.g. 300 becomes "300". BITMAP_RESULT
						// makes the second loader deliver its result directly to the outer
						// callback.
						params.put("size", "" + size);
						dataLoader.setResponseType(ResponseType.BITMAP_RESULT).request(ApiPath.QR_BITMAP, params).execute(callback);
					} catch (JSONException e) {
						e.printStackTrace();
						// Response text that is not JSON is reported with code 0 and the raw text
						// appended after "get qrid:".
						callback.onLoadError(0, "get qrid:" + response.toString());
					}
				} else {
					callback.onLoadError(0, "get qrid error");
				}
			}

			@Override
			public void onLoadError(int code, String error) {
				// Failures of the first request reach the caller with their original code and
				// message.
				callback.onLoadError(code, error);
			}
		});
	}

	/**
	 * 获取二维码登陆结果 （服务端确认）
	 * 
	 * @param callback
	 * @param token
	 * @param username
	 * @param qrId
	 * @param from
	 */
	public static void checkQrLogin(IDataLoaderCallback<String> callback, String token, String username, String qrId, String from,
			HashMap<String, String> extraParams) {
		HttpDataLoader dataLoader = new HttpDataLoader();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("format", "json");
		params.put("from", from);
		params.put("qrid", qrId);
		params.put("username", username);
		params.put("qrid", qrId);
		params.put("token", token);
		if (extraParams != null) {
			for (String key : extraParams.keySet()) {
				params.put(key, extraParams.get(key));
			}
		}
		// This flag is set before request() here, in confirmQrLogin and in fetchUserToken; the
		// other methods leave the loader's default.
		dataLoader.setGetRequest(true);
		dataLoader.request(ApiPath.CHECK_QR_LOGIN, params).execute(callback);
	}

	/**
	 * Tv端确认
	 * 
	 * @param callback
	 * @param from
	 * @param qrId
	 */
	public static void confirmQrLogin(IDataLoaderCallback<String> callback, String from, String qrId, HashMap<String, String> extraParams) {
		HttpDataLoader dataLoader = new HttpDataLoader();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("format", "json");
		params.put("from", from);
		params.put("qrid", qrId);
		if (extraParams != null) {
			for (String key : extraParams.keySet()) {
				params.put(key, extraParams.get(key));
			}
		}
		dataLoader.setGetRequest(true);
		dataLoader.request(ApiPath.CONFIRM_QR_LOGIN, params).execute(callback);
	}

	/**
	 * 检查修改密码状态
	 * 
	 * @param callback
	 * @param version
	 */
	public static void checkPasswordChange(IDataLoaderCallback<String> callback, String version) {
		HttpDataLoader dataLoader = new HttpDataLoader();
		// This is the only method that sets setParamsInUrl(true), and it does so before request();
		// the "qrcode" value is a fixed constant.
		dataLoader.setParamsInUrl(true);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("qrcode", "UC_PASSWORD_CHANGE");
		params.put("version", version);
		dataLoader.request(ApiPath.PASSWORD_CHANGE, params).execute(callback);
	}

	/**
	 * 根据 package id 获取token
	 * 
	 * @param callback
	 * @param username
	 * @param token
	 * @param pkid
	 */
	public static void queryPackageToken(IDataLoaderCallback<String> callback, String username, String token, String pkid) {
		HttpDataLoader dataLoader = new HttpDataLoader();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("format", "json");
		params.put("username", username);
		params.put("packageid", pkid);
		params.put("token", token);

		dataLoader.request(ApiPath.PACKAGE_TOKEN, params).execute(callback);
	}

	/**
	 * 二次登陆 获取 token
	 * 
	 * @param callback
	 * @param username
	 * @param pwd
	 * @param from
	 * @param uid
	 * @param appplt
	 * @param appid
	 */
	public static void fetchUserToken(IDataLoaderCallback callback, String username, String pwd, String from, String uid, String appplt,
			String appid,HashMap<String, String> extraParams) {
		HttpDataLoader dataLoader = new HttpDataLoader();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("format", "json");
		params.put("username", username);
		// The pwd argument is sent under the key "token", not "password".
		params.put("token", pwd);
		params.put("from", from);
		params.put("uid", uid);
		params.put("appplt", appplt);
		params.put("appid", appid);
		if (extraParams != null) {
			for (String key : extraParams.keySet()) {
				params.put(key, extraParams.get(key));
			}
		}
		dataLoader.setGetRequest(true);
		dataLoader.request(ApiPath.USER_TOKEN, params).execute(callback);
	}

	/**
	 * 获取配置
	 * 
	 * @param callback
	 */
	public static void queryConfig(IDataLoaderCallback<String> callback) {
		HttpDataLoader dataLoader = new HttpDataLoader();
		HashMap<String, String> params = new HashMap<String, String>();
		// Only the format key is sent; the endpoint alone selects what comes back.
		params.put("format", "json");

		dataLoader.request(ApiPath.CONFIG, params).execute(callback);
	}
}
