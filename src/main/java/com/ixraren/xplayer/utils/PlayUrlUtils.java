/*
 * Builds stream-SDK requests for play info and play URLs, and turns the returned play XML into an
 * UpperPlayObj. getPlayInfoXmlData normalises the caller's parameter map, joins it into a query
 * string and opens a streaming session. parsePlayInfoXml runs PlayXmlParser over that XML and
 * copies error, timing, channel and logo data out. getStream asks the SDK for the URL of one ft on
 * a handle and blocks on a latch until the callback stores it.
 */
package com.ixraren.xplayer.utils;

import android.text.TextUtils;

import com.zalnera.streamingsdk.PPStreamingSDK;
import com.ixraren.dataservice.model.PlayURL;
import com.ixraren.dataservice.entity.play.UpperPlayObj;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.xplayer.entity.InnerLogoObj;
import com.ixraren.xplayer.entity.PlayObj;
import com.ixraren.xplayer.streamsdk.StreamSDKUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class PlayUrlUtils {
	private static final String TAG = "PlayUrlUtils";

	/**
	 * Mutates and returns the caller's map. dealWithType runs first, so the ".vip" suffix is
	 * already in place when playType is derived. Type "4" with no VIP user type yields playType
	 * "2", but type "4" with userType "3" becomes "4.vip" and yields "1". An existing playType is
	 * kept, and id is overwritten with the vid value.
	 */
	private static Map<String, String> dealWithUserParamsForStreamSdk(
			Map<String, String> userParams) {
		dealWithType(userParams, true);
		UriHelper.addMissing(userParams, "playType",
				getPlayType(userParams.get("type")));
		userParams.put("id", userParams.get("vid"));

		return userParams;
	}

	/**
	 * Only a type of exactly "4" maps to "2"; null, empty or any other value gives "1".
	 */
	private static String getPlayType(String userType) {
		if (!TextUtils.isEmpty(userType)) {
			if (userType.equals("4")) {
				return "2";
			}
		}
		return "1";
	}

	/**
	 * An empty type falls back to "ppbox.launcher". userType "5" or "3" appends ".vip" once, so
	 * "ppbox.launcher" becomes "ppbox.launcher.vip", and a type that already ends in ".vip" is
	 * left as is.
	 */
	private static String dealWithType(Map<String, String> userParams,
			boolean isPutIntoParams) {
		String type = userParams.get("type");
		if (TextUtils.isEmpty(type)) {
			type = "ppbox.launcher";
		}
		String userType = userParams.get("userType");

		// user types 5 and 3 get the ".vip" variant of the type
		if (!TextUtils.isEmpty(userType) && (
				userType.equals("5")
					|| userType.equals("3"))) {
			if (!type.endsWith(".vip")) {
				type = type + ".vip";
			}
		}
		if (isPutIntoParams) {
			userParams.put("type", type);
		}
		return type;
	}

	public static UpperPlayObj parsePlayInfoXml(long serialNumber,
			String xml, String type, HashMap<String, String> paramsMap) {
		PlayXmlParser mPlayXmlParser = new PlayXmlParser();
		UpperPlayObj mPlayObj = new UpperPlayObj();
		mPlayObj.playXml = xml;
		mPlayObj.urlType = dealWithType(paramsMap, true);

		LogUtils.v("PlayXml", "playXml:" + xml);
        PlayObj playObj;
		// Any parse exception is reported as error code 1 on the result, which then goes back with
		// no URLs.
		try {
			playObj = mPlayXmlParser.parseXml(xml);
            mPlayObj.videoType = playObj.getVt();
		} catch (Exception e) {
			com.ixraren.protocols.error.Error error = new com.ixraren.protocols.error.Error();
			e.printStackTrace();
			LogUtils.e(TAG, "playInfo 解析异常：" + e.toString() + "--xml :" + xml);
			error.code = 1;
			error.msg = "playInfo 解析异常" + e.toString();
			mPlayObj.error = error;
			return mPlayObj;
		}
		String userType = paramsMap.get("type");
		// With an error present, a non-PPVod result returns early and carries the pay type when
		// the code is 3. A PPVod result stops only for codes other than 3, so code 3 keeps the
		// error but still fills in URLs and times.
		if ((playObj != null) && (playObj.getError() != null)) {
			mPlayObj.error = playObj.getError();
			if (!playObj.isPPVod()) {
				if (playObj.getError().code == 3) {
					if (playObj.getChannelObj() != null) {
						mPlayObj.pt = playObj.getChannelObj().getPayType();
					}
				}
				return mPlayObj;
			}else{
				if(playObj.getError().code!=3){
					return mPlayObj;
				}
			}
			
			
		}

		mPlayObj.handle = serialNumber;

		mPlayObj.urls = playObj.getFtList(serialNumber);
		mPlayObj.id = playObj.getChannelId();
		if (!playObj.isPPVod()) {
			if (playObj.getChannelObj() != null) {
			// Section bounds are divided by 1000. localTimeOffset is svrTime minus the device
			// clock in seconds, so svrTime 1000100 against a clock of 1000000 s gives 100.
			mPlayObj.startTime = playObj.getChannelObj().getSectionStart()
					/ 1000;
			mPlayObj.endTime = playObj.getChannelObj().getSectionEnd() / 1000;
			mPlayObj.svrTime = playObj.getChannelObj().getTs();
			mPlayObj.localTimeOffset = mPlayObj.svrTime
					- System.currentTimeMillis() / 1000;
			LogUtils.v(TAG, "livestarttime:" + "," + "currentLiveTime"
					+ mPlayObj.startTime + mPlayObj.svrTime);
			}
		} else {
			mPlayObj.startTime = playObj.getStrTime() / 1000;
			mPlayObj.endTime = playObj.getEndTime() / 1000;
		}
        // Applies to PPVod and other results alike; a channel without an inner logo gets a default
        // InnerLogoObj, passed with false.
        if(playObj.getChannelObj()!=null) {
            mPlayObj.fd = playObj.getChannelObj().getFd();
            mPlayObj.fdn = playObj.getChannelObj().getFdn();
            mPlayObj.clid = playObj.getChannelObj().getClid();
            mPlayObj.sectionId = playObj.getChannelObj().getSectionId();
            mPlayObj.pt = playObj.getChannelObj().getPayType();
            mPlayObj.sectionTitle = playObj.getChannelObj().getSectionTitle();
            mPlayObj.duration = playObj.getChannelObj().getDur();

            InnerLogoObj logoObj = playObj.getChannelObj().getInnerLogoObj();
            if (logoObj != null) {
                mPlayObj.setInnerLogoObj(new UpperPlayObj.InnerLogoObj(logoObj.align, logoObj.innerLogo_ax, logoObj.innerLogo_ay, logoObj.innerLogo_awidth, logoObj.innerLogo_aheight), true);
            } else {
                InnerLogoObj defaultLogoObj = new InnerLogoObj();
                mPlayObj.setInnerLogoObj(new UpperPlayObj.InnerLogoObj(defaultLogoObj.align, defaultLogoObj.innerLogo_ax, defaultLogoObj.innerLogo_ay, defaultLogoObj.innerLogo_awidth, defaultLogoObj.innerLogo_aheight), false);
            }
        }

		return mPlayObj;
	}

	/**
	 * Blocks the calling thread. The latch is released by the callback on success or exception, or
	 * at once when the request returns non-zero. await has no timeout, so a request that returns 0
	 * and never calls back blocks forever.
	 */
	public static String getStream(PlayURL url_item) {
		LogUtils.d("PlayUrlUtils_url_item:", "--url:" + url_item.toString());
		final CountDownLatch doneSignal = new CountDownLatch(1);
		LogUtils.d("PlayUrlUtils_url_item:",
				"doneSignal:" + doneSignal.hashCode());
		final PlayURL playUrl = url_item;
		final PPStreamingSDK.Streaming_Callback cb = new PPStreamingSDK.Streaming_Callback() {

			@Override
			public void invoke(long handle, long requestID,
					PPStreamingSDK.ResponseInfo respInfo, Object obj) {
				try {
					if (null == respInfo
							|| TextUtils.isEmpty(respInfo.playUrl)) {
						LogUtils.e(TAG, "invoke 获取 ft = " + playUrl.ft + " 的播放串失败！！！");
					}
					// playUrl is the same object as url_item, so this assignment is the value
					// getStream returns.
					playUrl.url = PlayInfoUtil
							.dealwithTempUrlForHisense(respInfo.playUrl);
					LogUtils.e(TAG, "返回了 ft = " + playUrl.ft + "的播放串 -> " + playUrl.url);
					doneSignal.countDown();
				} catch (Exception e) {
					LogUtils.e(TAG, "invoke 获取 ft = " + playUrl.ft + " 的播放串失败！！！");
					e.printStackTrace();
					doneSignal.countDown();
				}
			}

		};

		int ret = getPlayUrlByFt(url_item.handle, url_item.ft, cb, null);

		LogUtils.d(TAG, "getPlayUrlByFt result " + ret);
		
		if (0 != ret) {
			doneSignal.countDown();
		}
		try {
			LogUtils.v("getStream", "--wait--");
			doneSignal.await();
			
			LogUtils.v("getStream", "--wait--finish");
		} catch (InterruptedException e) {
			e.printStackTrace();
			// Restores the interrupt flag; url_item.url is returned as it stands, possibly unset.
			Thread.currentThread().interrupt();
		}
		return url_item.url;
	}

	public static int getPlayUrlByFt(long playerHandle, int ft,
			PPStreamingSDK.Streaming_Callback cb, Object obj) {
		return StreamSDKUtil.getPlayUrlByFt(playerHandle, ft, cb, obj);
	}

	/**
	 * Modifies the passed map in place and returns whatever openStreaming gives for the request.
	 */
	public static long getPlayInfoXmlData(
			PPStreamingSDK.Streaming_Callback cb,
			Map<String, String> userParams, int sealMode) {
		userParams = dealWithUserParamsForStreamSdk(userParams);
		String param = UriHelper.join(userParams);
		String mUrl = StreamSDKUtil.setVideoParams(param, sealMode);
		return PPStreamingSDK.openStreaming(mUrl, cb, null);
	}
	
	public static boolean isLive(String type) {
		return "2".equals(type);
	}

}
