package com.tv.wellavex.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.cyberplayer.core.BVideoView;

/** The live-shopping page's player thread: message 0 plays the page's current stream address. */
final class PlayerEventHandler extends Handler {
    private final LiveBuyVideoActivity activity;
    private final BVideoView.OnPreparedListener preparedListener;

    PlayerEventHandler(LiveBuyVideoActivity activity, Looper looper, BVideoView.OnPreparedListener preparedListener) {
        super(looper);
        this.activity = activity;
        this.preparedListener = preparedListener;
    }

    @Override
    public void handleMessage(Message msg) {
        BVideoView videoView = activity.videoView;
        String url = activity.playUrl;
        if (msg.what != 0 || videoView == null || TextUtils.isEmpty(url)) {
            return;
        }
        videoView.stopPlayback();
        videoView.setOnPreparedListener(preparedListener);
        videoView.setVideoPath(url);
        videoView.start();
    }
}
