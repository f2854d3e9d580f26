/*
 * Base for ad cache strategies: it holds the cache root path that subclasses set and runs a
 * storage search through AdCacheUtils.foundCacheDir. The search result goes into a static field
 * that every strategy instance shares, and init runs the search only while that result is still
 * CACHE_UNKOWN.
 */
package com.norlelor.sdk.ext.adcache;

import android.content.Context;
import android.util.Log;

import com.norlelor.sdk.ext.FileUtil;
import com.norlelor.sdk.player.IAdCacheManager;
import com.norlelor.video.lib.framework.core.utils.LogUtils;

import java.io.File;

public abstract class AbsCacheStrategy implements IAdCacheManager.IAdCacheStrategy 
{
    private final String TAG = "AbsCacheStrategy";
    
	public final static int CACHE_UNKOWN = 0;
	public final static int CACHE_ON_SD = 1;
	public final static int CACHE_ON_DATA = 2;
	public static final int CACHE_NO_POSITION = 3;
	/**
	 * This is static, so one search result serves all subclasses; foundCacheDir never returns
	 * CACHE_UNKOWN, so once any init has run, later init calls skip the search.
	 */
	protected static int mCacheFoundReuslt = CACHE_UNKOWN;
	
	public static final int MIN_FREE_MBYTES_DEFAULT = 300;//MB
	
	protected String mCachePath;
	
	
	@Override
	public String getCachePath() 
	{
		return mCachePath;
	}
	
	protected void creatNoMediaFile()
	{
	    // The marker goes into the same ad_cache subfolder that foundCacheDir searches, placed
	    // under mCachePath.
	    String path = mCachePath + "/qcache/data/ad_cache" + File.separator + ".nomedia";
        
        if(LogUtils.mIsDebug){
            Log.e(TAG, "creatNoMediaFile " + path);
        }
        FileUtil.createFile(path);
 	}

	public void init(Context context)
	{
	    if(mCacheFoundReuslt == CACHE_UNKOWN){
	        foundCacheDir(context);
	    }
	}
	
	public boolean canUse()
	{
		return mCachePath != null && !mCachePath.isEmpty();
	}
	
	public abstract void apply(Context context);
	protected abstract void saveAdCachePathInSharedPreference(Context context);
	
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		
		builder.append(this.getClass().getSimpleName())
			.append(Integer.toHexString(this.hashCode())).append("{");
		
		// The type is printed in hex, so a type of 18 shows as 0x12.
		builder.append("mCacheAdType=0x").append(Integer.toHexString(getAdCacheType()));
		builder.append(", mMaxCacheMBytes=").append(getMaxCacheMBytes());
		builder.append(", mMinFreeMBytes=").append(getMinFreeMBytes());
		builder.append(", mCachePath=").append(mCachePath);
		
		return builder.append("}").toString();
	}
	
	protected void foundCacheDir(Context context)
    {
	    mCacheFoundReuslt = AdCacheUtils.foundCacheDir(context, "/qcache/data/ad_cache", getMinFreeMBytes());
    }
}
