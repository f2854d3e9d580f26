/*
 * Picks the URL an ad should play from and hands it to a listener when run. A non-empty local path
 * is preferred and is rewritten through AdUtils when compareLocalFileToRemote returns true;
 * otherwise the media file's remote URL is used.
 */
package com.ixraren.ottplayer.ad;

import android.text.TextUtils;

import com.ixraren.ottplayer.ad.entity.VastAdInfo;
import com.ixraren.ottplayer.ad.listener.OnGetVideoAdUrlListener;
import com.ixraren.ottplayer.ad.utils.AdUtils;

class VideoUrlTask implements Runnable {

    final VastAdController controller;
    final VastAdInfo info;
    final OnGetVideoAdUrlListener listener;

    VideoUrlTask(VastAdController controller, VastAdInfo thread, OnGetVideoAdUrlListener listener) {
        this.controller = controller;
        this.info = thread;
        this.listener = listener;
    }


    @Override
    public void run()
    {
        String path = info.currentMediaFile.getUrl();
        String url;
        if (!TextUtils.isEmpty(info.localPath))
        {
            url = info.localPath;
            if(AdUtils.compareLocalFileToRemote(url)) {
                // Only the file name after the last slash is passed, e.g. "/data/ad/x.mp4" gives
                // "x.mp4"; with no slash lastIndexOf returns -1 and the whole string is used.
                url = AdUtils.getAdUriStr(url.substring(url.lastIndexOf("/")+1)) ;
            }
        }
        else
        {
            url = path;
        }
        listener.onGetVideoAdUrl(url);
    }
}
