/*
 * Singleton that sends ad requests through AdHttpClient after checking connectivity. It wraps the
 * caller's RequestCallback in a GetResponseHandler or PostResponseHandler, which adds the URL to
 * success results. addCommonParams fills in the shared device and app fields, and the Context from
 * the first getInstance call is used for every check and lookup.
 */
package com.dalsaria.ad;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.dalsaria.ad.callback.RequestCallback;
import com.dalsaria.ad.core.AdHttpClient;
import app.util.image.ImageLoader;
import com.dalsaria.ad.http.HttpParams;
import com.dalsaria.ad.utils.DeviceUtils;
import com.dalsaria.ad.utils.NetUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class AdHttpManager {

	private static AdHttpManager instance;
	private AdHttpClient httpClient;
	private Context mContext;
	private AdHttpManager(Context context){
		this.mContext=context;
		httpClient=new AdHttpClient();
	}

	/**
	 * get方式的請求
	 * @param url
	 * @param callback
	 */
	private void requestGet(String url,final RequestCallback callback){
		NetUtils.init();
		// Without a network, onFail runs at once on the calling thread with 10001, and no request
		// is made.
		if(!NetUtils.isNetworkAvailable(mContext)){
			callback.onFail(10001, "NET_ERROR");
		}else{
				httpClient.get(url, new GetResponseHandler(this, callback, url));
		}

	}
	
	public static AdHttpManager getInstance(Context context){
		if(instance==null){
			synchronized (AdHttpManager.class) {
				if(instance==null){
					instance=new AdHttpManager(context);
				}
			}
		}
		return instance;
	}
	private String getChannel(){
		ApplicationInfo appInfo;
		// Stays null when the package lookup fails or the manifest has no meta-data, so the
		// channel parameter can be null.
		String channel=null;
		try {
			PackageManager manager=mContext.getPackageManager();
			if(manager!=null){
				appInfo=manager.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
				if(appInfo!=null){
					if(appInfo.metaData!=null){
						channel=appInfo.metaData.getString("UMENG_CHANNEL");
						Log.d("addebug", "channel:"+channel);
					}
				}
			}
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channel;
	}

	public final <T> void requestPost(String url, Map<String, String> params,final RequestCallback callback){
		NetUtils.init();
		if(!NetUtils.isNetworkAvailable(mContext)){
			callback.onFail(10001, "NET_ERROR");
		}else{

			HttpParams requestParams = new HttpParams();
			Entry<String, String> entry = null;
			// Copies every entry into HttpParams; params must be non-null.
			for (Iterator<Entry<String, String>> i = params.entrySet()
					.iterator(); i.hasNext();) {
				entry = i.next();
				requestParams.put(entry.getKey(), entry.getValue());
			}
			httpClient.post(url, requestParams, new PostResponseHandler(this, callback, url));
		}
	}
	
	public final void addCommonParams(Map<String, String> params){
		params.put("deviceid", DeviceUtils.getDeviceId(mContext));
		params.put("appkey", AdConfig.getAppKey());
		// appid is ImageLoader.hash of the device id, package name and app key joined with no
		// separator; for example, D1, com.x and K are hashed as the string D1com.xK.
		String plusBefore = DeviceUtils.getDeviceId(mContext)+mContext.getPackageName()+AdConfig.getAppKey();
		params.put("appid", ImageLoader.hash(plusBefore));
		params.put("packagename", mContext.getPackageName());
		params.put("version", AdConfig.VERSION);
		params.put("channel", getChannel());
		params.put("devicename", Build.MODEL);
	}
}
