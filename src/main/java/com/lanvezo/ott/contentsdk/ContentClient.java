/*
 * Serves as the single entry point of the content SDK, holding login state and the proxies that
 * call the auth, play-authorization and log services. init must succeed first: it logs in with the
 * app id and key, copies the returned token, expiry and service addresses into one shared
 * SdkConfig2, and builds the three proxies over that same config. auth, report, reportPlay,
 * startOrderPage and logout all check isInitialized before reading that config. auth may renew the
 * token first, reportPlay formats a play record before handing it to report, and logout resets the
 * config so init can run again.
 */
package com.lanvezo.ott.contentsdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanvezo.ott.contentsdk.auth.AuthProxy;
import com.lanvezo.ott.contentsdk.bean.LoginResp;
import com.lanvezo.ott.contentsdk.bean.LoginRespExt;
import com.lanvezo.ott.contentsdk.bean.LogoutResp;
import com.lanvezo.ott.contentsdk.bean.RenewTokenResp;
import com.lanvezo.ott.contentsdk.bean.Result;
import com.lanvezo.ott.contentsdk.bean.SdkAuthResp;
import com.lanvezo.ott.contentsdk.i.PayManager;
import com.lanvezo.ott.contentsdk.play.PlayServiceProxy;
import com.lanvezo.ott.contentsdk.g.QosProxy;
import com.lanvezo.ott.contentsdk.h.SdkUtils;
import com.lanvezo.ott.contentsdk.web.OrderPageActivity;
import com.lanvezo.ott.custom.CustomBuilder;
import com.lanvezo.ott.helper.SdkLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 内容SDK的入口，提供初始化、鉴权、下单页面及日志上报
 */
public class ContentClient {
	final public static String TAG = "OttContent";
	/**
	 * Eagerly created shared instance that getInstance returns.
	 */
	final public static ContentClient sInstance = new ContentClient();
	/**
	 * Set only after a successful login in init and cleared by logout; isInitialized also requires
	 * a config with a non-empty token, so this flag alone does not make the client ready.
	 */
	public boolean initialized = false;
	/**
	 * Replaced by a new SdkConfig2 on each init call that passes its checks, and the three proxies
	 * below are built over this same object.
	 */
	public SdkConfig2 config = null;
	/**
	 * These stay null until init gets past its argument checks; public methods reach them only
	 * after isInitialized returns true, which needs a completed login.
	 */
	public AuthProxy auth = null;
	public PlayServiceProxy ps = null;
	public QosProxy qos = null;
	/**
	 * Optional AAA base URL from setBaseUrl; init applies it to the fresh config before login, and
	 * a successful login then overwrites the AAA addresses with the server's own.
	 */
	public String aaaBaseUrlExt = "";

	/**
	 * Builds one play record as 63 pipe-separated positional fields. Only the device, user, time,
	 * item, column, package, OS and caller-supplied play fields are filled, and the rest are zeros
	 * or empty strings. Each placeholder names its argument by index, so moving a field means
	 * changing both the index in the pattern and the argument's position.
	 */
	private String generatePlayQosLogString(
		final String itemCode,
		final String itemName,
		final String columnCode,
		final String cpCode,
		final int itemType,
		final String cpItemCode,
		final int isFree,
		final String sessionId,
		final String reason,
		final int playTimes) {
		final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");//24小时
		final Date currentTime = new Date();
		// The config timestamp is treated as seconds and scaled to milliseconds with a long
		// multiplier, so the product is computed as a long and cannot overflow int.
		currentTime.setTime(config.getCurrentTimeStamp() * 1000L);

		// Each %d must receive an int and each %f a float, or format throws; %f prints six
		// decimals, so the float zeros appear as 0.000000.
		return String.format(
			"%1$s|%2$d|%3$s|%4$s|%5$s|%6$s|%7$s|%8$s|%9$s|%10$f|%11$d|%12$f|%13$f|%14$d|%15$d|%16$d|%17$d|%18$d|%19$s|%20$s|%21$s|%22$d|%23$d|%24$d|%25$d|%26$d|%27$d|%28$d|%29$s|%30$s|%31$d|%32$s|%33$s|%34$s|%35$s|%36$s|%37$s|%38$s|%39$s|%40$s|%41$s|%42$s|%43$s|%44$s|%45$d|%46$s|%47$s|%48$d|%49$d|%50$s|%51$d|%52$s|%53$s|%54$s|%55$s|%56$s|%57$s|%58$s|%59$s|%60$s|%61$s|%62$s|%63$s",
			"004",
			4,
			config.getFirmwareVersion(),
			config.getUserId(),
			dateTimeFormat.format(currentTime),
			itemCode,
			"",
			itemName,
			columnCode,
			0.0f,
			0,
			0.0f,
			0.0f,
			0,
			0,
			0,
            0, 0,
            cpCode,
            "",
            "",
            0,
            0,
            0,
            0, 0,
            0,
            0,
            "",
            config.getSdkPackageName(),
            itemType,
            cpItemCode,
            "",
            "",
            "",
            "",
            config.getOsVersion(),
            "",
            "dangbeiapk",
            "",
            "",
            "",
            "",
            "",
				isFree,
				sessionId,
				reason,
				playTimes,
				0,
				"",
				0,
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				""
		);
	}

