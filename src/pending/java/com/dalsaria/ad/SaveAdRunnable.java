/*
 * Background task started by AdImageManager.saveAdImage. It makes sure the ad image is held
 * locally, downloading the bytes into ImageLoader.cache when no cached bitmap exists, and then
 * saves or updates the ad row with isSave set to 1.
 */
package com.dalsaria.ad;

import android.graphics.Bitmap;
import android.util.Log;

import com.dalsaria.ad.bitmap.download.ImageDownloader;
import app.util.image.ImageLoader;
import com.dalsaria.ad.entity.AdInfoEntity;

final class SaveAdRunnable implements Runnable {
	private AdImageManager manager;
	private final String imageUrl;
	private final AdInfoEntity entity;

	SaveAdRunnable(AdImageManager adImageManager, String url,
			AdInfoEntity entityInstance) {
		manager = adImageManager;
		imageUrl = url;
		entity = entityInstance;
	}

	@Override
	public final void run() {
		Bitmap imageMap = manager.imageLoader.getCachedBitmap(imageUrl);
		entity.setIsSave(1);
		if(imageMap==null){//缓存中没有，从网络下载
			Log.e("addebug", "download from net");
			byte[] data=new ImageDownloader().download(imageUrl, null);
			// A failed or empty download leaves the row unwritten, so an ad is recorded as saved
			// only once its image bytes are cached.
			if(data!=null && data.length>0){
				ImageLoader.cache.put(imageUrl, data);
				AdDatabase dabata = AdDatabase.getInstance(null);
				dabata.saveOrUpdate(entity);
			}
		}else{//缓存中已有
			AdDatabase dabata = AdDatabase.getInstance(null);
			dabata.saveOrUpdate(entity);
		}
	}
}
