/*
 * Times three stages of ad loading for a VastAdController: each Begin callback stores a new
 * AdTimer in the matching controller field and starts it, and each End callback stops that timer
 * if one exists. The loaded pause-ad image is not handled here but forwarded as message 20008 to
 * the controller's handler.
 */
package com.ixraren.ottplayer.ad;

import android.graphics.Bitmap;
import android.os.Message;

import com.ixraren.ottplayer.ad.monitor.AdTimer;
import com.ixraren.ottplayer.ad.listener.IAdMonitorListener;
import com.ixraren.ottplayer.ad.utils.LogUtils;

class MonitorListener implements IAdMonitorListener {
	final VastAdController controller;
    MonitorListener(VastAdController controller)
    {
    	this.controller = controller;
    }

	@Override
	public void onRequestAdInfoEnd() {
		LogUtils.d("AD--", "WHAT_REQUEST_ADINFO_END");
		// An End callback without a prior Begin finds the field null and does nothing.
		if (controller.mRequestAdInfo != null)
		{
			controller.mRequestAdInfo.stop(true);
		}
	}

	@Override
	public void onRequestImageEnd(Bitmap image) {
		LogUtils.d("AD--", " LOAD_PAUSE_AD_IMG_SUCCESS");
		Message message = Message.obtain();
		message.what = 20008;
		message.obj = image;
		// With no handler the bitmap is dropped; VastAdHandler passes it on to the pause-ad
		// controller.
		if(controller.mHandler != null) {
			controller.mHandler.sendMessage(message);
		}
	}

	@Override
	public void onReqeustAdInfoBegin() {
		LogUtils.d("AD--", "WHAT_REQUEST_ADINFO_BEGIN");
		controller.mRequestAdInfo = new AdTimer();
		controller.mRequestAdInfo.start();
	}

	@Override
	public void onDownloadAdMaterialEnd() {
		LogUtils.d("AD--", "WHAT_DOWNLOAD_AD_MATERIAL_END");
		if (controller.mDownloadAdMaterial != null)
		{
			controller.mDownloadAdMaterial.stop(true);
		}
	}

	@Override
	public void onDownloadAdMaterialBegin() {
		LogUtils.d("AD--", "WHAT_DOWNLOAD_AD_MATERIAL_BEGIN");
		controller.mDownloadAdMaterial = new AdTimer();
		controller.mDownloadAdMaterial.start();
	}

	@Override
	public void onDisplayAdEnd() {
		if (controller.mDisplayAd != null)
		{
			controller.mDisplayAd.stop(true);
		}
	}

	@Override
	public void onDisplayAdBegin() {
		controller.mDisplayAd = new AdTimer();
		controller.mDisplayAd.start();
	}

}