	public static ContentClient getInstance() {
		return sInstance;
	}

	/**
	 * Returns true once the current time is strictly past a point 30 units before the stored
	 * expiry. For example, an expiry of 1000 gives a threshold of 970, so a current time of 975
	 * yields true and 970 yields false. A null or empty token returns false, so no renewal is
	 * attempted without a session.
	 */
	private boolean isTokenNearToExpiry() {
		final String usertoken = config.getUserToken();

		if (usertoken == null || usertoken.isEmpty() == true) {
			return false;
		}

		final long expireTime = config.getServerTime();
		final long currentTime = config.getCurrentTimeStamp();
		final long validTime = expireTime - 30;

		return currentTime - validTime > 0;
	}

	/**
	 * Logs and returns null when the payment base URL is missing or an argument is out of range;
	 * itemType must be 0 to 3 inclusive, so -1 and 4 both fail.
	 */
	private String makeOrderPageUrl(final String itemCode, final String itemName, final int itemType) {
		final String baseUrl = config.getWagBaseUrl();

		if (baseUrl == null || baseUrl.isEmpty() == true) {
			SdkLog.error(TAG, "[ContentClient.startOrderPage] invalidate base url=" + baseUrl);
			return null;
		}

		if (itemCode == null || itemCode.isEmpty() == true || itemName == null || itemName.isEmpty() == true || itemType < 0 || itemType > 3) {
			SdkLog.error(TAG, "[ContentClient.startOrderPage] invalidate arguments, itemCode=" + itemCode + ", itemName=" + itemName + ", itemType=" + itemType);
			return null;
		}

		String cooperativeCode = "DalsaRia";
		String channelCode = "DBHQSD";
		String payChannelCode = "unknown";

		final Map<String, String> requestParameters = new HashMap<String, String>();

		requestParameters.put("AppId", config.getAppId());
		requestParameters.put("SdkPackageName", config.getSdkPackageName());
		requestParameters.put("TVID", config.getTvId());
		requestParameters.put("ApkCode", config.getApkCode());
		requestParameters.put("UserID", config.getUserId());
		requestParameters.put("UserToken", config.getUserToken());
		requestParameters.put("PartnerUserAccount", config.getPartnerUserAccount());
		requestParameters.put("UserGroup", config.getUserGroup());
		requestParameters.put("ItemCode", itemCode);
		requestParameters.put("ItemType", String.valueOf(itemType));
		requestParameters.put("DisplayMode", String.valueOf(0));
		requestParameters.put("CooperativeCode", cooperativeCode);
		requestParameters.put("ChannelCode", channelCode);
		requestParameters.put("PayChannelCode", payChannelCode);

		// The sign is computed from every map entry and the sign key before the query is built, so
		// it also covers values that the loop below leaves out of the URL.
		final String sign = SdkUtils.generateParameterSign(config.getSignKey(), requestParameters);

		// The path is appended with no separator, so only a base URL ending in a slash yields
		// base/Sdk/OrderPage.
		final Uri.Builder uriBuilder = Uri.parse(baseUrl + "Sdk/OrderPage").buildUpon();

		// HashMap iteration order is unspecified, so the order of query parameters can vary;
		// entries with a null or empty key or value are skipped, and only key names are logged.
		for (final String key : requestParameters.keySet()) {
			final String value = requestParameters.get(key);

			if (key == null || key.isEmpty() == true || value == null || value.isEmpty() == true) {
                continue;
            }

			uriBuilder.appendQueryParameter(key, value);
			SdkLog.info(TAG, "appendQueryParameter:[" + key + "]");
        }

		// Sign is added after the loop because it is not in the map, so it is present whatever the
		// loop skipped.
		uriBuilder.appendQueryParameter("Sign", sign);
		// Only the base path is logged, not the built query that carries the user token.
		SdkLog.info(TAG, "builder.build().toString():" + baseUrl + "Sdk/OrderPage");

		return uriBuilder.build().toString();
	}

