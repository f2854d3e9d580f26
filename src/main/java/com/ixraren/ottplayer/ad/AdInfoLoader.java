/*
 * Builds ad-server query URLs from an AdParam plus device and app details, fetches them with
 * blocking HTTP GETs, and turns the responses into VastAdInfo or MidrollStrategyInfo lists. For
 * VAST ads, fetchVastAds parses the XML and takes a shared backup list from the first ad. It then
 * runs resolveWrapperChain and resolveAdInfo on each ad, in that order, and finally drops ignored
 * ads and renumbers play indexes. For cache strategies, fetchAdCacheStrategy parses the JSON with
 * parseAdCache and stores the raw body in preferences; loadCachedAds later reads it back. All
 * instances share the context and errorLog fields; errorLog is a report template that is cloned
 * for each failed request.
 */
package com.ixraren.ottplayer.ad;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.ixraren.ottplayer.ad.bip.BaseBipReport;
import com.ixraren.ottplayer.ad.bip.BipReport;
import com.ixraren.ottplayer.ad.entity.AdLocation;
import com.ixraren.ottplayer.ad.entity.AdParam;
import com.ixraren.ottplayer.ad.entity.BaseLocalModel;
import com.ixraren.ottplayer.ad.entity.MidrollStrategyInfo;
import com.ixraren.ottplayer.ad.entity.VastAdInfo;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.AdOrder;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.InLine.Creative;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.InLine.Creative.Linear;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.InLine.Creative.Linear.ClickTracking;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.InLine.Creative.Linear.CreativeExtension;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.InLine.Creative.Linear.CreativeExtension.Macro;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.InLine.Creative.Linear.Extension;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.InLine.Creative.Linear.MediaFile;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.InLine.Creative.Linear.TrackingEvent;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.InLine.Creative.Linear.Wrapper;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.PlayMode;
import com.ixraren.ottplayer.ad.utils.AdUtils;
import com.ixraren.ottplayer.ad.utils.CookieUtils;
import com.ixraren.ottplayer.ad.utils.DataCommon;
import com.ixraren.ottplayer.ad.utils.HttpUtils;
import com.ixraren.ottplayer.ad.utils.NetworkUtils;
import com.ixraren.ottplayer.ad.utils.SystemUtil;
import com.ixraren.ottplayer.ad.AdPosition;
import com.ixraren.protocols.utils.DeviceInfo;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.protocols.utils.PreferencesUtils;
import com.ixraren.ottplayer.util.TimeUtil;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for getting creative infos.
 */
public final class AdInfoLoader {
	
	/**
	 * Used for every HTTP call, device and network query, preference read or write, and background
	 * report send.
	 */
	public Context context;
	/**
	 * Template for failure reports, which may be null (createDefault passes null); when null,
	 * failed requests are only logged and recorded on the AdParam. Each failure clones it, so the
	 * template itself is never changed.
	 */
	public BaseBipReport errorLog;

	/**
	 * Factory method for creating AdInfoLoader instances.
	 * 
	 * @return A new AdInfoLoader instance.
	 */
	public static AdInfoLoader createDefault(Context context) {
		// With no report template, failures reach only the log and the AdParam's error fields.
		AdInfoLoader loader = new AdInfoLoader(context, null);
		return loader;
	}
	
	/**
	 * Failed VAST and third-party requests will send a clone of errorLog in the background.
	 */
	public static AdInfoLoader create(Context context, BaseBipReport errorLog) {
		AdInfoLoader loader = new AdInfoLoader(context, errorLog);
		return loader;
	}
	
	public AdInfoLoader(Context context, BaseBipReport errorLog) {
		this.context = context;
		this.errorLog = errorLog;
	}
	
	

	/**
	 *  Request vast videoAds synchronously, should run in a background thread.
	 *  Returns null when the request or the parsing fails.
	 */
	public final ArrayList requestVastAds(String posId, AdParam adParam) {
		// Any exception, including one thrown while building the URL from a null adParam, is
		// caught here and turned into a null result.
		try {
			LogUtils.i("AD--", "VideoLength=" + adParam.getProgramVideoLength()+ ", WatchTimeSinceLastAd=" + adParam.getWatchTimeSinceLastAd());
			return fetchVastAds(posId, adParam);
		} catch (Exception e) {
			LogUtils.d("AD--", e.toString());
			return null;
		}
	}

