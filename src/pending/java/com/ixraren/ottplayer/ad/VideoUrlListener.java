/*
 * Turns a resolved ad video URL into a handler message: a URL beginning with "file:" is prefixed
 * and sent as 20002 to play, and any other URL becomes 20005 to skip the ad.
 */
package com.ixraren.ottplayer.ad;

import android.os.Message;

import com.ixraren.ottplayer.ad.listener.OnGetVideoAdUrlListener;
import com.ixraren.ottplayer.ad.utils.LogUtils;

class VideoUrlListener  implements OnGetVideoAdUrlListener{

    final VastAdController VastAdcontrol;

    public VideoUrlListener(VastAdController controller) {
        VastAdcontrol = controller;
    }

    @Override
    public void onGetVideoAdUrl(String url)
	{
		Message message = Message.obtain();
		if (url.startsWith("file:"))
		{
			LogUtils.v("AD--", "to play ad with url=" + url);
			message.what = 20002;// 播放
			message.obj = "pptv&ad:" + url;
		}
		else
		{
			// 本地文件不可用时跳过广告
			message.what = 20005;
		}
		// Without a handler the obtained message is neither sent nor recycled.
		if (VastAdcontrol.mHandler != null) {
			VastAdcontrol.mHandler.sendMessage(message);
		}
	}
}
