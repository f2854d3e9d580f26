package com.ixraren.ottplayer.videoview;

import com.ixraren.playerservice.iplayer.IMediaPlayer;

class BaseTvVideoView$7 implements IMediaPlayer.OnSeekCompleteListener {
    final BaseTvVideoView view;

    BaseTvVideoView$7(BaseTvVideoView view) {
        this.view = view;
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        // No seek event is sent while changeFtStart is set, which is between info codes 723 and
        // 725.
        if(this.view.listener != null && !this.view.changeFtStart) {
            (new Thread(new BaseTvVideoView$7$1(this, mp))).start();
        }

    }
}