	/**
	 * Request vast ad data
	 */
	public final ArrayList fetchVastAds(String posId, AdParam adParam) {
		// Only values passed through URLEncoder are percent-encoded; every other value goes into
		// the query exactly as its getter returns it.
		StringBuilder sb = new StringBuilder(DataCommon.VAST_AD_INFO_BASE_URL);
		sb.append("?");
		sb.append("pos=" + posId);
		// The carousel preroll position sends cSid, cSid2 and maxl in place of chid, sectionid and
		// live.
		if (!AdPosition.CARSOUSE_PREROLL_AD.equals(posId)) {
			sb.append("&sid=" + adParam.getChid());
			sb.append("&sectionid=" + adParam.sectionId);
			sb.append("&live=" + adParam.getMediaType());
		} else {
			sb.append("&sid=" + adParam.getcSid());
			sb.append("&sid2=" + adParam.getcSid2());
			sb.append("&maxl=" + adParam.maxl);
		}
		// The one-argument encode uses the platform default charset, unlike the UTF-8 calls
		// further down.
		if (!TextUtils.isEmpty(adParam.getTitle())) {
			sb.append("&title=" + URLEncoder.encode(adParam.getTitle()));
		}
		if (AdPosition.VAST_MIDROLL_AD.equals(posId)) {
			sb.append("&mrindex=" + adParam.getIndex());
		}
		sb.append("&vvid=" + adParam.getVvid());
		sb.append("&clid=" + adParam.getClid());
		// chid should be the setid
		String setid = TextUtils.isEmpty(adParam.setId) ? adParam.getChid() : adParam.setId;
		sb.append("&chid=" + setid);
		sb.append("&platform=" + DataService.getPlatform());
		sb.append("&latitude=" + AdLocation.getinstance().getLatitude());
		sb.append("&longitude=" + AdLocation.getinstance().getLongitude());
		sb.append("&accuracy=" + AdLocation.getinstance().getAccuracy());
		sb.append("&appid=" + adParam.appid);
		sb.append("&buildid=" + SystemUtil.getModelId());
		// Stays null if anything in the try below throws, which makes the method return null.
		ArrayList<VastAdInfo> vastAds = null;
		try {
			// If an encoding fails, the appends after the failing one in this block are skipped,
			// but the request is still sent.
			try {
				sb.append("&bra=" + URLEncoder.encode(Build.MANUFACTURER, "UTF-8"));
				sb.append("&mod=" + URLEncoder.encode(Build.MODEL, "UTF-8"));
				sb.append("&ver=" + URLEncoder.encode(DeviceInfo.getAppVersionName(context), "UTF-8"));
				sb.append("&o=" + URLEncoder.encode(DataService.getChannel(), "UTF-8"));
				sb.append("&make=" + URLEncoder.encode(Build.MANUFACTURER, "UTF-8"));
				sb.append("&language=" + URLEncoder.encode(DeviceInfo.getLanguage(), "UTF-8"));
				sb.append("&did=" + URLEncoder.encode(SystemUtil.getDidValue(context)));
				sb.append("&model=" + URLEncoder.encode(SystemUtil.getModelName(),"UTF-8"));
				sb.append("&rom=" + SystemUtil.getSystemVersion(context));
			} catch (UnsupportedEncodingException e) {
				LogUtils.e("AD--", "encode vast url params error:" + e.toString());
			}
			// Always sends 0.
			sb.append("&dnt=" + "" + "0");
			sb.append("&carrier=" + DeviceInfo.getISP(context));
			sb.append("&os=android");
			sb.append("&osv=" + Build.VERSION.RELEASE);
			sb.append("&connectiontype=" + NetworkUtils.getConnectionType(context));
			sb.append("&devicetype=3");
			sb.append("&mac=" + NetworkUtils.getMacAddressPure(context));
			sb.append("&js=1");
			//flash version
			sb.append("&flashver=");
			//player version
			sb.append("&player=" + DataService.sdkVer);
			//vlen
			sb.append("&vlen=");
			sb.append(adParam.getProgramVideoLength());
			// The username is sent only when userkind is not "0" and the name is non-empty.
			if (!DataService.userkind.equals("0") && !TextUtils.isEmpty(DataService.username)) {
				sb.append("&username=" + DataService.username);
			}
			// isVip is added only for the marquee position, and is 1 only when userkind is "3".
			if (AdPosition.VAST_MARQUEE_AD.equals(posId)) {
				if (DataService.userkind.equals("3")) {
					sb.append("&isVip=1");
				} else {
					sb.append("&isVip=0");
				}
			}
			sb.append("&resolution=" + DeviceInfo.getDisplayResolution(context));
			sb.append("&clientid=" + adParam.getClientId());

			String url = sb.toString();
			LogUtils.i("AD--", "adlog: ad url:" + url);
			String vastXml = "";
			// A null result leaves vastXml as "" and the AdParam untouched; the parser then gets
			// an empty string.
			BaseLocalModel baseLocalModel = fetchUrl(url);
			if (baseLocalModel != null) {
				if (baseLocalModel.getData() != null) {
					vastXml = baseLocalModel.getData();
				}
				// The 2xx test reads getErrorCode, while the value recorded on success comes from
				// getStatusCode.
				if (baseLocalModel.getErrorCode() >= 200
						&& baseLocalModel.getErrorCode() <300) {
					if (adParam != null) {
						adParam.setRequestUrl(url);
						adParam.setHttpStatusCode("" + baseLocalModel.getStatusCode());
					}
				} else {
					// A REQ_VAST_FAIL report is sent only when a template exists; a code of 0 is
					// also logged on its own line.
					if (errorLog != null) {
						if (baseLocalModel.getErrorCode() == 0) {
							LogUtils.e("AD--", "adlog: request vast http status code is 0 happened, vast url : " + url);
						}

						BipReport copyLog;
						try {
							// Works on a clone so the shared template keeps its fields; if cloning
							// is refused, the failure is only logged.
							copyLog = (BipReport) errorLog.clone();
							copyLog.setEventType(AdErrorCode.REQ_VAST_FAIL.getCode());
							copyLog.setCount(0);
							copyLog.setRequestUrl(url);
							copyLog.setRequestCode("" + baseLocalModel.getErrorCode());
							copyLog.sendInBackground(context);
						} catch (CloneNotSupportedException e) {
							LogUtils.e("AD--", "clone error log obj fails");
						}
					}
					if (adParam != null) {
						adParam.setRequestUrl(url);
						adParam.setHttpErrorCode("" + baseLocalModel.getErrorCode());
					}
				}
			}

			// parse vast ad info
			VastAdInfoParser parser = new VastAdInfoParser(vastXml);
			vastAds = parser.parse();
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.d("AD--", e.toString());
			vastAds = null;
		}
		// A null from the parser or an exception ends here with null; an empty list goes on and
		// comes back as an empty list.
		if (vastAds == null) {
			return null;
		}

		// if ad order is inline first then get backups list from inline extension;
		// get backups list from wrapper extension
		List<VastAdInfo> backupAds = new ArrayList<VastAdInfo>();
		if (vastAds != null && !vastAds.isEmpty()) {
			VastAdInfo vastAd = vastAds.get(0);
			if (vastAd.getOrder() ==  AdOrder.INLINE_FIRST) {
				if (vastAd.getInLine() != null) {
					if (vastAd.getInLine().getExtensions() != null && !vastAd.getInLine().getExtensions().isEmpty()) {
						Extension extend = vastAd.getInLine().getExtensions().get(0);
						backupAds = extend.getBackupAdList();
					}
				}
			} else if (vastAd.getOrder() == AdOrder.WRAPPER_FIRST) {
				if (vastAd.getWrapper() != null) {
					if (vastAd.getWrapper().getExtensions() != null && !vastAd.getWrapper().getExtensions().isEmpty()) {
						Extension extend = vastAd.getWrapper().getExtensions().get(0);
						backupAds = extend.getBackupAdList();
					}
				}
			}
		}

		// resolve single vast ad info
		for (int i = 0; i < vastAds.size(); i++) {
			VastAdInfo vastAd = vastAds.get(i);
			LogUtils.d("AD--", "adlog: " + vastAd.getId());
			resolveWrapperChain(vastAd, adParam);
			resolveAdInfo(vastAd, backupAds, i, false);
		}

		// arrange all video ad
		ArrayList<VastAdInfo> filterAds = new ArrayList<VastAdInfo>();
		for (int i = 0; i < vastAds.size(); i++) {
			VastAdInfo vastAd = vastAds.get(i);
			if (vastAd.ignoreAdvert == 0) {
				filterAds.add(vastAd);
			}
		}
		for (int i = 0; i < filterAds.size(); i++) {
			VastAdInfo filterAd = filterAds.get(i);
			filterAd.playIndex = i;
			if(filterAd.getBackupAd() != null){
				filterAd.getBackupAd().playIndex = i;
			}
		}
		
		return filterAds;
	}



