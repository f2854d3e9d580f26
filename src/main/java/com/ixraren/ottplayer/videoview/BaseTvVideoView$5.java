package com.ixraren.ottplayer.videoview;

import com.ixraren.playerservice.iplayer.IMediaPlayer;

class BaseTvVideoView$5 implements IMediaPlayer.OnBufferingUpdateListener {
    final BaseTvVideoView view;

    BaseTvVideoView$5(BaseTvVideoView view) {
        this.view = view;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        // Stored even when there is no listener, so later events carry the latest percent.
        this.view.info.bufferingPercent = percent;
        if(this.view.listener != null) {
            (new Thread(new BaseTvVideoView$5$1(this))).start();
        }

    }
}