	/**
	 * 获取计费鉴权信息
	 * 
	 * @param itemCode
	 *            资产代码，不少于1个字符的任意字符串
	 * @param episodeNumber
	 *            播放集数，大于等于1的整数值，或-9999
	 * 
	 * @return 鉴权成功或失败与返回消息
	 */
	public Result<SdkAuthResp> auth(final Context context, final String cpCode, final String itemCode, final int episodeNumber,
			int drmType) {
		SdkLog.info(TAG, "[ContentClient.auth] itemType=" + cpCode + ", itemCode=" + itemCode + ", episodeNum=" + episodeNumber);

		if (isInitialized() == false) {
			SdkLog.error(TAG, "[ContentClient.auth] ContentSDK is not initialized");
			return Result.failureResult();
		}

		try {
			// cpCode must parse to exactly 0 or 1; null or non-numeric text makes parseInt throw
			// into the same catch as an out-of-range value such as "2".
			final int cpCodeInt = Integer.parseInt(cpCode);

			if (cpCodeInt != 0 && cpCodeInt != 1) {
				throw new IllegalArgumentException();
			}
		} catch (final Exception exception) {
			SdkLog.error(TAG, "[ContentClient.auth] Illegal parameter itemType " + cpCode, exception);
			return Result.failureResult();
		}

		if (itemCode == null || itemCode.isEmpty() == true) {
			SdkLog.error(TAG, "[ContentClient.auth] Illegal parameter itemCode " + itemCode);
			return Result.failureResult();
		}

		// Accepts any episode from 1 upward or the single value -9999; 0 and every other negative
		// number fail.
		if (episodeNumber <= 0 && episodeNumber != -9999) {
			SdkLog.error(TAG, "[ContentClient.auth] Illegal parameter episodeNum " + episodeNumber);
			return Result.failureResult();
		}

		// A failed renewal is only logged; authorization still goes ahead with the existing token.
		if (isTokenNearToExpiry() == true) {
			SdkLog.info(TAG, "[ContentClient.auth] ContentSDK should renew token");

			Result<RenewTokenResp> result = auth.renewToken();

			// A null result from the proxy is turned into a failure result, so its code and
			// message can be read below without null checks.
			if (result == null) {
				result = Result.failureResult();
			}

			String userToken = null;
			long tokenExpireTime = -1;

			if (result.isSuccess() == true) {
				final RenewTokenResp response = result.body;

				userToken = response.UserToken;
				tokenExpireTime = response.TokenExpiryTime;
			}

			// The config is updated only when a non-empty token and a positive expiry both came
			// back, so a partial response never splits the stored token from its expiry.
			if (userToken != null && userToken.isEmpty() == false && tokenExpireTime > 0) {
				config.setUserToken(userToken);
				config.setServerTime(tokenExpireTime);

				SdkLog.info(TAG, "[ContentClient.auth] ContentSDK renew token successful");
			} else {
				SdkLog.error(TAG, "[ContentClient.auth] ContentSDK renew token failed, code=" + result.resultCode + ", message=" + result.resultMessage + ", userToken=" + userToken + ", expiryTime=" + tokenExpireTime);
			}
		}

		// The raw cpCode string is passed on, not the parsed int.
		Result<SdkAuthResp> authResult = ps.getSdkAuth(context, cpCode, itemCode, episodeNumber, drmType);

		if (authResult == null) {
			authResult = Result.failureResult();
		}

		if (authResult.isSuccess() == true) {
			SdkLog.info(TAG, "[ContentClient.auth] ContentSDK auth successful");
		} else {
			SdkLog.error(TAG, "[ContentClient.auth] ContentSDK auth failed, code=" + authResult.resultCode + ", message=" + authResult.resultMessage);
		}

		return authResult;
	}

