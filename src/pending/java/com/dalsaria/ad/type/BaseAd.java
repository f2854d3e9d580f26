/*
 * Base for ad types. The Context constructor schedules a device-info upload five seconds later
 * unless a stored flag says one already succeeded. It also enables and initialises
 * TrackingReporter, ignoring any exception from it.
 */
package com.dalsaria.ad.type;

import android.content.Context;
import android.os.Handler;

import com.monitor.tracking.TrackingReporter;
import com.dalsaria.ad.utils.DeviceInfoUtils;
import com.dalsaria.ad.utils.SpUtils;

public abstract class BaseAd {

	public boolean isAutoRemove;
	public boolean isShowing;
	
	public BaseAd() {
		
	}
	
	public BaseAd(Context mContext) {
		postParams(mContext);
		try{
			TrackingReporter.setEnabled(true);
			TrackingReporter.init(mContext);
		}catch(Exception e){
			
		}
	}

	abstract void open();
	abstract void open(boolean isAutoRemove);
	abstract void getJsonFromNet();
	abstract void postDatatoNet();
	
	
	private void postParams(Context context) {
		// DeviceInfoCallback sets this flag only after a reply that parses as JSON, so a failed
		// upload is retried on the next construction.
		boolean status = (Boolean)SpUtils.get(context, "deviceinfouploadtag", false);
		if(!status) {
			DeviceInfoUtils.collectDeviceInfo();
			// new Handler() binds to the calling thread's Looper, so the constructor must run on a
			// thread that has one.
			Handler h = new Handler();
			h.postDelayed(new DeviceInfoPoster(this, context), 5 * 1000);
		}
	}
	
}