	/**
	 * Returns the parsed list, which is empty when posId is missing from the JSON, or null when
	 * the body is not valid JSON. The raw body is stored only when parsing succeeds and the body
	 * is non-empty.
	 */
	public final ArrayList fetchAdCacheStrategy(String posId, AdParam adParam) {
		StringBuilder sb = new StringBuilder(DataCommon.URL_AD_CACHE_STRATEGY);
		sb.append("?");
		sb.append("pos=" + posId);
		sb.append("&platform=" + DataService.getPlatform());
		sb.append("&ctype=" + 7);
		sb.append("&resolution=" + DeviceInfo.getDisplayResolution(context));
		sb.append("&os=" + "android");
		sb.append("&osv=" + Build.VERSION.RELEASE);
		// The carrier is sent empty, unlike in fetchVastAds.
		sb.append("&carrier=" + "");
		sb.append("&devicetype=" + "3");
		sb.append("&mac=" + NetworkUtils.getMacAddressPure(context));
		sb.append("&appid=" + adParam.appid);

		// This try also covers player, buildid and clientid, so an encoding failure drops those
		// parameters as well.
		try {
			sb.append("&ver=" + URLEncoder.encode(DeviceInfo.getAppVersionName(context), "UTF-8"));
			sb.append("&o=" + URLEncoder.encode(DataService.getChannel(), "UTF-8"));
			sb.append("&make=" + URLEncoder.encode(Build.MANUFACTURER, "UTF-8"));
			sb.append("&language=" + URLEncoder.encode(DeviceInfo.getLanguage(), "UTF-8"));
			sb.append("&did=" + URLEncoder.encode(SystemUtil.getDidValue(context)));
			sb.append("&model=" + URLEncoder.encode(SystemUtil.getModelName(), "UTF-8"));
			sb.append("&rom=" + SystemUtil.getSystemVersion(context));
		

		//player version
		sb.append("&player=" + DataService.sdkVer);
		sb.append("&buildid=" + SystemUtil.getModelId());
		sb.append("&clientid=" + adParam.getClientId());
	
		} catch (UnsupportedEncodingException e) {
			LogUtils.e("AD--", "encode vast url params error:" + e.toString());
		}

		String url = sb.toString();

		LogUtils.i("AD--", "adlog: ad cache url:" + url);

		// get vast ad strategy from net
		String onlineData = "";
		// Handles the response as fetchVastAds does, with the same report type. The body is
		// cleared only inside the errorLog branch, so without a template a non-2xx body is still
		// parsed and can be cached.
		BaseLocalModel baseLocalModel = fetchUrl(url);
		if (baseLocalModel != null) {
			if (baseLocalModel.getData() != null) {
				onlineData = baseLocalModel.getData();
			}
			if (baseLocalModel.getErrorCode() >= 200 && baseLocalModel.getErrorCode() <300) {
				if (adParam != null) {
					adParam.setRequestUrl(url);
					adParam.setHttpStatusCode("" + baseLocalModel.getStatusCode());
				}
			} else {
				if (errorLog != null) {
					if (baseLocalModel.getErrorCode() == 0) {
						LogUtils.e("AD--", "adlog: request vast http status code is 0 happened, vast url : " + url);
					}

					BipReport copyLog;
					try {
						copyLog = (BipReport) errorLog.clone();
						copyLog.setEventType(AdErrorCode.REQ_VAST_FAIL.getCode());
						copyLog.setCount(0);
						copyLog.setRequestUrl(url);
						copyLog.setRequestCode("" + baseLocalModel.getErrorCode());
						copyLog.sendInBackground(context);
					} catch (CloneNotSupportedException e) {
						LogUtils.e("AD--", "clone error log obj fails");
					}
					onlineData = "";
				}
				if (adParam != null) {
					adParam.setRequestUrl(url);
					adParam.setHttpErrorCode("" + baseLocalModel.getErrorCode());
				}
			}
		}

		LogUtils.e("AD--", "online json:" + onlineData);

		ArrayList adStrategy = null;

		try {
			// An empty body makes JSONObject throw, so adStrategy stays null and the method
			// returns null.
			adStrategy = parseAdCache(onlineData, posId);
		} catch (JSONException e1) {
			onlineData = "";
			e1.printStackTrace();
		}
		if (adStrategy != null) {
			if (onlineData != null && !onlineData.equals("")) {
				// Uses one key for every position and stores the whole JSON, so loadCachedAds can
				// later pick out any position. commit writes synchronously.
				PreferencesUtils.getEditor(context).putString("pref_openad_cache", onlineData).commit();
			}
			return adStrategy;
		}
		
		return null;
	}

