package com.ixraren.ottplayer.videoview;

import com.ixraren.playerservice.iplayer.IMediaPlayer;

class BaseTvVideoView$3 implements IMediaPlayer.OnCompletionListener {
    final BaseTvVideoView view;

    BaseTvVideoView$3(BaseTvVideoView view) {
        this.view = view;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // Only reports status 9. The player is neither stopped nor released here.
        this.view.status = 9;
        this.view.onListenerCallback(this.view.status);
    }
}
