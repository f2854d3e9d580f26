package com.ixraren.ottplayer.videoview;

import android.util.Log;

import com.ixraren.base.info.UserInfo;

class PlayerUserInfo extends UserInfo{
	PlayerUserInfo(String usernick,String userToken,String vipType){
        setProp(PROP_NAME, usernick);
        setProp(PROP_TOKEN, userToken);
        // Name and token are set even when null; a non-numeric vipType throws
        // NumberFormatException.
        if(vipType!=null) setProp(PROP_TYPE, Integer.valueOf(vipType));
        // the token is masked so it does not end up in the log
        Log.i("PptvMediaPlayer",new StringBuilder().append("[Transaction][playXml:initUserInfo][log>>>name:").append(usernick).append(",token:").append(userToken==null?"null":"***").append(",type:").append(vipType==null?"null":vipType).append("]").toString()) ;
	}
}
