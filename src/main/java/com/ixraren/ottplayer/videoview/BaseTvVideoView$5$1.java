package com.ixraren.ottplayer.videoview;

class BaseTvVideoView$5$1 implements Runnable {
    final BaseTvVideoView$5 owner;

    BaseTvVideoView$5$1(BaseTvVideoView$5 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Sends event 15. info.bufferingPercent was already updated by the caller.
        this.owner.view.listener.onEvent(15, this.owner.view.info);
    }
}
