package com.ixraren.ottplayer.videoview;

import com.ixraren.ottplayer.videoview.util.LogUtil;
import com.ixraren.playerservice.iplayer.IMediaPlayer;

class BaseTvVideoView$9 implements IMediaPlayer.OnPreparedListener {
    final BaseTvVideoView view;
    final IMediaPlayer player;

    BaseTvVideoView$9(BaseTvVideoView view, IMediaPlayer player) {
        this.view = view;
        this.player = player;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Status 5 and status 6 are sent on separate threads, so the listener may receive them in
        // either order.
        this.view.status = 5;
        this.view.onListenerCallback(this.view.status);
        this.view.mVideoWidth = mp.getVideoWidth();
        this.view.mVideoHeight = mp.getVideoHeight();
        this.view.mIsVideoReadyToBePlayed = true;
        // Starts playback only if the size is already known; otherwise onVideoSizeChanged starts
        // it. Status 6 is reported either way.
        if(this.view.mIsVideoReadyToBePlayed && this.view.mIsVideoSizeKnown) {
            this.player.start();
        }

        // Converted to seconds, so 5400000 ms gives 5400.
        this.view.duration = mp.getDuration() / 1000;
        this.view.status = 6;
        LogUtil.d("MP--", "started invoke");
        this.view.onListenerCallback(this.view.status);
        if(this.view.listener != null) {
            (new Thread(new BaseTvVideoView$9$1(this))).start();
        }

    }
}
