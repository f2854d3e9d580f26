/*
 * Picks the URI to play for one ad and hands it to the listener on the running thread. The media
 * file's remote URL is the default, and a non-empty local path replaces it. When
 * compareLocalFileToRemote accepts that path, getAdUriStr gets the file name after the last slash,
 * so "/ads/x.mp4" passes "x.mp4".
 */
package com.ixraren.ottplayer.ad;

import android.text.TextUtils;

import com.ixraren.ottplayer.ad.entity.VastAdInfo;
import com.ixraren.ottplayer.ad.listener.OnGetVideoAdUrlListener;
import com.ixraren.ottplayer.ad.utils.AdUtils;

public final class VideoAdUrlTask implements Runnable {
    public VastAdController controller;
    public VastAdInfo adInfo;
    public OnGetVideoAdUrlListener listener;

    public VideoAdUrlTask(VastAdController controller, VastAdInfo adinfo, OnGetVideoAdUrlListener listener) {
        this.controller = controller;
        this.adInfo = adinfo;
        this.listener = listener;
    }

    @Override
    public final void run() {
        String adUri = adInfo.currentMediaFile.getUrl();
        if (!TextUtils.isEmpty(adInfo.localPath)) {
            String fullPath = adInfo.localPath;
            adUri = fullPath;
            if (AdUtils.compareLocalFileToRemote(fullPath)) {
                adUri = AdUtils.getAdUriStr(fullPath.substring(fullPath.lastIndexOf("/") + 1));
            }
        }
        // With VideoAdUrlListenerImpl as the listener, only a URI starting with file: is played;
        // any other URI moves on to the next ad.
        listener.onGetVideoAdUrl(adUri);
    }
}