	/**
	 * 初始化SDK
	 * 
	 * @param appId
	 *            应用授权ID，不少于1个字符
	 * @param appKey
	 *            与应用授权ID对应的应用秘钥，不少于1个字符
	 * @param partnerUserAccount
	 *            合作方用户账号
	 * 
	 * @return 鉴权成功或失败与返回消息
	 */
	public Result<LoginRespExt> init(final Context context, final String appId, final String appKey, final String partnerUserAccount) {

		// The app key is masked in the log unless it is null or empty.
		SdkLog.info(TAG, "[ContentClient.init] appId=" + appId + ", appKey=" + (appKey == null || appKey.isEmpty() ? appKey : "******") + ", partnerUserAccount=" + partnerUserAccount + " SDK_VERSION[Ott_SDK_PARTNER_1.1.2312.5_test]" + " FLAVOR[partner]");

		//定制化适配器初始化
		CustomBuilder.Companion.getOrCreateAdapter().init(context);

		// The custom adapter's init above runs on every call, including a repeated init that this
		// guard then rejects.
		if (isInitialized() == true) {
			SdkLog.error(TAG, "[ContentClient.init] ContentSDK is initialized");
			return Result.failureResult();
		}

		if (appId == null || appId.isEmpty() == true || appKey == null || appKey.isEmpty() == true) {
			SdkLog.error(TAG, "[ContentClient.init] Illegal application id or key");
			return Result.failureResult();
		}

		// From here on the previous config and proxies are replaced even if login fails;
		// isInitialized then stays false because the new config has no token, so public calls are
		// refused until another init succeeds.
		config = new SdkConfig2(context);

		if (aaaBaseUrlExt != null && aaaBaseUrlExt.length() > 0) {
			config.setAaaBaseUrl(aaaBaseUrlExt, "", "");
		}

		config.setAppId(appId);
		config.setSignKey(appKey);

		auth = new AuthProxy(config);
		ps = new PlayServiceProxy(config);
		qos = new QosProxy(config);

		// The adapter may rewrite the partner account; the rewritten value is the one stored and
		// sent to login.
		final String partnerUserAccountInner = CustomBuilder.Companion.getOrCreateAdapter().getPartnerUserAccount(partnerUserAccount);

		config.setPartnerUserAccount(partnerUserAccountInner);

		Result<LoginResp> result = auth.login(partnerUserAccountInner);

		if (result == null) {
			result = Result.failureResult();
		}

		if (result.isSuccess() == true) {
			// Session fields and service addresses all come from the login body; TokenExpiryTime
			// is stored as the server time, which isTokenNearToExpiry later reads as the expiry.
			config.setExpiryTime(result.body.TimeStamp);
			config.setPartnerUserAccount(partnerUserAccountInner);
			config.setUserId(result.body.UserID);
			config.setUserGroup(result.body.UserGroup);
			config.setUserToken(result.body.UserToken);
			config.setServerTime(result.body.TokenExpiryTime);
			config.setAaaBaseUrl(result.body.AAASrvAddress, result.body.AAASrvAddress2, result.body.AAASrvAddress3);
			config.setPsBaseUrl(result.body.PlaySrvAddress, result.body.PlaySrvAddress2);
			config.setWagBaseUrl(result.body.PayAgentAddress, result.body.PayAgentAddress2);
			config.setLogBaseUrl(result.body.LOGAddress, result.body.LOGAddress2);

			// The flag is set only after the token has been stored, so isInitialized becomes true
			// at this point.
			initialized = true;
			SdkLog.info(TAG, "[ContentClient.init] ContentSDK initialize successful");
		} else {
			SdkLog.error(TAG, "[ContentClient.init] ContentSDK login failed, code=" + result.resultCode + ", message=" + result.resultMessage);
		}

		// Both successful and failed login results pass through the adapter, which produces the
		// LoginRespExt returned to the caller.
		return CustomBuilder.Companion.getOrCreateAdapter().convertLoginResult(result, partnerUserAccountInner);
	}

	/**
	 * 判断SDK是否已初始化
	 * 
	 * @return true：已初始化，false：未初始化
	 */
	public boolean isInitialized() {
		// Ready means the flag is set, a config exists and it holds a non-empty token, so an empty
		// token alone blocks every public operation.
		boolean result = initialized;

		if (result == true) {
			if (config == null) {
				result = false;
			} else {
				final String userToken = config.getUserToken();

				if (userToken == null || userToken.isEmpty() == true) {
					result = false;
				}
			}
		}

		return result;
	}

	/**
	 * 登出SDK，并重置初始化状态与配置
	 * 
	 * @return 登出成功或失败与返回消息
	 */
	public Result<LogoutResp> logout() {
		SdkLog.info(TAG, "[ContentClient.logout]");

		if (isInitialized() == false) {
			SdkLog.error(TAG, "[ContentClient.logout] ContentSDK is not initialized");
			return Result.failureResult();
		}

		Result<LogoutResp> result = auth.logout();

		if (result == null) {
			result = Result.failureResult();
		}

		if (result.isSuccess() == true) {
			SdkLog.info(TAG, "[ContentClient.logout] ContentSDK logout successful");
		} else {
			SdkLog.error(TAG, "[ContentClient.logout] ContentSDK logout failed, code=" + result.resultCode + ", message=" + result.resultMessage);
		}

		// State is reset whether or not the server logout succeeded, so the client must be
		// initialized again before any other call.
		initialized = false;
		config.reset();

		return result;
	}

