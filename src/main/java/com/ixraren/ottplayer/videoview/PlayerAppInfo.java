/*
 * Builds app info properties from four strings, setting each one only when it is non-empty, then
 * logs all four values, including the null or empty ones.
 */
package com.ixraren.ottplayer.videoview;

import android.text.TextUtils;
import android.util.Log;

import com.ixraren.base.info.AppInfo;

class PlayerAppInfo extends AppInfo{

	PlayerAppInfo(String platform,String ppi,String appid,String versionName) {
		if(!TextUtils.isEmpty(platform)) setProp(PROP_PLT, platform);
		if(!TextUtils.isEmpty(ppi)) setProp(PROP_PPI, ppi);
		if(!TextUtils.isEmpty(appid)) setProp(PROP_ID, appid);
		if(!TextUtils.isEmpty(versionName)) setProp(PROP_VERSIONNAME, versionName);
		Log.i("PptvMediaPlayer","[Transaction][playXml:initAppInfo][log>>>platform:"+platform+",appid:"+appid+",appVer:"+versionName+",ppi:"+ppi+"]") ;
	}
}
