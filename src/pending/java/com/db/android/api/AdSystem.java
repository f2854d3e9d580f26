/*
 * Process-wide entry point for the ad SDK. It loads the native library, first in a static block
 * and again through NativeLibraryLoader whenever getInstance gets a context while the library is
 * still missing. A singleton holds the application context. The instance init stores the app id
 * and key, and then the static init runs once, guarded by isInit, preparing image and video cache
 * directories and the other modules. The remaining static setters write AdConfig fields directly.
 */
package com.db.android.api;

import android.content.Context;

import com.db.android.api.bitmap.core.NativeLibraryLoader;
import com.db.android.api.ui.factory.Axis;
import com.db.android.api.utils.FileUtils;

public class AdSystem {
	
	public Context context;
	private static AdSystem instance;
	public static boolean isLoadLib = false; 
	
	static {
		// Any Throwable leaves isLoadLib false, so getInstance can retry with a context.
		try {
			System.loadLibrary("dbapi");
			isLoadLib = true;
		}  catch (Throwable e) {
			isLoadLib = false;
		}
		
	}
	
	/**
	 * Runs on every getInstance call until loading succeeds. A null context skips the retry.
	 */
	private static void checkIsLoadLib( Context context){
		if(isLoadLib == false ){
			if( context != null ){
				try {
					String[] librariesToLoad = new String[] { "libdbapi.so" };
					NativeLibraryLoader.load(context, librariesToLoad);
					isLoadLib = true;
				} catch (Throwable e) {
					isLoadLib = false;
				}
			}
		}
	}
	
	public static AdSystem getInstance(Context context){
		checkIsLoadLib(context);
		// Only the first caller's context is used; later contexts only feed the library retry.
		if(instance == null){
			synchronized (AdSystem.class){
				if(instance == null){
					instance = new AdSystem(context);
				}
			}
		}
		return instance;
	}
	
	private AdSystem(Context context){
		// Keeping the application context means the singleton does not hold on to an activity.
		this.context = context.getApplicationContext();
	}
	
	/**
	 * 初始化缓存目录及各模块
	 */
	public static boolean isInit = false;
	public static void init(Context context){
		if(isInit)
			return;
		// Set before the work is done, so a later call returns at once even if this one threw part
		// way.
		isInit = true;
		Axis.init(context);
		AdConfig.imageCacheDir = context.getCacheDir() + "/images";
		AdConfig.videoCacheDir = context.getCacheDir() + "/videos";
		
		FileUtils.createDir(AdConfig.videoCacheDir );

		FileUtils.createDir( AdConfig.imageCacheDir );
		FileUtils.cleanDir( AdConfig.imageCacheDir );
		FileUtils.cleanDir( AdConfig.videoCacheDir );
		
		CoreInitializer.init(context);
		ModuleInitializer.init(context);
		
		AdInitializer adInit = AdInitializer.getInstance(context);
		adInit.bindContext( context.getApplicationContext() );
		
	}
	
	/**
	 * 使用默认的渠道号初始化
	 * @param appID
	 * @param appKey
	 */
	public void init( String appID, String appKey ){
		// AdInitializer is set up before the id and key are stored, and the static init runs only
		// after both are set.
		AdInitializer.init(context);
		AdConfig.setAppId( appID );
		AdConfig.setAppKey(appKey);
		AdSystem.init(this.context);
	}
	
	/**
	 * 使用指定的渠道号初始化
	 * @param appID
	 * @param appKey
	 * @param channel
	 */
	public void init( String appID, String appKey, String channel){
		// Stored before delegating, so the channel is already in place when initialisation runs.
		AdConfig.channel = channel;
		this.init(appID, appKey);
	}
	
	/**
	 * 控制SDK LOG的开关
	 * @param isOpen
	 */
	public static void setLogState(boolean isOpen){
		AdConfig.logEnabled = isOpen;
	}
	
	/**
	 * Both native methods throw UnsatisfiedLinkError if the library never loaded.
	 */
	public native static String getParams();
	
	public native static String getValidateParams();
	
	/**
	 * 请求等待时间。<br/>
	 * 当timeout <= 500 时， 修改失败
	 * @param timeout
	 */
	public static void setTimeout( int timeout ){
		// Values of 500 or less are ignored. For example, 500 keeps the old TIMEOUT, while 501
		// replaces it.
		if (timeout > 500)
			AdConfig.TIMEOUT = timeout;
	}
	
	/**
	 * 控制开屏， 或应插页屏显示时， 背景是否透明
	 * @param flag
	 */
	public static  void setBackgroundTransparent( boolean flag ){
		AdConfig.backgroundTransparent = flag;
	}
	
	/**
	 * 设置是否清除焦点
	 * @param flag
	 */
	public static void setClearFoucus( boolean flag ){
		AdConfig.clearFocus = flag;
	}
	
	/**
	 * 设置是否屏蔽按键事件
	 * @param flag
	 */
	public static void setBlocKeyEvent( boolean flag ){
		AdConfig.blockKeyEvent = flag;
	}
}
