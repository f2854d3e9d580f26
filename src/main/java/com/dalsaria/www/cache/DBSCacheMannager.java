/*
 * Process-wide singleton that shares one ImageLoader, made with FIFO ordering, for loading images
 * into views and reading cached bitmaps. It also lazily creates a separate LruMemoryCache.
 * getInstance must run first, because it is the only way to get an instance and it is also what
 * creates the shared loader.
 */
package com.dalsaria.www.cache;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.dalsaria.www.imageloader.cache.callbackimage.BitmapCallBack;
import com.dalsaria.www.imageloader.cache.callbackimage.ImageLoader;
import com.dalsaria.www.imageloader.cache.memory.impl.LruMemoryCache;

public class DBSCacheMannager {

	private static DBSCacheMannager mdangbeiCacheMannager;
	private static ImageLoader mImageLoader;
	private LruMemoryCache mLruMemoryCache;

	private DBSCacheMannager() {
	}

	/**
	 * The cache is made on first call, and the same object is returned afterwards.
	 */
	public LruMemoryCache getDBSMemoryCache() {
		if (mLruMemoryCache == null) {
			mLruMemoryCache = new LruMemoryCache(8388608);
		}
		return mLruMemoryCache;
	}

	/**
	 * Synchronized so that concurrent first calls make only one manager. mImageLoader is static
	 * and is checked separately, so it is also made at most once.
	 */
	public synchronized static DBSCacheMannager getInstance() {
		if (mdangbeiCacheMannager == null) {
			mdangbeiCacheMannager = new DBSCacheMannager();
		}
		if (mImageLoader == null) {
			mImageLoader = ImageLoader.getInstance(20,ImageLoader.Type.FIFO);
		}
		return mdangbeiCacheMannager;
	}

	/**
	 * Delegates with a fixed 300 by 300 target size.
	 */
	public void loadImage(String path, ImageView imageView,BitmapCallBack bmCallBack) {
		mImageLoader.loadImage(path, imageView, 300, 300, true,bmCallBack);
	}

	public void loadImage(String path, ImageView imageView, int with, int hight,BitmapCallBack bmCallBack) {
		mImageLoader.loadImage(path, imageView, with, hight, true,bmCallBack);
	}
	
	/**
	 * Clears only the cache made by getDBSMemoryCache, and only if it was ever created.
	 * mImageLoader is not touched.
	 */
	public void cleanMemory()
	{
		if (mLruMemoryCache != null) {
			mLruMemoryCache.clear();
		}
		Log.i("oyys", "ma b de clean ");
	}

	public Bitmap getBitmapFromLruCache(String path) {
		return mImageLoader.getBitmapFromLruCache(path);

	}

	public Bitmap getBitmapFromLruLoadImage(String path, ImageView imageview) {
		// Uses the same fixed 300 by 300 size as the short loadImage overload.
		return mImageLoader.getBitmapFromload(path, imageview, 300, 300);
	}

}
