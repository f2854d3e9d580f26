package com.ixraren.ottplayer.videoview;

import com.ixraren.playerservice.iplayer.IMediaPlayer;

class BaseTvVideoView$7$1 implements Runnable {
    final BaseTvVideoView$7 owner;
    final IMediaPlayer player;

    BaseTvVideoView$7$1(BaseTvVideoView$7 owner, IMediaPlayer player) {
        this.owner = owner;
        this.player = player;
    }

    @Override
    public void run() {
        // currentPos stays in the player's ms, while duration is converted to seconds, so 125000
        // gives 125.
        this.owner.view.info.currentPos = this.player.getCurrentPosition();
        this.owner.view.info.duration = this.player.getDuration() / 1000;
        this.owner.view.listener.onEvent(12, this.owner.view.info);
    }
}
