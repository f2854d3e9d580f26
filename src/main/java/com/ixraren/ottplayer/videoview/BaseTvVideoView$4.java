package com.ixraren.ottplayer.videoview;

import com.ixraren.playerservice.iplayer.IMediaPlayer;

class BaseTvVideoView$4 implements IMediaPlayer.OnErrorListener {
    final BaseTvVideoView view;

    BaseTvVideoView$4(BaseTvVideoView view) {
        this.view = view;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // Reports status 2 with what and extra, then queues reset() on the media thread.
        this.view.status = 2;
        this.view.info.what = what;
        this.view.info.extra = extra;
        this.view.onListenerCallback(this.view.status);
        this.view.reset();
        return false;
    }
}
