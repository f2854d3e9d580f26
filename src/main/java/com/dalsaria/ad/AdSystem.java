/*
 * Singleton entry point: getInstance keeps the Context from its first call and ignores later ones.
 * init then stores the credentials in AdConfig and initializes ScreenScaler and AdmasterSdk with
 * that Context, so getInstance must come first.
 */
package com.dalsaria.ad;

import android.content.Context;

import com.admaster.sdk.api.AdmasterSdk;
import com.dalsaria.ad.ui.factory.ScreenScaler;

public class AdSystem {
	private static AdSystem instance;
	private AdSystem(Context mcontext) {
		this.context=mcontext;
	}
	public Context context;
	
	public static AdSystem getInstance(Context mcontext){
		if(instance==null){
			synchronized (AdSystem.class) {
				if(instance==null){
					instance=new AdSystem(mcontext);
				}
			}
		}
		return instance;
	}
	
	public void init(String appKey,String appSecret){
		AdConfig.setAppKey(appKey);
		AdConfig.setAppSecret(appSecret);
		ScreenScaler.init(context);
		AdmasterSdk.setLogState(true);
		AdmasterSdk.init(context, "");
	}
	
}