	/**
	 * 设置是否输出SDK日志
	 * 
	 * @param logEnable
	 *            true表示输出日志，false表示不输出
	 */
	public void setLogEnable(final boolean logEnable) {
		SdkLog.configure(logEnable, false);
	}

	/**
	 * Uploads one log entry of the given type; type and data must both be non-empty, and an
	 * uninitialized client fails here without logging an error.
	 */
	public Result<String> report(final String qosLogType, final String qosLogData) {
		SdkLog.info(TAG, "[ContentClient.report]");

		if (isInitialized() == false) {
			return Result.failureResult();
		}

		if (qosLogType == null || qosLogType.isEmpty() == true || qosLogData == null || qosLogData.isEmpty() == true) {
			SdkLog.error(TAG, "[ContentClient.report] illegal argument, logType=" + qosLogType + ", qosData=" + qosLogData);
			return Result.failureResult();
		}

		Result<String> result = qos.uploadStbLog(qosLogType, qosLogData);

		if (result == null) {
			result = Result.failureResult();
		}

		if (result.isSuccess() == true) {
			SdkLog.info(TAG, "[ContentClient.report] ContentSDK upload stb log successful");
		} else {
			SdkLog.error(TAG, "[ContentClient.report]  ContentSDK upload stb log failed, code=" + result.resultCode
					+ ", message=" + result.resultMessage);
		}

		return result;
	}


	/**
	 * Builds the positional play record and sends it through report under log type "4", so
	 * report's initialization and non-empty checks also apply.
	 */
	public Result<String> reportPlay(
		final String itemCode,
		final String itemName,
		final String columnCode,
		final String cpCode,
		final int itemType,
		final String cpItemCode,
		final int isFree,
		final String sessionId,
		final String reason,
		final int playTimes) {
		// Checked before formatting because the record reads from config, which is null before
		// init.
		if (isInitialized() == false) {
			return Result.failureResult();
		}

		final String qosLogData = generatePlayQosLogString(itemCode, itemName, columnCode, cpCode, itemType, cpItemCode, isFree, sessionId, reason, playTimes);
		final String qosLogType = "4";

		return report(qosLogType, qosLogData);
	}

	/**
	 * Takes effect only on the next init call and does not change an existing config.
	 */
	public void setBaseUrl(final String baseUrl) {
		aaaBaseUrlExt = baseUrl;
	}

	/**
	 * 启动SDK下单页面，即下单Web界面。
	 * 
	 * @param context
	 *            用于启动下单页面的Context
	 * @param itemCode
	 *            不少于1个字符的任意字符串
	 * @param itemName
	 *            不少于1个字符的任意字符串
	 * @param itemType
	 *            业务类型，取值0到3
	 * @param orderCallback
	 *            OrderCallback回调实现
	 */
	public void startOrderPage(final Context context, final String itemCode, final String itemName, final int itemType,
			final OrderCallback orderCallback) {
		SdkLog.info(TAG, "[ContentClient.startOrderPage] context=" + context);

		if (isInitialized() == false) {
			SdkLog.error(TAG, "[ContentClient.startOrderPage] ContentSDK is not initialized");
			return;
		}

		final String url = makeOrderPageUrl(itemCode, itemName, itemType);

		// A null URL means makeOrderPageUrl has already logged the reason; the caller's callback
		// is not invoked on this path or when the client is not initialized.
		if (url == null || url.isEmpty() == true) {
			return;
		}

		final PayManager payManager = PayManager.getInstance();

		// PayManager is a shared instance, so it is handed the current config before each order
		// page.
		payManager.setStbClient(config);

		// The identifier from registration goes into the activity intent below, tying the page to
		// this callback.
		final int identifier = payManager.registerCallback(orderCallback);

		SdkLog.info(TAG, "[ContentClient.startOrderPage] itemCode=" + itemCode);

		final Intent intent = OrderPageActivity.createIntent(context, identifier, url, itemCode, itemName, itemType);

		try {
			context.startActivity(intent);
		} catch (final Exception exception) {
			// If the activity cannot start, the callback is unregistered so it does not remain in
			// PayManager with no page attached to it.
			payManager.unregisterCallback(identifier);
			SdkLog.error(TAG, "[ContentClient.startOrderPage]", exception);
		}
	}
}