	/**
	 * With nothing stored, the default "" fails to parse and null is returned; a position missing
	 * from the stored JSON gives an empty list.
	 */
	public final ArrayList loadCachedAds(String posId) {
		String data = PreferencesUtils.getPreferences(context).getString("pref_openad_cache", "");
		ArrayList ads = null;
		try {
			ads = parseAdCache(data, posId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (ads != null) {
			return ads;
		}

		return null;
	}

	/**
	 *  Parse Ad cache strategy
	 */
	public static ArrayList parseAdCache(String json, String posId) throws JSONException {
		ArrayList ads = new ArrayList();
		JSONObject jObject = new JSONObject(json);

		JSONArray pos = jObject.optJSONArray(posId);
		// optInt returns 0 when the key is absent.
		int storageIndex = jObject.optInt("storage");
		int interval = jObject.optInt("interval");

		if (pos == null ) {
			return ads;
		}

		if (pos.length() > 0)
		{
			for (int i = 0; i < pos.length(); i++) {
				JSONObject item = pos.optJSONObject(i);
				if (item != null) {
					VastAdInfo.Builder vastAdInfoBuilder = new VastAdInfo.Builder();
					// The ad instance is taken from the builder up front, and its fields are
					// written directly below.
					VastAdInfo vastAdInfo = vastAdInfoBuilder.getAd();
					try {
						vastAdInfoBuilder.setId(item.optString("adid"));
						vastAdInfo.duration = item.optInt("duration");
						MediaFile.Builder mediaFileBuilder = new MediaFile.Builder() ;
						MediaFile mediaFile = mediaFileBuilder.getMediaFile();
						// optString returns "" for a missing key, and "" matches no extension, so
						// the ad becomes IMAGE.
						mediaFile.url = item.optString("materialUrl");
						vastAdInfo.currentMediaFile = mediaFile;
						
						if (mediaFile.url != null) {
							// Only all-lowercase or all-uppercase extensions match; "a.Mp4" falls
							// through to IMAGE, and "a.m3u8" becomes VIDEO with an HLS MIME type.
							if (mediaFile.url.endsWith(".mp4") || mediaFile.url.endsWith(".MP4")) {
								vastAdInfo.playMode = PlayMode.VIDEO;
							} else if (mediaFile.url.endsWith(".m3u8") || mediaFile.url.endsWith(".M3U8")) {
								vastAdInfo.playMode = PlayMode.VIDEO;
								mediaFile.type = "application/x-mpegurl";
							} else {
								vastAdInfo.playMode = PlayMode.IMAGE;
							}
						}

						ArrayList<TrackingEvent> trackings = new ArrayList<TrackingEvent>();
						// When "start" or "complete" is absent, the length call throws, the item
						// catch logs it, and the ad is added without tracking, storage or
						// interval.
						JSONArray startArrayJson = item.optJSONArray("start");
						for (int j = 0; j < startArrayJson.length(); j++) {
							String url = startArrayJson.optString(j);
							TrackingEvent.Builder builder = new TrackingEvent.Builder();
								TrackingEvent tracking = builder.getTrackingEvent();
								builder.setEvent("start");
								builder.setTracking(url);
								// add to tracking events
								trackings.add(tracking);
						}

						JSONArray completeArrayJson = item.optJSONArray("complete");
						for (int j = 0; j < completeArrayJson.length(); j++) {
							String url = completeArrayJson.optString(j);
							TrackingEvent.Builder builder = new TrackingEvent.Builder();
								TrackingEvent tracking = builder.getTrackingEvent();
								builder.setEvent("complete");
								builder.setTracking(url);
								// add to tracking events
								trackings.add(tracking);
						}

						vastAdInfo.trackingEvents = trackings;
						vastAdInfo.storage = storageIndex;
						vastAdInfo.interval = interval;
						
					} catch (Exception e) {
						LogUtils.e("AD--", e.toString());
					}
					// Added even when the try above ended early.
					ads.add(vastAdInfo);
				}

			}
		}

		return ads;
	}

	/**
	 * Merges impressions, trackings and creative-extension fields into vastAd according to its
	 * order. Inline-first ads take their media from the inline creative; wrapper-first ads take it
	 * from the third-party ad set by resolveWrapperChain, with wrapper macros applied. A backup at
	 * the same playIndex is attached only to non-backup, non-oral ads, so recursion is one level
	 * deep. Any exception is logged and leaves the ad partly resolved.
	 */
	private void resolveAdInfo(VastAdInfo vastAd, List backupAds, int playIndex, boolean isbackup) {
		vastAd.playIndex = playIndex;
		vastAd.isbackup = isbackup;
		// get media file
		MediaFile mediaFile = null;
		int duration = 0;
		VastAdInfo backupAd = null;
		try
		{
			if (vastAd.getOrder() == AdOrder.INLINE_FIRST && vastAd.getInLine() != null) {
				List<String> impressions = vastAd.getInLine().getImpressions();
				if (impressions != null && !impressions.isEmpty()) {
					vastAd.impressions.addAll(impressions);
				}
				List<Creative> creatives = vastAd.getInLine().getCreatives();
				if (creatives != null && !creatives.isEmpty()) {
					Creative creative = creatives.get(0);
					Linear linear = creative.getLinear();
					if (linear != null && linear.getMediaFiles() != null && !linear.getMediaFiles().isEmpty()) {
						mediaFile = linear.getMediaFiles().get(0);
						// TimeUtil turns the Linear duration into seconds; no duration gives 0.
						duration = linear.getDuration() != null ? TimeUtil.getSeconds(linear.getDuration()) : 0;
						if (linear.getTrackingEvents() != null) {
							vastAd.trackingEvents.addAll(linear.getTrackingEvents());
						}
						if (linear.getClickTrackings() != null) {
							vastAd.clickTrackings.addAll(linear.getClickTrackings());
						}
						if (linear.getVideoClicks() != null) {
							vastAd.videoClicks.addAll(linear.getVideoClicks());
						}
						if (linear.getCreativeExtensions() != null
								&& !linear.getCreativeExtensions().isEmpty()) {
							
							CreativeExtension extension = linear.getCreativeExtensions().get(0);
							vastAd.sdkMonitor = extension.getSdkMonitor();
							vastAd.mute = extension.getMute();
							vastAd.owner = extension.getOwner();
							vastAd.ignoreAdvert = extension.getIgnoreAdvert();
							vastAd.isOral = extension.isOraAd();
							vastAd.adUi = extension.getUi();
							vastAd.noAdReturnNoticeUrl = extension.getNoAdReturnNoticeUrl();
							vastAd.macros = extension.getMacros();
						}
					}
				}
				// isOral was set from the creative extension above, so that read must come before
				// this check.
				if (backupAds != null && playIndex < backupAds.size()) {
					if (!isbackup && !vastAd.isOral) {
						backupAd = (VastAdInfo) backupAds.get(playIndex);
					}
				}
			} else if (vastAd.getOrder() ==  AdOrder.WRAPPER_FIRST && vastAd.getWrapper() != null) {
				List<String> impressions = vastAd.getWrapper().getImpressions();
				if (impressions != null && !impressions.isEmpty()) {
					vastAd.impressions.addAll(impressions);// add the wrapper impression
				}
				List<Creative> creatives = vastAd.getWrapper().getCreatives();
				if (creatives != null && !creatives.isEmpty()) {
					Creative creative = creatives.get(0);
					Linear linear = creative.getLinear();
					if (linear != null) {
						
						vastAd.trackingEvents.addAll(linear.getTrackingEvents());
						vastAd.clickTrackings.addAll(linear.getClickTrackings());
						vastAd.videoClicks.addAll(linear.getVideoClicks());
						if (linear.getCreativeExtensions() != null
								&& !linear.getCreativeExtensions().isEmpty()) {
							
							CreativeExtension extension = linear.getCreativeExtensions().get(0);
							vastAd.sdkMonitor = extension.getSdkMonitor();
							vastAd.mute = extension.getMute();
							vastAd.owner = extension.getOwner();
							vastAd.ignoreAdvert = extension.getIgnoreAdvert();
							vastAd.isOral = extension.isOraAd();
							vastAd.adUi = extension.getUi();
							vastAd.noAdReturnNoticeUrl = extension.getNoAdReturnNoticeUrl();
							vastAd.macros = extension.getMacros();
						}
					}
				}

				// third party ad
				VastAdInfo thirdAdInfo = vastAd.getThirdAdInfo();
				if (thirdAdInfo != null) {
					List<String> thirdImpressions = thirdAdInfo.getInLine().getImpressions();
					if (thirdImpressions != null && !thirdImpressions.isEmpty()) {
						//replace macros
						replaceMacros(vastAd.macros, thirdImpressions);
						vastAd.impressions.addAll(thirdImpressions);// add the third party impression
					}
					List<Creative> thirdCreatives = thirdAdInfo.getInLine().getCreatives();
					if (thirdCreatives != null && !thirdCreatives.isEmpty()) {
						Creative creative = thirdCreatives.get(0);
						Linear linear = creative.getLinear();
						if (linear != null && linear.getMediaFiles() != null && !linear.getMediaFiles().isEmpty()) {
							mediaFile = linear.getMediaFiles().get(0);
							if (linear.getDuration() != null) {
								duration = TimeUtil.getSeconds(linear.getDuration());
							}
							// Replace macros
							replaceTrackingEventMacros(vastAd.macros, linear.getTrackingEvents());
							vastAd.trackingEvents.addAll(linear.getTrackingEvents());
							replaceClickTrackingMacros(vastAd.macros, linear.getClickTrackings());
							vastAd.clickTrackings.addAll(linear.getClickTrackings());
							vastAd.videoClicks.addAll(linear.getVideoClicks());
						}
					}
				}
				if (backupAds != null && playIndex < backupAds.size()) {
					if (!isbackup && !vastAd.isOral) {
						backupAd = (VastAdInfo) backupAds.get(playIndex);
					}
				}
			}

			// Without a media file, currentMediaFile, duration and playMode keep their earlier
			// values. Otherwise the image check runs first and needs a valid URL plus an image
			// type, then the video check runs, and anything else becomes UNKNOW.
			if (mediaFile != null) {
				vastAd.currentMediaFile = mediaFile;
				vastAd.duration = duration;
				
				if (mediaFile.getUrl() != null && URLUtil.isValidUrl(mediaFile.getUrl()) && AdUtils.isImgAd(mediaFile.getType())) {
					
					vastAd.playMode = PlayMode.IMAGE;
				} else if (mediaFile != null && mediaFile.getUrl() != null && URLUtil.isValidUrl(mediaFile.getUrl()) && AdUtils.isVideoAd(mediaFile.getType())) {
					
					vastAd.playMode = PlayMode.VIDEO;
				} else {
					vastAd.playMode = PlayMode.UNKNOW;
				}
			}

			// if the current ad has a backup ad, then resolve it
			if (backupAd != null) {
				resolveAdInfo(backupAd, backupAds, playIndex, true);
				
				if (vastAd.duration == 0) {
					vastAd.duration = 15;
				}
				if (backupAd.duration == 0) {
					backupAd.duration = 15;
				}
				backupAd.duration = (vastAd.duration > backupAd.duration ? backupAd.duration : vastAd.duration);
				vastAd.setBackupAd(backupAd);
			}
		} 
		catch(Exception e)
		{
			LogUtils.e("AD--", e.toString());
		}
	}

	/**
	 * Wraps each URL in a one-element list to reuse replaceMacros, then writes the result back;
	 * null entries are skipped.
	 */
	private void replaceClickTrackingMacros(final ArrayList<Macro> macros, final List<ClickTracking> trackings) {
		if (macros == null || trackings == null)
			return;
		int trackingCount = trackings.size();
		for (int i = 0 ; i < trackingCount; i++) {
			ClickTracking tracking = trackings.get(i);
			if (tracking != null) {
				List<String> list = new ArrayList<String>();
				list.add(tracking.getClickTrackingUrl());
				replaceMacros(macros, list);
				tracking.setClickTrackingUrl(list.get(0));
			}
		}
	}

	/**
	 * Applies the macros in order to every URL in place, so later macros see earlier replacements.
	 * The name is a case-insensitive regex, and the value follows replaceAll rules, where $ and \
	 * are special. For example, name "__TS__" with value "123" turns "a?t=__ts__" into "a?t=123".
	 */
	public static void replaceMacros(final ArrayList<Macro> macros, final List<String> list) {
		if (macros == null || list == null)
			return;
		int macroCount = macros.size();
		for (int i = 0; i < macroCount; i++) {
			int urlCount = list.size();
			for (int j = 0; j < urlCount; j++) {
				String url = list.get(j);
				list.set(j, url.replaceAll("(?i)"+macros.get(i).name, macros.get(i).value));
			}
		}
	}

	/**
	 * Uses the same one-element-list pattern as replaceClickTrackingMacros, applied to tracking
	 * URLs.
	 */
	private void replaceTrackingEventMacros(final ArrayList<Macro> macros, final List<TrackingEvent> trackingEvents) {
		if (macros == null || trackingEvents == null)
			return;
		int trackingEventCount = trackingEvents.size();
		for (int i = 0 ; i < trackingEventCount; i++) {
			TrackingEvent trackingEvent = trackingEvents.get(i);
			if (trackingEvent != null) {
				List<String> list = new ArrayList<String>();
				list.add(trackingEvent.getTracking());
				replaceMacros(macros, list);
				trackingEvent.setTracking(list.get(0));
			}
		}
	}

	/**
	 * For a wrapper, fetches its tag URI, stores the first parsed ad as the third-party ad and
	 * sends notices. It then recurses into the first backup of the wrapper's first extension. For
	 * an inline ad, it only recurses into that first backup. Each level follows only one backup,
	 * so the first backup ad is wrapper-resolved before resolveAdInfo treats it as a backup.
	 */
	private void resolveWrapperChain(VastAdInfo wrapperAdInfo, AdParam adParam) {
		Wrapper wrapper = wrapperAdInfo.getWrapper();
		if (wrapper != null) {
			VastAdInfo thirdAdInfo = null;
			String vastAdTagUri = wrapper.getVastAdTagUri();
			// The fetch runs even when the URI is empty, and the body is parsed whatever the
			// status.
			BaseLocalModel baseLocalModel = fetchUrl(vastAdTagUri);
			String thirdAdData = "";
			if (baseLocalModel != null) {
				if (baseLocalModel.getData() != null) {
					thirdAdData = baseLocalModel.getData();
				}
				if (baseLocalModel.getErrorCode() < 200 || baseLocalModel.getErrorCode() >=300) {
					if (errorLog != null) {
						try {
							BipReport copyLog = (BipReport) errorLog.clone();
							copyLog.setEventType(AdErrorCode.REQ_THIRD_VAST_FAIL.getCode());
							copyLog.setCount(0);
							copyLog.setRequestUrl(vastAdTagUri);
							copyLog.setRequestCode("" + baseLocalModel.getErrorCode());
							copyLog.sendInBackground(context);
						} catch (Exception e) {
							LogUtils.e("AD--", "clone error log obj fails");
						}
					}
				}
			}
			VastAdInfoParser parserRedirect = new VastAdInfoParser(thirdAdData);
			ArrayList<VastAdInfo> list = parserRedirect.parse();
			if (list != null && !list.isEmpty()) {
				thirdAdInfo = list.get(0);
				wrapperAdInfo.setThirdAdInfo(thirdAdInfo);
			}

			// True when the body is empty or yields no ads; the no-ad notice also needs a
			// non-empty tag URI.
			boolean isEmpty = (TextUtils.isEmpty(thirdAdData) || list == null || list.size() == 0);
			if (isEmpty && !TextUtils.isEmpty(vastAdTagUri)) {
				try {
					// If any element of this getter chain is missing, an exception is thrown and
					// logged, and no notice is sent.
					String wrapperNoAdUrl = wrapperAdInfo.getWrapper().getCreatives().get(0).getLinear()
							.getCreativeExtensions().get(0).getNoAdReturnNoticeUrl();
					sendNoAdReturnNotice(adParam, wrapperNoAdUrl, wrapperAdInfo);
				} catch (Exception e) {
					LogUtils.i("AD--", "adlog: send no return url error : " + e.getMessage());
				}
			}

			try {
				// On success, the fill notice is sent. Otherwise the backup notice goes out only
				// if a query element equals existBackupAd=1, ignoring case. For example,
				// "a=1&existBackupAd=1" sends once, but "existBackupAd=10" does not.
				if (!TextUtils.isEmpty(vastAdTagUri) && !TextUtils.isEmpty(thirdAdData) && list != null && list.size() != 0) {
					sendNoAdReturnNotice(adParam,
							wrapperAdInfo.getWrapper().getCreatives().get(0).getLinear().getCreativeExtensions().get(0).getWrapperFillNoticeUrl(), wrapperAdInfo);
				} else {

					String wrapperFillNoAdUrl = wrapperAdInfo.getWrapper().getCreatives().get(0).getLinear()
							.getCreativeExtensions().get(0).getWrapperBackupNoticeUrl();

					// A null or malformed URL throws here and is logged by the outer catch.
					URI u = new URI(wrapperFillNoAdUrl);
					LogUtils.e("AD--", "uri--query: " + u.getQuery());
					String query = u.getQuery();
					if (!TextUtils.isEmpty(query)) {
						String[] keys = query.split("&");
						if (keys != null) {
							for (int i = keys.length - 1; i >= 0; i--) {
								String k = keys[i];
								if (k.equalsIgnoreCase("existBackupAd=1")) {
									sendNoAdReturnNotice(adParam, wrapperFillNoAdUrl, wrapperAdInfo);
									break;
								}
							}
						}
					}

				}
			} catch (Exception e) {
				LogUtils.i("AD--", "adlog: send wrapper url error : " + e.getMessage());
			}

			List<Extension> extensions = wrapper.getExtensions();
			List<VastAdInfo> backupWrapperAds = null;
			if (extensions != null && !extensions.isEmpty()) {
				backupWrapperAds = extensions.get(0).getBackupAdList();
			}
			
			if (backupWrapperAds != null && !backupWrapperAds.isEmpty() ) {
				VastAdInfo backupWrapperAd = backupWrapperAds.get(0);
				LogUtils.d("AD--", "adlog: " + backupWrapperAd.getId());
				resolveWrapperChain(backupWrapperAd, adParam);
			}
		} else {
			if (wrapperAdInfo.getInLine() != null) {
				List<Extension> extensions = wrapperAdInfo.getInLine().getExtensions();
				List<VastAdInfo> backupWrapperAds = null;
				if (extensions != null && !extensions.isEmpty()) {
					backupWrapperAds = extensions.get(0).getBackupAdList();
				}
				if (backupWrapperAds != null && !backupWrapperAds.isEmpty() ) {
					VastAdInfo backupWrapperAd = backupWrapperAds.get(0);
					LogUtils.d("AD--", "adlog: " + backupWrapperAd.getId());
					resolveWrapperChain(backupWrapperAd, adParam);
				}
			}
		}

	}
	
	/**
	 * AD报表模板
	 */
	private BaseBipReport buildLogTemplate(AdParam adParam, boolean isFirstRequest) {
		// Fills a fresh report with the aduid cookie, the vvid, the fixed platform and preroll
		// position, and the OS, app, maker and city details.
		BaseBipReport baseLog = new BipReport();
		
		baseLog.setAdCampaignId(CookieUtils.getCookieByKey(context,
				DataCommon.VAST_AD_INFO_BASE_URL, "aduid"));
		
		if (adParam != null) {
			baseLog.setVideoId(adParam.getVvid());
		}
		baseLog.setPlatform("aph");
		baseLog.setPositionId(AdPosition.VAST_PREROLL_AD);		
		baseLog.setOsVersion(Build.VERSION.RELEASE);
		baseLog.setVersion(DeviceInfo.getAppVersionName(context));
		baseLog.setDeviceMake(Build.MANUFACTURER);
        			
		baseLog.setRegion(AdLocation.getinstance().getCityCode());
		
	    return baseLog;
	}
	
	/**
	 * Does nothing without an ad or AdParam. A report template is built only when the ad id is the
	 * VAST preroll position; otherwise a null log is passed on. Exceptions reach the callers' try
	 * blocks.
	 */
	private void sendNoAdReturnNotice(AdParam adParam, String noAdReturnNoticeUrl, VastAdInfo ad) {
		if(ad == null || adParam == null){
			return ;
		}
		BaseBipReport baseLog = null;
		if (adParam.getAdId().equals(AdPosition.VAST_PREROLL_AD)) {
			baseLog = buildLogTemplate(adParam, true);
		}
		LogUtils.i("AD--", "adlog: send no return url : " + noAdReturnNoticeUrl);

		// Reads the wrapper's first creative extension, so ad must be a wrapper ad.
		CreativeExtension vastCreatExtion = ad.getWrapper().getCreatives().get(0).getLinear().getCreativeExtensions().get(0);
		String sdkMonitor = vastCreatExtion == null ? "" : vastCreatExtion.getSdkMonitor();
		MonitorRequestThread.sendMonitorUrls(context, baseLog, noAdReturnNoticeUrl, sdkMonitor, false);
	}

	private BaseLocalModel fetchUrl(String url) {
		// Uses the instance context for the static GET below.
		return httpGetUrl(context, url);
	}

	public static BaseLocalModel httpGetUrl(Context context, String url) {
		HashMap headers = new HashMap();
		headers.put("user-agent", NetworkUtils.USER_AGENT);
		// Sends only a user-agent header; 5000 and the other positional values are fixed for every
		// call.
		BaseLocalModel baseLocalModel = HttpUtils.httpGet(context, url, null, 5000, true, headers, true, null, null, 0, false);
		return baseLocalModel;
	}

	/**
	 * Reads the "playtime" array. A missing array, or any element that is not an object, gives
	 * null. Flags are true only for the value 1. For example,
	 * {"time":300,"index":2,"countDownFlag":1} gives time 300, index 2, countdown on and replay
	 * off.
	 */
	public static ArrayList parseMidrollStrategies(String json) {
		try {
			JSONObject jObject = new JSONObject(json);
			JSONArray playTimes = jObject.optJSONArray("playtime");
			if (playTimes != null) {
				int length = playTimes.length();
				ArrayList strategies = new ArrayList();
				for (int i = 0; i < length; i++) {
					JSONObject time = playTimes.getJSONObject(i);
					if (time != null) {
						MidrollStrategyInfo strategyInfo = new MidrollStrategyInfo();
						strategyInfo.time = time.optInt("time");
						strategyInfo.index = time.optInt("index");
						strategyInfo.countDownFlag = time.optInt("countDownFlag") == 1;
						strategyInfo.replay = time.optInt("replay") == 1;
						strategies.add(strategyInfo);
					}
				}
				return strategies;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Uses a different HTTP client that returns only the body, so status codes are never checked.
	 * An empty response or an encoding failure returns null. sid and clientId are sent without
	 * encoding.
	 */
	public final ArrayList fetchMidrollStrategies(String sid, String clientId) {
		StringBuilder sb = new StringBuilder(DataCommon.MID_STRATEGY_URL);
		sb.append("?");
		sb.append("sid=" + sid);
		sb.append("&platform=" + DataService.getPlatform());
		try {
			sb.append("&o=" + URLEncoder.encode(DataService.getChannel(), "UTF-8"));
			sb.append("&clientid=" + clientId);
			String url = sb.toString();

			LogUtils.i("AD--", "adlog: ad cache url:" + url);

			String s = com.ixraren.protocols.utils.net.HttpUtils.getInstance().get(url);
			if (!TextUtils.isEmpty(s)) {
				return parseMidrollStrategies(s);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

}
