/*
 * Tells whether the installed app's versionName differs from the one last saved under a
 * caller-chosen preference key, and saves the current one. A caller checks versionUpdated and then
 * calls updateVersion, so later checks report false until the installed version changes.
 */
package com.lanvezo.ott.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 系统版本升级是否检测的类
 */

public class FeatureVersionCheck {

	public static FeatureVersionCheck mInstance;
	/**
	 * Creates the shared instance on first call. The class has no instance fields, so every
	 * instance behaves the same.
	 */
	public static FeatureVersionCheck getInstance(){
		if (mInstance == null) {
			mInstance = new FeatureVersionCheck();
		}
		return mInstance;
	}
	/**
	 * 判断系统的版本是否是升级后的版本
	 * @param key：系统版本号对应的SharedPreference中数据别表示符
	 */
	public boolean versionUpdated(Context context, String key){
		boolean isUpdated = true;
        try {
            String userVersionName = uiutils.getPreferenceKeyValue(context, key, "");
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            String versionName = packInfo.versionName;
            // The match ignores case. With nothing stored, the default "" differs from a non-empty
            // versionName, so the first run reports updated.
            if(versionName.equalsIgnoreCase(userVersionName)) {
            	isUpdated = false;
            }
        } catch (Throwable e) {
        	// Any failure, such as a null versionName or a package lookup error, reports not
        	// updated.
        	isUpdated = false;
        }
        return isUpdated;
	}
	
	/**
	 * 系统版本号更新到SharedPreference中
	 */
	public void updateVersion(Context context, String key){
		try {  
            PackageManager packageManager = context.getPackageManager();  
            // getPackageName()是当前应用的包名
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);  
            String versionName = packInfo.versionName;
            // Failures are swallowed, so the old value stays and versionUpdated keeps returning
            // true.
            uiutils.setPreferenceKeyValue(context, key, versionName);
        } catch (Exception ex) {
        	
        }
	}
}
